/*
 * A large rideable animal whose behaviour is driven by named actions and a step handler. The step
 * handler's listeners call back into onServerMobStep, which plays footstep sounds and, on the 0.4
 * step, shoves and damages entities just ahead. Rider input in onInputHandle spends energy to
 * start the attack or scream actions. onActionTick then fires their effects at fixed action ticks,
 * while eat and scream block looking and replace the motion passed to m_7023_. Passenger eye
 * height follows the lying-down, standing-up, rest and sleep animations.
 */
package ru.dordalia.thedawnera.common.entity.content.surface;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.BodyRotationControl;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import ru.astemir.astemirlib.common.action.ActionState;
import ru.astemir.astemirlib.common.entity.EntityUtils;
import ru.astemir.astemirlib.common.math.AVector3f;
import ru.astemir.astemirlib.common.misc.MiscUtils;
import ru.dordalia.thedawnera.common.effect.TDEMobEffects;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.controller.GiantDinoBodyControl;
import ru.dordalia.thedawnera.common.entity.behaviour.input.InputKey;
import ru.dordalia.thedawnera.common.entity.behaviour.input.KeyInputMob;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobStepHandler;
import ru.dordalia.thedawnera.common.entity.content.base.BaseRideableAnimal;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;
import ru.dordalia.thedawnera.common.utils.TDEUtils;

public class EntityDiabloceratops extends BaseRideableAnimal<BaseRideableAnimal.Properties> implements KeyInputMob {

    /**
     * Two step patterns, both silenced while sleeping or resting. The first, with power 0.4, fires
     * on step ticks 1 and 7. The second, with power 0.1, fires on ticks 8 and 28.
     */
    private MobStepHandler stepHandler = new MobStepHandler()
            .addListener(0.4f, 0.64f, (livingEntity, stepTick) -> (stepTick == 1 || stepTick == 7) && !isSleepingOrResting())
            .addListener(0.1f, 1.44f, (livingEntity, stepTick) -> (stepTick == 8 || stepTick == 28) && !isSleepingOrResting());

    /**
     * These lookups run as field initializers, after the superclass constructor, so
     * actionController already exists when they run.
     */
    public ActionState actionAttack = actionController.getActionByName("attack");
    public ActionState actionScream = actionController.getActionByName("scream");
    public ActionState actionEat = actionController.getActionByName("eat");

    public EntityDiabloceratops(EntityType<? extends BaseRideableAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        // The superclass runs first, then stepHandler.tick, which is the only call that drives the
        // step listeners above.
        super.m_8119_();
        stepHandler.tick(this);
    }

    @Override
    public void m_7023_(Vec3 motion) {
        // Only while scream or eat plays, the vector is replaced by its m_82542_(0, 1, 0) result
        // before the superclass receives it.
        if (actionController.is(actionScream, actionEat)) {
            motion = motion.m_82542_(0, 1, 0);
        }
        super.m_7023_(motion);
    }

    @Override
    public void onActionBegin(ActionState state) {
        if (state == actionEat) {
            m_5496_(TDESoundEvents.EAT_GRASS.get(), 1.0F, m_6100_());
        }

        if(state == actionAttack){
            m_5496_(TDESoundEvents.DIABLOCERATOPS_ATTACK.get(), 1F, m_6100_());
        }
    }


    @Override
    public void onActionTick(ActionState state, int ticks) {
        // Checks go through actionController rather than the state argument. Each effect fires
        // once, on the listed tick of its action.
        if (actionController.isActionAt(actionAttack, 8)) {
            TDEUtils.attackFrontEntities(this, 6);
            LivingEntity lastTarget = getLastAttackTarget();
            // Besides the frontal sweep of range 6, the last target gets 1.5 extra damage and 240
            // ticks of bleeding at amplifier 0, but only if m_217066_ accepts it.
            if(lastTarget != null && m_217066_(lastTarget)){
                EntityUtils.damageEntity(this, lastTarget, 1.5f);
                lastTarget.m_7292_(new MobEffectInstance(TDEMobEffects.BLEEDING.get(), 240, 0, false,false));
            }
        }
        if (actionController.isActionAt(actionDown, 15)) {
            TDEUtils.shakeScreen(this, 14, 20, 2);
        }

        if (actionController.isActionAt(actionScream, 10)) {
            wakeUpOthers(20);
            TDEUtils.shakeScreen(this, 8, 150, 1);
            m_5496_(TDESoundEvents.DIABLOCERATOPS_SCREAM.get(), 2.0F, m_6100_());
        }
    }


