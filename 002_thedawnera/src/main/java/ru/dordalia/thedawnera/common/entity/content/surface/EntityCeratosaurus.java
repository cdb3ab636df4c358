/*
 * Ties the ceratosaurus's named actions to timed effects. onActionBegin plays sounds as attack or
 * eat starts, onActionTick applies the bite, screen shake and roar on fixed ticks, and
 * onInputHandle lets a rider start an attack or a roar for 10 energy each. The strongRoar flag set
 * by rider input is read and cleared at the roar tick, so a roar started any other way is the weak
 * one. Eating and roaring freeze horizontal travel and head turning, and a step handler ticked
 * every tick drives the step sounds.
 */
package ru.dordalia.thedawnera.common.entity.content.surface;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.control.BodyRotationControl;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import ru.astemir.astemirlib.common.action.ActionState;
import ru.astemir.astemirlib.common.entity.EntityUtils;
import ru.dordalia.thedawnera.common.effect.TDEMobEffects;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.controller.GiantDinoBodyControl;
import ru.dordalia.thedawnera.common.entity.behaviour.input.InputKey;
import ru.dordalia.thedawnera.common.entity.behaviour.input.KeyInputMob;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobStepHandler;
import ru.dordalia.thedawnera.common.entity.content.base.BaseRideableAnimal;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;
import ru.dordalia.thedawnera.common.utils.TDEUtils;

/**
 * Rideable carnivore. "attack" bites on tick 8 (double damage on prey, plus bleeding), "roar" wakes
 * others on tick 10; a roar given by the rider is the strong roar and also shakes screens.
 */
public class EntityCeratosaurus extends BaseRideableAnimal<BaseRideableAnimal.Properties> implements KeyInputMob {

    /**
     * Two step listeners: the first fires on step ticks 1 and 7, the second on 8 and 20, and
     * neither while sleeping or resting.
     */
    private MobStepHandler stepHandler = new MobStepHandler()
            .addListener(0.4f, 0.6f, (livingEntity, stepTick) -> (stepTick == 1 || stepTick == 7) && !isSleepingOrResting())
            .addListener(0.1f, 1.2f, (livingEntity, stepTick) -> (stepTick == 8 || stepTick == 20) && !isSleepingOrResting());

    /**
     * Looked up by name during field initialisation, before the constructor body runs.
     */
    public ActionState actionAttack = actionController.getActionByName("attack");
    public ActionState actionRoar = actionController.getActionByName("roar");
    public ActionState actionEat = actionController.getActionByName("eat");

    /**
     * Set when the rider starts the roar, so the roar at tick 10 is the strong one.
     */
    private boolean strongRoar;

    public EntityCeratosaurus(EntityType<? extends BaseRideableAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        stepHandler.tick(this);
    }

    @Override
    public void m_7023_(Vec3 motion) {
        // Horizontal input is dropped while roaring or eating; the vertical part stays, so it
        // still falls.
        if (actionController.is(actionRoar, actionEat)) {
            motion = motion.m_82542_(0, 1, 0);
        }
        super.m_7023_(motion);
    }

    @Override
    public void onActionBegin(ActionState state) {
        if (state == actionEat) {
            m_5496_(TDESoundEvents.EAT_MEAT.get(), 1.0F, m_6100_());
        }
        if (state == actionAttack) {
            m_5496_(TDESoundEvents.CERATOSAURUS_ATTACK.get(), 1.0F, m_6100_());
        }
    }

    @Override
    public void onActionTick(ActionState state, int ticks) {
        if (actionController.isActionAt(actionAttack, 8)) {
            // The front attack runs first; the last attack target then takes an extra hit only if
            // m_217066_ passes for it.
            TDEUtils.attackFrontEntities(this, 5);
            LivingEntity lastTarget = getLastAttackTarget();
            if (lastTarget != null && m_217066_(lastTarget)) {
                // Prey that the food ration allows takes double damage.
                float multiplier = getMobRation() != null && getMobRation().canBeEaten(this, lastTarget) ? 2.0f : 1.0f;
                EntityUtils.damageEntity(this, lastTarget, multiplier);
                // Bleeding for 120 ticks at level 0, neither ambient nor showing particles.
                lastTarget.m_7292_(new MobEffectInstance(TDEMobEffects.BLEEDING.get(), 120, 0, false, false));
            }
        }
        // actionDown comes from the base class; its screen shake lands on tick 15.
        if (actionController.isActionAt(actionDown, 15)) {
            TDEUtils.shakeScreen(this, 8, 15, 1);
        }
        if (actionController.isActionAt(actionRoar, 10)) {
            // The strong roar wakes others within 24 instead of 12, is louder (2.5 against 2.0)
            // and shakes screens.
            if (strongRoar) {
                wakeUpOthers(24);
                TDEUtils.shakeScreen(this, 10, 100, 1);
                m_5496_(TDESoundEvents.CERATOSAURUS_ROAR_STRONG.get(), 2.5F, m_6100_());
            } else {
                wakeUpOthers(12);
                m_5496_(TDESoundEvents.CERATOSAURUS_ROAR.get(), 2.0F, m_6100_());
            }
            // Cleared after either kind, so the next roar is weak unless a rider starts it again.
            strongRoar = false;
        }
    }

    @Override
    public void onServerMobStep(float power) {
        if (!m_6162_()) {
            MobStepHandler.playStepSound(this, TDESoundEvents.CERATOSAURUS_STEP.get());
        }
    }

    @Override
    public void onInputHandle(InputKey inputKey) {
        // Input counts only after 20 ticks under control, with no action running and while awake;
        // energy is spent only when the key matches.
        if (tickControlled >= 20 && actionController.isNoAction() && !isSleepingOrResting()) {
            if (inputKey.is("attack") && consumeEnergy(10)) {
                actionController.playAction(actionAttack);
            }
            if (inputKey.is("roar") && consumeEnergy(10)) {
                strongRoar = true;
                actionController.playAction(actionRoar);
            }
        }
    }

    @Override
    public boolean canLook() {
        // While eating or roaring canLook is false, so a look control that checks it keeps the
        // head still.
        if (actionController.is(actionEat, actionRoar)) {
            return false;
        }
        return super.canLook();
    }

    @Override
    protected BodyRotationControl m_7560_() {
        // Body rotation is handed to GiantDinoBodyControl.
        return new GiantDinoBodyControl(this);
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        // Snores while asleep, silent while only resting.
        if (m_5803_()) {
            return TDESoundEvents.CERATOSAURUS_SLEEP.get();
        }
        if (isSleepingOrResting()) {
            return null;
        }
        return TDESoundEvents.CERATOSAURUS_IDLE.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return TDESoundEvents.CERATOSAURUS_HURT.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_5592_() {
        return TDESoundEvents.CERATOSAURUS_DEATH.get();
    }

    @Override
    public int m_8085_() {
        return 50;
    }

    @Override
    public int m_21529_() {
        return 20;
    }
}
