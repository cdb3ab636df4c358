/*
 * Defines a rideable horned animal whose behaviour runs through inherited action and state
 * controllers plus a step handler. m_8119_ advances the step handler after the parent update, and
 * onServerMobStep plays step sounds and tramples what is in front on heavy steps. Rider keys play
 * actions in onInputHandle, and onActionTick applies their effects on fixed ticks: the horn
 * thrust, the scream and the inherited down action. Movement and head turning are held during eat
 * and scream.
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
import ru.astemir.astemirlib.common.misc.MiscUtils;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.controller.GiantDinoBodyControl;
import ru.dordalia.thedawnera.common.entity.behaviour.input.InputKey;
import ru.dordalia.thedawnera.common.entity.behaviour.input.KeyInputMob;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobStepHandler;
import ru.dordalia.thedawnera.common.entity.content.base.BaseRideableAnimal;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;
import ru.dordalia.thedawnera.common.utils.TDEUtils;

/**
 * Rideable horned herbivore. Its "attack" is a horn thrust that lands on tick 10 and throws the
 * target away; "scream" wakes others and shakes screens. Rider keys "attack" and "roar" play them.
 */
public class EntityTriceratops extends BaseRideableAnimal<BaseRideableAnimal.Properties> implements KeyInputMob {

    /**
     * Heavy steps (0.4) on step ticks 1 and 9 while walking, light ones (0.1) on ticks 10 and 30.
     */
    private MobStepHandler stepHandler = new MobStepHandler()
            .addListener(0.4f, 0.8f, (livingEntity, stepTick) -> (stepTick == 1 || stepTick == 9) && !isSleepingOrResting())
            .addListener(0.1f, 1.6f, (livingEntity, stepTick) -> (stepTick == 10 || stepTick == 30) && !isSleepingOrResting());

    /**
     * Field initializers run after the parent constructor returns, so actionController must
     * already be set by then. The three handles are compared by identity in the callbacks.
     */
    public ActionState actionAttack = actionController.getActionByName("attack");
    public ActionState actionScream = actionController.getActionByName("scream");
    public ActionState actionEat = actionController.getActionByName("eat");

    public EntityTriceratops(EntityType<? extends BaseRideableAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        stepHandler.tick(this);
    }

    @Override
    public void m_7023_(Vec3 motion) {
        // Standing still while screaming or eating; falling still applies.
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
        if (state == actionAttack) {
            m_5496_(TDESoundEvents.TRICERATOPS_ATTACK.get(), 1.0F, m_6100_());
        }
    }

    @Override
    public void onActionTick(ActionState state, int ticks) {
        // The horn thrust lands on tick 10: a frontal sweep with reach 6, then 1.25 times the
        // attack damage on the last target, which is thrown away from the triceratops.
        if (actionController.isActionAt(actionAttack, 10)) {
            TDEUtils.attackFrontEntities(this, 6);
            LivingEntity lastTarget = getLastAttackTarget();
            if (lastTarget != null && m_217066_(lastTarget)) {
                EntityUtils.damageEntity(this, lastTarget, 1.25f);
                AVector3f dir = EntityUtils.getDirection(this);
                float resistance = (float) lastTarget.m_21133_(Attributes.f_22278_);
                // The velocity is set outright, scaled by one minus the target's f_22278_
                // attribute. At 0.25 the target gets 1.125 times the facing direction horizontally
                // and 0.375 upward; at 1 it stays put.
                lastTarget.m_20334_(dir.x * 1.5f * (1.0f - resistance), 0.5f * (1.0f - resistance), dir.z * 1.5f * (1.0f - resistance));
                lastTarget.f_19812_ = true;
            }
        }
        // actionDown is inherited. At its tick 15 the screen shakes with (12, 20, 2), against the
        // tyrannosaurus's (16, 20, 3) at tick 20.
        if (actionController.isActionAt(actionDown, 15)) {
            TDEUtils.shakeScreen(this, 12, 20, 2);
        }
        if (actionController.isActionAt(actionScream, 10)) {
            // Scream reach is 20, between the struthiomimus's 12 and the tyrannosaurus's 32.
            wakeUpOthers(20);
            TDEUtils.shakeScreen(this, 8, 120, 1);
            m_5496_(TDESoundEvents.TRICERATOPS_SCREAM.get(), 2.0F, m_6100_());
        }
    }