    @Override
    public void onActionEnd(ActionState state) {
        super.onActionEnd(state);
    }

    @Override
    public void onServerMobStep(float power) {
        if (!m_6162_()) {
            MobStepHandler.playStepSound(this, TDESoundEvents.DIABLOCERATOPS_STEP.get());
            // Exact float comparison selects the first listener's 0.4 steps. The 0.1 steps only
            // play sound.
            if (power == 0.4f) {
                AVector3f dir = EntityUtils.getDirection(this);
                // The search box is m_20191_ shifted 1.5 along the facing direction in x and z.
                for (LivingEntity entity : m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82386_(dir.x * 1.5f, 0, dir.z * 1.5f), MiscUtils.withoutEntity(this))) {
                    if (m_6779_(entity) && !(entity instanceof EntityDiabloceratops)) {
                        float knockbackResistance = (float) entity.m_21133_(Attributes.f_22278_);
                        // Damage is half this mob's value for attribute f_22281_.
                        entity.m_6469_(m_269291_().m_269333_(this), (float) (m_21133_(Attributes.f_22281_) / 2.0f));
                        // Knockback is scaled by 1 minus resistance. At resistance 0.25 the
                        // velocity becomes (0.75*dir.x, 0.75, 0.75*dir.z). At resistance 1 the
                        // entity is not pushed at all.
                        entity.m_20334_(dir.x * (1.0f - knockbackResistance), 1.0f -  knockbackResistance, dir.z * (1.0f -  knockbackResistance));
                        entity.f_19812_ = true;
                    }
                }
            }
        }
    }

    protected SoundEvent m_7515_() {
        if(isSleepingOrResting()){
            // A null result gives no idle sound while sleeping or resting.
            return null;
        }
        return TDESoundEvents.DIABLOCERATOPS_IDLE.get();
    }

    @Override
    public void onInputHandle(InputKey inputKey) {
        // Input is ignored during the first 20 controlled ticks, during any action, and while
        // asleep or resting. consumeEnergy(10) is reached only when the key matches, so a
        // non-matching key costs nothing.
        if (tickControlled >= 20 && actionController.isNoAction() && !isSleepingOrResting()) {
            if (inputKey.is("attack") && consumeEnergy(10)) {
                actionController.playAction(actionAttack);
            }
            if (inputKey.is("roar") && consumeEnergy(10)) {
                actionController.playAction(actionScream);
            }
        }
    }

    @Override
    public boolean canLook() {
        // Eating and screaming keep the head fixed, matching the motion override above.
        if (actionController.is(actionEat, actionScream)) {
            return false;
        }
        return super.canLook();
    }

    protected BodyRotationControl m_7560_() {
        return new GiantDinoBodyControl(this);
    }

    public float getPassengerEyeScale() {
        if (this.m_20069_()) {
            return 0.5F;
        } else {
            if (actionController.is(actionDown)) {
                // p is ticks divided by length, so the scale goes from 0.85 up to 1. For example,
                // 10 of 20 ticks gives p 0.5, which is clamped to 0.85, and 20 of 20 gives 1.
                float p = (float) actionController.getTicks() / actionDown.getLength();
                return Math.max(0.85f, 1f * p);
            } else if (actionController.is(actionUp)) {
                // This mirrors the lying-down case, falling from 1 toward the 0.85 floor as 1 - p
                // shrinks.
                float p = (float) actionController.getTicks() / actionUp.getLength();
                return Math.max(0.85f, 1f * (1 - p));
            } else if (stateController.is(actionRest) || stateController.is(actionSleep)) {
                return 0.85f;
            } else {
                return 1F;
            }
        }
    }


    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return TDESoundEvents.DIABLOCERATOPS_HURT.get();
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return TDESoundEvents.DIABLOCERATOPS_DEATH.get();
    }

    public int m_8085_() {
        return 60;
    }

    public int m_21529_() {
        return 10;
    }

    @Override
    public AABB getTreeFallBoundingBox() {
        // The tree-fall box uses 1.0 on x and z and 0 on y. The leaves box below also uses 1.0 on
        // y.
        return m_20191_().m_82377_(1.0, 0, 1.0);
    }

    @Override
    public AABB getLeavesBreakBoundingBox() {
        return m_20191_().m_82377_(1.0, 1.0, 1.0);
    }
}
