/*
 * Defines the rideable giant carnivore, built like the triceratops: m_8119_ advances a step
 * handler, onActionBegin plays a sound when an action starts, and onActionTick applies each
 * action's effect on its fixed tick. The bite hits harder when the mob ration says the target can
 * be eaten, and the ram throws the target forward. The ground stomp damages and lifts every nearby
 * entity that passes its filter. Heavy steps only shake the screen. Rider keys in onInputHandle
 * play four actions at different energy costs.
 */
package ru.dordalia.thedawnera.common.entity.content.surface;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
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
import ru.dordalia.thedawnera.common.entity.behaviour.ai.controller.GiantDinoBodyControl;
import ru.dordalia.thedawnera.common.entity.behaviour.input.InputKey;
import ru.dordalia.thedawnera.common.entity.behaviour.input.KeyInputMob;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobStepHandler;
import ru.dordalia.thedawnera.common.entity.content.base.BaseRideableAnimal;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;
import ru.dordalia.thedawnera.common.utils.TDEUtils;

/**
 * The giant carnivore. Actions: "attack" bites on tick 9, "ram" butts what is in front on tick 11,
 * "attack_ground" stomps on tick 14 (cracks the ground and throws up everything within 4 blocks),
 * "roar" wakes mobs within 32 blocks on tick 12, "sniff" and "eat". Falling asleep yawns. Rider keys:
 * "attack", "ram", "attack_ground", "roar".
 */
public class EntityTyrannosaurus extends BaseRideableAnimal<BaseRideableAnimal.Properties> implements KeyInputMob {

    /**
     * Heavy steps (power 0.4) fall on step ticks 1 and 11 and light ones (0.1) on ticks 12 and 30,
     * neither while sleeping or resting. onServerMobStep keys on the exact 0.4f.
     */
    private MobStepHandler stepHandler = new MobStepHandler()
            .addListener(0.4f, 1.0f, (livingEntity, stepTick) -> (stepTick == 1 || stepTick == 11) && !isSleepingOrResting())
            .addListener(0.1f, 1.8f, (livingEntity, stepTick) -> (stepTick == 12 || stepTick == 30) && !isSleepingOrResting());

    /**
     * These are initialized after the parent constructor returns, so actionController must exist
     * by then.
     */
    public ActionState actionAttack = actionController.getActionByName("attack");
    public ActionState actionRam = actionController.getActionByName("ram");
    public ActionState actionAttackGround = actionController.getActionByName("attack_ground");
    public ActionState actionRoar = actionController.getActionByName("roar");
    public ActionState actionSniff = actionController.getActionByName("sniff");
    public ActionState actionEat = actionController.getActionByName("eat");

    public EntityTyrannosaurus(EntityType<? extends BaseRideableAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        stepHandler.tick(this);
    }

    @Override
    public void m_7023_(Vec3 motion) {
        // Four actions hold horizontal movement. Attack and ram do not, so the mob keeps moving
        // while biting or ramming.
        if (actionController.is(actionRoar, actionEat, actionSniff, actionAttackGround)) {
            motion = motion.m_82542_(0, 1, 0);
        }
        super.m_7023_(motion);
    }

    @Override
    public void onActionBegin(ActionState state) {
        if (state == actionEat) {
            m_5496_(TDESoundEvents.EAT_MEAT.get(), 1.5F, m_6100_() * 0.8f);
        }
        if (state == actionAttack) {
            m_5496_(TDESoundEvents.TYRANNOSAURUS_ATTACK.get(), 1.5F, m_6100_());
        }
        if (state == actionRam) {
            m_5496_(TDESoundEvents.TYRANNOSAURUS_RAM.get(), 1.5F, m_6100_());
        }
        if (state == actionSniff) {
            m_5496_(TDESoundEvents.TYRANNOSAURUS_SNIFF.get(), 1.0F, m_6100_());
        }
        // actionStartSleeping is inherited; its start plays the yawn.
        if (state == actionStartSleeping) {
            m_5496_(TDESoundEvents.TYRANNOSAURUS_YAWN.get(), 1.5F, m_6100_());
        }
    }