    @Override
    public void onServerMobStep(float power) {
        // Both the step sound and the trample are skipped when m_6162_() is true.
        if (!m_6162_()) {
            MobStepHandler.playStepSound(this, TDESoundEvents.TRICERATOPS_STEP.get());
            // Heavy steps trample what stands right in front, like the diabloceratops.
            if (power == 0.4f) {
                // power is compared to 0.4f by exact float equality, so the heavy listener's
                // literal in stepHandler must stay exactly 0.4f.
                AVector3f dir = EntityUtils.getDirection(this);
                // The search box is this mob's box offset by 1.5 times its facing direction
                // horizontally, with this mob itself excluded.
                for (LivingEntity entity : m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82386_(dir.x * 1.5f, 0, dir.z * 1.5f), MiscUtils.withoutEntity(this))) {
                    // Other triceratops are skipped, so a herd never tramples itself; every other
                    // entity must also pass m_6779_.
                    if (m_6779_(entity) && !(entity instanceof EntityTriceratops)) {
                        float knockbackResistance = (float) entity.m_21133_(Attributes.f_22278_);
                        // Damage is half this mob's f_22281_ attribute. The push is (dir.x, 1,
                        // dir.z) times one minus the target's f_22278_, so 0.5 gives (0.5·dir.x,
                        // 0.5, 0.5·dir.z).
                        entity.m_6469_(m_269291_().m_269333_(this), (float) (m_21133_(Attributes.f_22281_) / 2.0f));
                        entity.m_20334_(dir.x * (1.0f - knockbackResistance), 1.0f - knockbackResistance, dir.z * (1.0f - knockbackResistance));
                        entity.f_19812_ = true;
                    }
                }
            }
        }
    }

    @Override
    public void onInputHandle(InputKey inputKey) {
        // Same rules as the diabloceratops: no input for the first 20 controlled ticks, during an
        // action or while resting; each action costs 10 energy.
        if (tickControlled >= 20 && actionController.isNoAction() && !isSleepingOrResting()) {
            // Because && short-circuits, energy is spent only for the key that matched. A failed
            // consumeEnergy plays nothing.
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
        // Head turning is refused during eat and scream, matching the held movement in m_7023_.
        if (actionController.is(actionEat, actionScream)) {
            return false;
        }
        return super.canLook();
    }

    @Override
    protected BodyRotationControl m_7560_() {
        return new GiantDinoBodyControl(this);
    }

    @Override
    public float getPassengerEyeScale() {
        // Order matters: m_20069_() wins even while resting or sleeping, so that case gets 0.5,
        // not 0.85. Rest and sleep are read from stateController, not actionController.
        if (m_20069_()) {
            return 0.5F;
        }
        if (stateController.is(actionRest) || stateController.is(actionSleep)) {
            return 0.85f;
        }
        return 1F;
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        if (isSleepingOrResting()) {
            return null;
        }
        return TDESoundEvents.TRICERATOPS_IDLE.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return TDESoundEvents.TRICERATOPS_HURT.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_5592_() {
        return TDESoundEvents.TRICERATOPS_DEATH.get();
    }

    @Override
    public int m_8085_() {
        // Returns 60, and m_21529_ returns 10. The struthiomimus uses 40 and 40, and the
        // tyrannosaurus 80 and 10.
        return 60;
    }

    @Override
    public int m_21529_() {
        return 10;
    }

    @Override
    public AABB getTreeFallBoundingBox() {
        // The parent box goes through m_82377_ with 1 on both horizontal axes and 0 vertically.
        // The leaves box below also uses 1 vertically.
        return m_20191_().m_82377_(1.0, 0, 1.0);
    }

    @Override
    public AABB getLeavesBreakBoundingBox() {
        return m_20191_().m_82377_(1.0, 1.0, 1.0);
    }
}
