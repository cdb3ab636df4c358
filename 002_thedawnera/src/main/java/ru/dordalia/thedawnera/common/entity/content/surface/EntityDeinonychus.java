/*
 * Runs the deinonychus's pack links, leaps, clinging and timed attacks on the server, and mirrors
 * the cling angles to the client through synced data. Every 20 ticks the prior-member link is
 * rechecked, and each tick the mob handles either clinging while it rides something or flight
 * while JUMPING is set. A leap runs from JumpOnTarget to leapAt, then the tick-6 push of "jump"
 * sets JUMPING, and leapTick either mounts the target through hangOn or ends in "land"; hangTick
 * then claws the vehicle until letGo. Pack size and pack calls scan deinonychus within 32 blocks
 * and compare leaders by identity.
 */
package ru.dordalia.thedawnera.common.entity.content.surface;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import ru.astemir.astemirlib.common.action.ActionState;
import ru.astemir.astemirlib.common.entity.EntityUtils;
import ru.astemir.astemirlib.common.math.AVector3f;
import ru.astemir.astemirlib.common.math.MathUtils;
import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.TDELevelEvents;
import ru.dordalia.thedawnera.common.effect.TDEMobEffects;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move.GoalOpenDoor;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.MobProperties;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseSleepingAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.PackMob;
import ru.dordalia.thedawnera.common.io.json.JsonField;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;

/**
 * A pack hunter. Members follow a prior member up to the pack leader; when the leader picks a
 * target it calls ("call", tick 10) and every pack member within 32 blocks takes the same target.
 * It leaps at its target ("jump", push on tick 6); touching a target wider than itself it clings
 * to its side (riding it, offset by hangOffsetYaw/hangOffsetPitch), clawing it every second until
 * it lets go or is shaken off; otherwise it lands ("land"). It opens doors ("open", tick 8).
 */
public class EntityDeinonychus extends BaseSleepingAnimal<MobProperties> implements PackMob {