    @Override
    public void onActionTick(ActionState state, int ticks) {
        if (actionController.isActionAt(actionAttack, 9)) {
            TDEUtils.attackFrontEntities(this, 7);
            LivingEntity lastTarget = getLastAttackTarget();
            if (lastTarget != null && m_217066_(lastTarget)) {
                // A null getMobRation() falls to 1.5. Otherwise an edible target takes multiplier
                // 2.0 and any other 1.5.
                float multiplier = getMobRation() != null && getMobRation().canBeEaten(this, lastTarget) ? 2.0f : 1.5f;
                EntityUtils.damageEntity(this, lastTarget, multiplier);
            }
        }
        if (actionController.isActionAt(actionRam, 11)) {
            // Frontal sweep with reach 6, then the last target alone takes multiplier 1.0 and is
            // thrown.
            TDEUtils.attackFrontEntities(this, 6);
            LivingEntity lastTarget = getLastAttackTarget();
            if (lastTarget != null && m_217066_(lastTarget)) {
                EntityUtils.damageEntity(this, lastTarget, 1.0f);
                AVector3f dir = EntityUtils.getDirection(this);
                // Unlike the triceratops, resistance here already holds one minus the f_22278_
                // attribute. At 0.5 the push is (dir.x, 0.3, dir.z), since 2.0 · 0.5 = 1.
                float resistance = 1.0f - (float) lastTarget.m_21133_(Attributes.f_22278_);
                lastTarget.m_20334_(dir.x * 2.0f * resistance, 0.6f * resistance, dir.z * 2.0f * resistance);
                lastTarget.f_19812_ = true;
            }
        }
        if (actionController.isActionAt(actionAttackGround, 14)) {
            m_5496_(TDESoundEvents.TYRANNOSAURUS_ATTACK_GROUND.get(), 2.0F, m_6100_());
            TDEUtils.crackGround(this, 4, 3, 9, true);
            TDEUtils.shakeScreen(this, 12, 30, 3);
            // Everything it may attack within 4 blocks (except its rider) takes half the attack
            // damage and is thrown up.
            AABB box = m_20191_().m_82377_(4.0, 1.0, 4.0);
            // The lift is added to the current velocity instead of replacing it. With f_22278_ at
            // 0.25, a mob moving at -0.2 vertically ends at -0.2 + 0.6 = 0.4.
            TDEUtils.affectEntitiesInRadius(this, box, entity -> m_6779_(entity) && !m_20363_(entity), entity -> {
                entity.m_6469_(m_269291_().m_269333_(this), (float) (m_21133_(Attributes.f_22281_) / 2.0f));
                float resistance = 1.0f - (float) entity.m_21133_(Attributes.f_22278_);
                entity.m_20256_(entity.m_20184_().m_82520_(0, 0.8f * resistance, 0));
                entity.f_19812_ = true;
            });
        }
        // actionDown is inherited; its tick 20 shakes with (16, 20, 3).
        if (actionController.isActionAt(actionDown, 20)) {
            TDEUtils.shakeScreen(this, 16, 20, 3);
        }
        if (actionController.isActionAt(actionRoar, 12)) {
            // The widest wake-up reach of these mobs, 32, paired with the loudest sound at volume
            // 3.
            wakeUpOthers(32);
            TDEUtils.shakeScreen(this, 16, 120, 2);
            m_5496_(TDESoundEvents.TYRANNOSAURUS_ROAR.get(), 3.0F, m_6100_());
        }
    }

    @Override
    public void onServerMobStep(float power) {
        if (!m_6162_()) {
            MobStepHandler.playStepSound(this, TDESoundEvents.TYRANNOSAURUS_STEP.get());
            // Heavy steps only shake the screen; unlike the triceratops, nothing is damaged or
            // pushed.
            if (power == 0.4f) {
                TDEUtils.shakeScreen(this, 10, 6, 1);
            }
        }
    }

    @Override
    public void onInputHandle(InputKey inputKey) {
        // Same gate as the triceratops. Costs are 10 for attack, 15 for ram, 25 for attack_ground
        // and 10 for roar, and energy is taken only for the matching key.
        if (tickControlled >= 20 && actionController.isNoAction() && !isSleepingOrResting()) {
            if (inputKey.is("attack") && consumeEnergy(10)) {
                actionController.playAction(actionAttack);
            }
            if (inputKey.is("ram") && consumeEnergy(15)) {
                actionController.playAction(actionRam);
            }
            if (inputKey.is("attack_ground") && consumeEnergy(25)) {
                actionController.playAction(actionAttackGround);
            }
            if (inputKey.is("roar") && consumeEnergy(10)) {
                actionController.playAction(actionRoar);
            }
        }
    }

    @Override
    public boolean canLook() {
        // Unlike movement, head turning stays allowed during attack_ground.
        if (actionController.is(actionEat, actionRoar, actionSniff)) {
            return false;
        }
        return super.canLook();
    }

    @Override
    protected BodyRotationControl m_7560_() {
        return new GiantDinoBodyControl(this);
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        // Checked before isSleepingOrResting, which would otherwise return null here; resting
        // without m_5803_ still returns null.
        if (m_5803_()) {
            return TDESoundEvents.TYRANNOSAURUS_SLEEP.get();
        }
        if (isSleepingOrResting()) {
            return null;
        }
        return TDESoundEvents.TYRANNOSAURUS_IDLE.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return TDESoundEvents.TYRANNOSAURUS_HURT.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_5592_() {
        return TDESoundEvents.TYRANNOSAURUS_DEATH.get();
    }

    @Override
    protected float m_6121_() {
        return 2.0F;
    }

    @Override
    public int m_8085_() {
        // Returns 80, and m_21529_ returns 10; the triceratops uses 60 and 10.
        return 80;
    }

    @Override
    public int m_21529_() {
        return 10;
    }

    @Override
    public AABB getTreeFallBoundingBox() {
        // Grown by 1.5 horizontally, half a block more than the triceratops; the leaves box also
        // grows by 1 vertically.
        return m_20191_().m_82377_(1.5, 0, 1.5);
    }

    @Override
    public AABB getLeavesBreakBoundingBox() {
        return m_20191_().m_82377_(1.5, 1.0, 1.5);
    }
}
