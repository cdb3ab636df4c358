// Replaces astemirlib's ru.astemir.astemirlib.common.entity.ai.controller.LookControlSmart (written from the mod's calls).
package ru.astemir.astemirlib.common.entity.ai.controller;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.control.LookControl;

import ru.astemir.astemirlib.common.entity.MobLookLockable;

/** A look control that does nothing while its mob (a MobLookLockable) says it cannot look. */
public class LookControlSmart extends LookControl {
    private final Mob owner;

    public LookControlSmart(Mob mob) {
        super(mob);
        this.owner = mob;
    }

    @Override
    public void m_8128_() {
        if (owner instanceof MobLookLockable lockable && !lockable.canLook()) {
            return;
        }
        super.m_8128_();
    }
}