    /**
     * True from the tick-6 push until it lands or grabs on; synced so the client sees it too.
     */
    private static final EntityDataAccessor<Boolean> JUMPING = SynchedEntityData.m_135353_(EntityDeinonychus.class, EntityDataSerializers.f_135035_);
    /**
     * HANG_YAW is rewritten every clinging tick, HANG_PITCH once per grab at a random 20 to 35;
     * letGo zeroes both.
     */
    private static final EntityDataAccessor<Float> HANG_YAW = SynchedEntityData.m_135353_(EntityDeinonychus.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> HANG_PITCH = SynchedEntityData.m_135353_(EntityDeinonychus.class, EntityDataSerializers.f_135029_);
    /**
     * Used for pack size, pack calls and dropping a distant prior member; the last compares
     * squared distances, 32 * 32 = 1024.
     */
    private static final double PACK_RANGE = 32.0;
    /**
     * 160 ticks, 8 seconds, of clinging before it lets go.
     */
    private static final int MAX_HANG_TICKS = 160;

    public final ActionState actionEat;
    public final ActionState actionScream;
    public final ActionState actionCall;
    public final ActionState actionAttackBite;
    public final ActionState actionAttackClaw;
    public final ActionState actionAttackLeg;
    public final ActionState actionOpen;
    public final ActionState actionClean;
    public final ActionState actionJump;
    public final ActionState actionLand;

    /**
     * Read by the client renderer while riding: the angle around the vehicle and the tilt. They
     * follow the synced values every tick.
     */
    public float hangOffsetYaw;
    public float hangOffsetPitch;

    /**
     * Held as a direct reference; set through setPriorPackMember, which GoalJoinPack calls, and
     * cleared by updatePackMember.
     */
    @Nullable
    private PackMob priorPackMember;
    /**
     * Set by leapAt and cleared on landing or on grabbing on.
     */
    @Nullable
    private LivingEntity leapTarget;
    /**
     * Angle around the vehicle relative to its body rotation, chosen when it grabs on.
     */
    private float hangAngle;
    /**
     * Counts clinging ticks; reset by hangOn and letGo.
     */
    private int hangTicks;
    /**
     * Reset at the push; a landing only counts after 3 ticks, so the push tick, still on the
     * ground, does not end the leap.
     */
    private int jumpTicks;
    /**
     * Handed over by OpenDoor and used up on tick 8 of "open".
     */
    @Nullable
    private BlockPos doorPos;

    public EntityDeinonychus(EntityType<? extends BaseSleepingAnimal> type, Level level) {
        super(type, level);
        this.actionEat = actionController.getActionByName("eat");
        this.actionScream = actionController.getActionByName("scream");
        this.actionCall = actionController.getActionByName("call");
        this.actionAttackBite = actionController.getActionByName("attack1");
        this.actionAttackClaw = actionController.getActionByName("attack2");
        this.actionAttackLeg = actionController.getActionByName("attack3");
        this.actionOpen = actionController.getActionByName("open");
        this.actionClean = actionController.getActionByName("clean");
        this.actionJump = actionController.getActionByName("jump");
        this.actionLand = actionController.getActionByName("land");
        // Paths may lead through doors, which the open_door goal then opens.
        if (m_21573_() instanceof GroundPathNavigation groundNavigation) {
            groundNavigation.m_26477_(true);
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(JUMPING, false);
        this.f_19804_.m_135372_(HANG_YAW, 0f);
        this.f_19804_.m_135372_(HANG_PITCH, 0f);
    }

    public boolean isJumpState() {
        return this.f_19804_.m_135370_(JUMPING);
    }

    public void setJumpState(boolean jumping) {
        this.f_19804_.m_135381_(JUMPING, jumping);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Pack, clinging and leap logic run on the server only; the client only copies the synced
        // offsets below.
        if (!m_9236_().f_46443_) {
            // Once every 20 ticks, not every tick.
            if (f_19797_ % 20 == 0) {
                updatePackMember();
            }
            // Riding wins over jumping; hangOn also clears JUMPING before mounting.
            if (m_20202_() != null) {
                hangTick(m_20202_());
            } else if (isJumpState()) {
                leapTick();
            }
        }
        // Runs on both sides, so the fields always match the synced values.
        hangOffsetYaw = this.f_19804_.m_135370_(HANG_YAW);
        hangOffsetPitch = this.f_19804_.m_135370_(HANG_PITCH);
    }

    /**
     * Forgets a prior member that is gone, out of range or no longer wild; a tamed deinonychus
     * leaves its pack.
     */
    private void updatePackMember() {
        if (priorPackMember == null) {
            return;
        }
        Entity member = (Entity) priorPackMember;
        boolean memberTamed = member instanceof BaseAnimal<?> animal && animal.isTamed();
        // A member 33 blocks away gives 1089 against 1024 and the link is dropped.
        if (isTamed() || memberTamed || !member.m_6084_() || m_20280_(member) > PACK_RANGE * PACK_RANGE) {
            priorPackMember = null;
        }
    }

    @Override
    @Nullable
    public PackMob getPriorPackMember() {
        return priorPackMember;
    }

    @Override
    public void setPriorPackMember(@Nullable PackMob member) {
        this.priorPackMember = member;
    }

    @Override
    public int getPackSize() {
        // Every deinonychus in a box grown 32 blocks each way whose leader is the same object
        // counts, this one included, so members at different spots can report different sizes.
        // Example: A leads, B follows A, C follows B, all close together: each reports 3.
        PackMob leader = getPackLeader();
        int size = 0;
        for (EntityDeinonychus other : m_9236_().m_45976_(EntityDeinonychus.class, m_20191_().m_82400_(PACK_RANGE))) {
            if (other.getPackLeader() == leader) {
                size++;
            }
        }
        return Math.max(size, 1);
    }

    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        // The old target is read before the base call, so only a change of target can start a
        // call.
        LivingEntity oldTarget = m_5448_();
        super.m_6710_(target);
        // A leader with followers calls the pack when it picks a new target.
        if (!m_9236_().f_46443_ && target != null && target != oldTarget && priorPackMember == null && actionController.isNoAction() && getPackSize() > 1) {
            actionController.playAction(actionCall);
        }
    }

    /**
     * Starts a leap at the target; the push comes on tick 6 of "jump".
     */
    public void leapAt(LivingEntity target) {
        this.leapTarget = target;
        this.m_21563_().m_148051_(target);
        actionController.playAction(actionJump);
    }

    private void leapTick() {
        jumpTicks++;
        LivingEntity target = leapTarget;
        // Close enough to touch: the centres are less than half the summed widths plus 0.5 apart.
        if (target != null && target.m_6084_() && canHangOn(target) && m_20270_(target) < (m_20205_() + target.m_20205_()) / 2.0f + 0.5f) {
            hangOn(target);
            return;
        }
        // Touching the ground after the first few ticks of flight ends the leap.
        if (m_20096_() && jumpTicks > 3) {
            setJumpState(false);
            leapTarget = null;
            // "land" stops horizontal travel until it ends.
            actionController.playAction(actionLand);
        }
    }

    /**
     * Only something wider than itself, that it may attack and that nothing else hangs on.
     */
    public boolean canHangOn(LivingEntity target) {
        // Example: a mob of width 1.0 can cling to a target of width 1.5 but not to one of width
        // 1.0; the target must also pass m_6779_.
        return target.m_20205_() > m_20205_() && m_6779_(target) && target.m_20197_().isEmpty();
    }

    private void hangOn(LivingEntity target) {
        // Cleared before mounting so the next tick does not run leapTick again.
        setJumpState(false);
        leapTarget = null;
        hangTicks = 0;
        float bodyRot = target.f_20883_;
        Vec3 offset = m_20182_().m_82546_(target.m_20182_());
        // The side it grabbed, measured from the vehicle's facing.
        hangAngle = MathUtils.deg(MathUtils.atan2((float) offset.f_82479_, (float) offset.f_82481_)) + bodyRot;
        this.f_19804_.m_135381_(HANG_PITCH, RandomUtils.randomFloat(20f, 35f));
        // Once mounted, m_20202_ is no longer null, so from the next tick m_8119_ runs hangTick.
        TDELevelEvents.mount(this, target);
        m_5496_(TDESoundEvents.DEINONYCHUS_BITE.get(), 1.0F, m_6100_());
    }

    private void hangTick(Entity vehicle) {
        hangTicks++;
        // A vehicle that is not living has no body rotation, so its yaw is used.
        float bodyRot = vehicle instanceof LivingEntity livingVehicle ? livingVehicle.f_20883_ : vehicle.m_146908_();
        this.f_19804_.m_135381_(HANG_YAW, hangAngle - bodyRot);
        // Every condition is checked each tick; if any fails it lets go at once. Within 160 ticks
        // it claws on ticks 20, 40, ..., 160, eight times.
        if (vehicle instanceof LivingEntity prey && prey.m_6084_() && m_6779_(prey) && hangTicks <= MAX_HANG_TICKS) {
            if (hangTicks % 20 == 0) {
                m_5496_(TDESoundEvents.DEINONYCHUS_ATTACK.get(), 1.0F, m_6100_());
                // Half of its normal damage, then 60 ticks of bleeding.
                EntityUtils.damageEntity(this, prey, 0.5f);
                prey.m_7292_(new MobEffectInstance(TDEMobEffects.BLEEDING.get(), 60, 0, false, false));
            }
        } else {
            letGo();
        }
    }

    /**
     * Drops off the vehicle and hops away from it.
     */
    public void letGo() {
        Entity vehicle = m_20202_();
        if (vehicle == null) {
            return;
        }
        TDELevelEvents.unmount(this);
        // Only the horizontal direction away from the vehicle; below a squared length of 0.0001 it
        // is not normalised, so from straight above it gets almost no sideways push but still 0.4
        // up.
        Vec3 away = m_20182_().m_82546_(vehicle.m_20182_()).m_82542_(1, 0, 1);
        if (away.m_82556_() > 1.0E-4) {
            away = away.m_82541_();
        }
        // Example: away (3, 0, 4) becomes (0.6, 0, 0.8), giving motion (0.3, 0.4, 0.4).
        m_20334_(away.f_82479_ * 0.5, 0.4, away.f_82481_ * 0.5);
        this.f_19812_ = true;
        this.f_19804_.m_135381_(HANG_YAW, 0f);
        this.f_19804_.m_135381_(HANG_PITCH, 0f);
        hangTicks = 0;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // A hit while clinging shakes it off one time in three.
        if (!m_9236_().f_46443_ && m_20202_() != null && RandomUtils.doWithChance(f_19796_, 33)) {
            letGo();
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_7023_(Vec3 vec3) {
        // These actions stop horizontal travel; jumping and the three attacks do not.
        if (actionController.is(actionEat, actionScream, actionCall, actionOpen, actionClean, actionLand)) {
            vec3 = vec3.m_82542_(0.0, 1.0, 0.0);
        }
        super.m_7023_(vec3);
    }

    @Override
    public void onActionBegin(ActionState action) {
        if (action == actionEat) {
            m_5496_(TDESoundEvents.EAT_MEAT.get(), m_6121_(), m_6100_() * 1.2f);
        }
        if (action == actionAttackBite) {
            m_5496_(TDESoundEvents.DEINONYCHUS_BITE.get(), 1.0F, m_6100_());
        }
        if (action == actionAttackClaw || action == actionAttackLeg) {
            m_5496_(TDESoundEvents.DEINONYCHUS_ATTACK.get(), 1.0F, m_6100_());
        }
    }

    @Override
    public void onActionTick(ActionState action, int tick) {
        // Read once and shared by all attack branches below.
        LivingEntity lastTarget = getLastAttackTarget();
        boolean canHit = lastTarget != null && m_217066_(lastTarget);
        if (actionController.isActionAt(actionAttackBite, 6) && canHit) {
            // Prey that the food ration allows takes double damage.
            float multiplier = getMobRation() != null && getMobRation().canBeEaten(this, lastTarget) ? 2.0f : 1.0f;
            EntityUtils.damageEntity(this, lastTarget, multiplier);
        }
        if (actionController.isActionAt(actionAttackClaw, 8) && canHit) {
            EntityUtils.damageEntity(this, lastTarget, 1.0f);
            // Plain damage, then 100 ticks of bleeding.
            lastTarget.m_7292_(new MobEffectInstance(TDEMobEffects.BLEEDING.get(), 100, 0, false, false));
        }
        if (actionController.isActionAt(actionAttackLeg, 7) && canHit) {
            // 1.2 times damage, then the target is pushed along this mob's facing by 0.5 sideways
            // and 0.2 up, added to its motion.
            EntityUtils.damageEntity(this, lastTarget, 1.2f);
            AVector3f dir = EntityUtils.getDirection(this);
            lastTarget.m_20256_(lastTarget.m_20184_().m_82520_(dir.x * 0.5f, 0.2f, dir.z * 0.5f));
            lastTarget.f_19812_ = true;
        }
        if (actionController.isActionAt(actionJump, 6)) {
            LivingEntity target = leapTarget;
            // With no live target the action plays on without a push, and JUMPING is never set.
            if (target != null && target.m_6084_() && !m_9236_().f_46443_) {
                // The push grows with the distance, up to 1.2 blocks per tick sideways.
                AVector3f dir = EntityUtils.directionTo(this, target);
                // Example: 5 blocks away gives 0.3 + 0.6 = 0.9; at 7.5 blocks or more it is capped
                // at 1.2.
                float power = Math.min(1.2f, 0.3f + m_20270_(target) * 0.12f);
                // Upward speed is 0.45 plus up to 0.3 more when the target is above; a target
                // below adds nothing.
                m_20334_(dir.x * power, 0.45f + Math.max(0f, dir.y) * 0.3f, dir.z * power);
                this.f_19812_ = true;
                jumpTicks = 0;
                setJumpState(true);
                m_5496_(TDESoundEvents.DEINONYCHUS_JUMP.get(), 1.0F, m_6100_());
            }
        }
        if (actionController.isActionAt(actionOpen, 8) && doorPos != null) {
            GoalOpenDoor.setDoorState(m_9236_(), this, doorPos, true);
            // Cleared so one "open" opens one door.
            doorPos = null;
        }
        if (actionController.isActionAt(actionScream, 8)) {
            // Wakes others within 16 blocks.
            wakeUpOthers(16);
            m_5496_(TDESoundEvents.DEINONYCHUS_SCREAM.get(), 1.5F, m_6100_());
        }
        if (actionController.isActionAt(actionCall, 10)) {
            m_5496_(TDESoundEvents.DEINONYCHUS_CALL.get(), 2.0F, m_6100_());
            callPack();
        }
    }

    /**
     * Every member of this pack within range that may attack the leader's target takes it.
     */
    private void callPack() {
        LivingEntity target = m_5448_();
        if (target == null || m_9236_().f_46443_) {
            return;
        }
        PackMob leader = getPackLeader();
        for (EntityDeinonychus member : m_9236_().m_45976_(EntityDeinonychus.class, m_20191_().m_82400_(PACK_RANGE))) {
            // Only members without a target that may attack it; a member that follows someone
            // never starts its own call when its target is set here.
            if (member != this && member.getPackLeader() == leader && member.m_5448_() == null && member.m_6779_(target)) {
                member.m_6710_(target);
            }
        }
    }

    @Override
    public boolean canLook() {
        // Riding something also holds the head still.
        if (m_20202_() != null || actionController.is(actionEat, actionScream, actionCall, actionClean)) {
            return false;
        }
        return super.canLook();
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        if (isSleepingOrResting()) return null;
        return TDESoundEvents.DEINONYCHUS_IDLE.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return TDESoundEvents.DEINONYCHUS_HURT.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_5592_() {
        return TDESoundEvents.DEINONYCHUS_DEATH.get();
    }

    @Override
    public int m_8085_() {
        return 60;
    }

    @Override
    public int m_21529_() {
        return 20;
    }

    public static class Goals {

        /**
         * Leaps at the current target once it is between MinDistance and MaxDistance away, with a
         * Chance percent roll per check. Runs until the deinonychus lands or has grabbed on.
         */
        public static class JumpOnTarget extends CustomGoal<EntityDeinonychus> {

            private final float minDistance;
            private final float maxDistance;
            private final float chance;

            public JumpOnTarget(EntityDeinonychus mob, float minDistance, float maxDistance, float chance) {
                super(mob);
                this.minDistance = minDistance;
                this.maxDistance = maxDistance;
                this.chance = chance;
                // Holding MOVE, JUMP and LOOK keeps other goals that need them from running during
                // the leap.
                this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP, Goal.Flag.LOOK));
            }

            @Override
            public boolean m_8036_() {
                if (!this.isCanBeUsed()) {
                    return false;
                }
                LivingEntity target = mob.m_5448_();
                // It must be on the ground, not riding, awake and with no action running.
                if (target == null || !target.m_6084_() || !mob.m_20096_() || mob.m_20202_() != null || mob.isSleepingOrResting() || !mob.actionController.isNoAction()) {
                    return false;
                }
                float distance = mob.m_20270_(target);
                // Both bounds are inclusive, and m_142582_ must pass for the target.
                if (distance < minDistance || distance > maxDistance || !mob.m_142582_(target)) {
                    return false;
                }
                // Chance is a percentage: the default 10 starts a leap on one check in ten on
                // average.
                return RandomUtils.doWithChance(mob.m_217043_(), chance);
            }

            @Override
            public boolean m_8045_() {
                if (!this.isCanBeContinuedToUse()) {
                    return false;
                }
                // Ends once it has grabbed on, or once it has landed and the jump action has
                // finished.
                return mob.m_20202_() == null && (mob.isJumpState() || mob.actionController.is(mob.actionJump));
            }

            @Override
            public void m_8056_() {
                // The current path is stopped so walking does not fight the push.
                mob.m_21573_().m_26573_();
                mob.leapAt(mob.m_5448_());
            }

            public static class Builder extends CustomGoalFactory {

                @JsonField("MinDistance")
                private NumberProperty minDistance = NumberProperty.uniform(3.0);
                @JsonField("MaxDistance")
                private NumberProperty maxDistance = NumberProperty.uniform(8.0);
                @JsonField("Chance")
                private NumberProperty chance = NumberProperty.uniform(10.0);

                @Override
                public CustomGoal<? extends BaseAnimal> create(BaseAnimal animal) {
                    if (animal instanceof EntityDeinonychus deinonychus) {
                        return new JumpOnTarget(deinonychus, minDistance.getFloat(), maxDistance.getFloat(), chance.getFloat());
                    }
                    // Any other animal fails when the goal is built.
                    throw new RuntimeException("This goal can only be used for Deinonychus.");
                }
            }
        }

        /**
         * GoalOpenDoor that plays "open" in front of the door; the door swings open on tick 8.
         */
        public static class OpenDoor extends GoalOpenDoor<EntityDeinonychus> {

            public OpenDoor(EntityDeinonychus mob) {
                super(mob);
            }

            @Override
            public void m_8056_() {
                super.m_8056_();
                // The action plays only when the base goal found a door and no action is running;
                // otherwise only the base start runs.
                if (hasDoor && mob.actionController.isNoAction()) {
                    mob.doorPos = doorPos;
                    mob.actionController.playAction(mob.actionOpen);
                }
            }

            public static class Builder extends CustomGoalFactory {
                @Override
                public CustomGoal<? extends BaseAnimal> create(BaseAnimal animal) {
                    if (animal instanceof EntityDeinonychus deinonychus) {
                        return new OpenDoor(deinonychus);
                    }
                    throw new RuntimeException("This goal can only be used for Deinonychus.");
                }
            }
        }
    }
}
