package ru.dordalia.thedawnera.common.entity.behaviour.ai.controller;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.control.LookControl;

import ru.astemir.astemirlib.common.entity.MobLookLockable;

/**
 * Look control that stands still while the mob's canLook() is false (sleeping, eating, screaming
 * and similar actions), so the head does not turn in the middle of an animation.
 */
public class TDELookControl<T extends Mob & MobLookLockable> extends LookControl {

    private final T lockable;

    public TDELookControl(T mob) {
        super(mob);
        this.lockable = mob;
    }

    @Override
    public void m_8128_() {
        if (lockable.canLook()) {
            super.m_8128_();
        } else {
            // A look target set while locked is dropped, so the head does not snap to it once
            // looking is allowed again.
            this.f_186068_ = 0;
        }
    }
}
