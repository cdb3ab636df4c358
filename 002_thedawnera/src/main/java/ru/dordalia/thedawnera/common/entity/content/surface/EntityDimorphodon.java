/*
 * A mob that attaches to and climbs blocks from two block tags, launches from them into a gliding
 * flight that can end in a dive onto its target, and dances while a nearby jukebox event is
 * active. Its shared state lives in synced entries (flying, dancing, a climbing bit, the attached
 * face and the previous face) plus climbTicks, which counts consecutive climbing ticks and is read
 * by FlyOrAttack to decide when to take off. JukeboxListener receives game events and calls
 * setJukeboxPlaying, which stores jukeboxPos and sets dancing; m_8107_ later clears both once
 * shouldStopDancing holds. Goals holds two AI goals, FlyOrAttack and ClimbOnTree, whose Builders
 * refuse any other mob type.
 */
package ru.dordalia.thedawnera.common.entity.content.surface;

import java.util.EnumSet;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.DynamicGameEventListener;
import net.minecraft.world.level.gameevent.EntityPositionSource;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gameevent.GameEventListener;
import net.minecraft.world.level.gameevent.PositionSource;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import ru.astemir.astemirlib.client.SmoothValue;
import ru.astemir.astemirlib.common.action.ActionState;
import ru.astemir.astemirlib.common.entity.EntityUtils;
import ru.astemir.astemirlib.common.math.AVector3f;
import ru.astemir.astemirlib.common.math.InterpolationType;
import ru.astemir.astemirlib.common.math.MathUtils;
import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.controller.PathNavigationClimber;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move.GoalMoveToBlock;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobVariation;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.MobProperties;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.BaseSleepingAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.ClimberMob;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;

public class EntityDimorphodon extends BaseSleepingAnimal<MobProperties> implements ClimberMob {

    /**
     * Synced flag read by isDancing; set by setJukeboxPlaying and cleared in m_8107_ when
     * shouldStopDancing holds.
     */
    public static final EntityDataAccessor<Boolean> DANCING = SynchedEntityData.m_135353_(
            EntityDimorphodon.class,
            EntityDataSerializers.f_135035_
    );

    /**
     * Written through setFlying after its default, so the m_20242_ flag always follows it; the
     * only state saved to NBT here, under "IsFlying".
     */
    private static final EntityDataAccessor<Boolean> FLYING = SynchedEntityData.m_135353_(
            EntityDimorphodon.class,
            EntityDataSerializers.f_135035_
    );

    /**
     * Face the mob is attached to; DOWN means unattached and makes isBesideClimbableBlock false
     * even when the climbing bit is set.
     */
    private static final EntityDataAccessor<Direction> ATTACHED_FACE = SynchedEntityData.m_135353_(
            EntityDimorphodon.class,
            EntityDataSerializers.f_135040_
    );

    /**
     * Holds the face ATTACHED_FACE had before its last change; setAttachmentDirection copies the
     * old face here before replacing it.
     */
    private static final EntityDataAccessor<Direction> PREV_ATTACHED_FACE = SynchedEntityData.m_135353_(
            EntityDimorphodon.class,
            EntityDataSerializers.f_135040_
    );

    // Bit 0 marks that the mob is beside a climbable block
    private static final EntityDataAccessor<Byte> CLIMBING = SynchedEntityData.m_135353_(
            EntityDimorphodon.class,
            EntityDataSerializers.f_135027_
    );

    /**
     * Starts at 0 and is stepped with update(0.1f) once per m_8119_ call; exposed through
     * getEyesAlpha, and nothing in this class sets a target for it.
     */
    private SmoothValue<Double> eyesAlpha = SmoothValue.valDouble(InterpolationType.LINEAR, 0.0);
    /**
     * Built in the constructor and handed to the server level only through m_213651_.
     */
    private final DynamicGameEventListener<EntityDimorphodon.JukeboxListener> dynamicJukeboxListener;
    public ActionState actionAttack;
    public ActionState actionScream;
    public ActionState actionEat;

    /**
     * Consecutive calls of m_8119_ spent climbing while not sleeping or resting; any other call
     * resets it to 0, so a short hop off a tree restarts the count.
     */
    private int climbTicks = 0;
    /**
     * Only stored here; the ClimberMob side reads and writes it through the getter and setter
     * below.
     */
    private int climbDelayTicks = 0;
    /**
     * Null whenever the mob is not dancing to a jukebox; shouldStopDancing treats null as a reason
     * to stop.
     */
    private BlockPos jukeboxPos;

    public EntityDimorphodon(EntityType<? extends BaseSleepingAnimal> type, Level worldIn) {
        super(type, worldIn);
        // The position source follows this entity with the m_20192_() offset, so the listener
        // moves with the mob; its radius is GameEvent.f_238690_.m_157827_(), the same value
        // shouldStopDancing uses as its distance bound.
        this.dynamicJukeboxListener = new DynamicGameEventListener<>(new EntityDimorphodon.JukeboxListener(new EntityPositionSource(this, this.m_20192_()), GameEvent.f_238690_.m_157827_()));

        // onActionBegin and onActionTick compare actions by reference against these three fields,
        // so the looked-up names must match the controller's actions.
        actionAttack = actionController.getActionByName("attack");
        actionScream = actionController.getActionByName("scream");
        actionEat = actionController.getActionByName("eat");
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
        Holder<Biome> biome = world.m_204166_(this.m_20183_());

        // Any of the three listed biomes at the mob's block position selects DESERT before
        // delegating to super; other positions keep whatever variation they already have.
        if (biome.m_203565_(Biomes.f_48157_) || biome.m_203565_(Biomes.f_48158_) || biome.m_203565_(Biomes.f_186768_)) {
            this.setVariation(MobVariation.DESERT);
        }

        return super.m_6518_(world, difficulty, reason, livingdata, tag);
    }

    @Override
    protected PathNavigation m_6037_(Level pLevel) {
        return new PathNavigationClimber(this, pLevel);
    }

    @Override
    public boolean isBlockAttachable(BlockState state) {
        // The same two tags let FlyOrAttack start when the mob stands on such a block.
        return state.m_204336_(BlockTags.f_13106_) || state.m_204336_(BlockTags.f_13035_);
    }

    @Override
    public boolean canClimb() {
        return true;
    }

    @Override
    public boolean canLook() {
        // Climbing blocks the parent's look permission.
        return !isClimbing() && super.canLook();
    }

    /**
     * Always refuses, whatever the state, position or fall distance.
     */
    public boolean canTrample(BlockState state, BlockPos pos, float fallDistance) {
        return false;
    }


    /**
     * Empty override, so nothing from the parent runs for this call.
     */
    protected void m_7840_(double fallY, boolean pOnGround, BlockState state, BlockPos pos) {
    }


    /**
     * Empty override, so nothing from the parent runs for this call.
     */
    protected void m_6763_(BlockState state) {
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Resets the whole climbing byte and the face to DOWN before super runs, so any hit
        // detaches the mob even if super then rejects the damage.
        f_19804_.m_135381_(CLIMBING, (byte) 0);
        f_19804_.m_135381_(ATTACHED_FACE, Direction.DOWN);
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_6673_(DamageSource pSource) {
        // One extra damage type is refused on top of whatever the parent already refuses.
        return pSource.m_276093_(DamageTypes.f_268612_) || super.m_6673_(pSource);
    }

    public boolean m_6147_() {
        // Flying, sleeping or resting overrides any attachment.
        if (isFlying() || isSleepingOrResting()) return false;
        return this.isBesideClimbableBlock();
    }

    @Override
    public boolean isBesideClimbableBlock() {
        // Needs both bit 0 and a real face; clearing either one ends climbing.
        return (this.f_19804_.m_135370_(CLIMBING) & 1) != 0 && this.getAttachmentFacing() != Direction.DOWN;
    }

    @Override
    public void setBesideClimbableBlock(boolean climbing) {
        // Only bit 0 changes; -2 is the mask 11111110, so other bits survive. Example: 0b101 with
        // false becomes 0b100, with true stays 0b101.
        byte prevByte = this.f_19804_.m_135370_(CLIMBING);
        if (climbing) {
            prevByte = (byte) (prevByte | 1);
        } else {
            prevByte = (byte) (prevByte & -2);
        }

        this.f_19804_.m_135381_(CLIMBING, prevByte);
    }

    @Override
    public void setAttachmentDirection(Direction direction) {
        // Setting the face it already has is a no-op, so the previous face is not overwritten with
        // a copy of the current one.
        if (getAttachmentFacing() != direction) {
            setPreviousAttachmentDirection(getAttachmentFacing());
            this.f_19804_.m_135381_(ATTACHED_FACE, direction);
        }
    }

    @Override
    public void setPreviousAttachmentDirection(Direction direction) {
        this.f_19804_.m_135381_(PREV_ATTACHED_FACE, direction);
    }

    @Override
    public Direction getAttachmentFacing() {
        return this.f_19804_.m_135370_(ATTACHED_FACE);
    }

    @Override
    public Direction getPreviousAttachmentDirection() {
        return this.f_19804_.m_135370_(PREV_ATTACHED_FACE);
    }

    @Override
    public int m_8085_() {
        return 45;
    }

    public int m_21529_() {
        return 10;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Each of the five synced entries gets its starting value: not dancing, not flying, no
        // climbing bits and both faces DOWN.
        this.f_19804_.m_135372_(DANCING, false);
        this.f_19804_.m_135372_(FLYING, false);
        this.f_19804_.m_135372_(CLIMBING, (byte) 0);
        this.f_19804_.m_135372_(ATTACHED_FACE, Direction.DOWN);
        this.f_19804_.m_135372_(PREV_ATTACHED_FACE, Direction.DOWN);
    }

    @Override
    public void m_7380_(CompoundTag compoundnbt) {
        super.m_7380_(compoundnbt);
        // Dancing, the climbing bit and both faces are not written, so after a reload they start
        // from their defaults.
        compoundnbt.m_128379_("IsFlying", isFlying());
    }

    @Override
    public void m_7378_(CompoundTag compoundnbt) {
        super.m_7378_(compoundnbt);
        // Goes through setFlying so the m_20242_ flag and the m_6162_ check are applied to the
        // loaded value too.
        setFlying(compoundnbt.m_128471_("IsFlying"));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The nearest Player found by m_45930_ within 32 is passed to m_21563_().m_148051_ on
        // every call.
        Player player = this.m_9236_().m_45930_(this, 32);
        if (player != null) {
            this.m_21563_().m_148051_(player);
        }

        // climbTick(100f, 0.5F) only runs when the mob is not m_6162_, not flying, has no running
        // action, is not sleeping or resting and m_20069_ is false.
        if (!this.m_6162_() && !isFlying() && this.actionController.isNoAction() && !isSleepingOrResting() && !m_20069_()) {
            this.climbTick(100f, 0.5F);
        }

        if (isClimbing() && !isSleepingOrResting()) {
            ++climbTicks;
        } else {
            climbTicks = 0;
        }

        this.eyesAlpha.update(0.1f);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Server side only (f_46443_ false), and only on every 20th tick count, so a dance can
        // outlast its jukebox by up to 19 ticks.
        if (!this.m_9236_().f_46443_ && isDancing() && this.shouldStopDancing() && this.f_19797_ % 20 == 0) {
            this.setDancing(false);
            this.jukeboxPos = null;
        }
        // Parsed as (m_20096_ and flying) or m_20069_, so m_20069_ alone always clears flying.
        if (this.m_20096_() && isFlying() || m_20069_()) {
            setFlying(false);
        }
        // Flying with no target: the angle from m_146908_ swings by up to 10 following
        // sin(f_19797_/10); the direction adds 0.1 of its x and z and y minus 0.25, then the
        // result is scaled by 0.9, 0.3, 0.9. Example: zero vector and direction (1,0,0) gives
        // (0.1,-0.25,0) then (0.09,-0.075,0).
        if (isFlying() && this.m_5448_() == null) {
            AVector3f flyDir = EntityUtils.getDirection(this);
            this.m_146922_(this.m_146908_() + MathUtils.sin((float) this.f_19797_ / 10) * 10);
            this.m_20256_(this.m_20184_().m_82520_(flyDir.x * 0.1f, flyDir.y - 0.25f, flyDir.z * 0.1f).m_82542_(0.9f, 0.3f, 0.9f));
        }
    }


    @Override
    public void m_7023_(Vec3 motion) {
        // During attack, eat or scream, or while dancing without a target, x and z of the input
        // are zeroed and only y reaches super.
        if (this.actionController.is(actionAttack, actionEat, actionScream) || (isDancing() && this.m_5448_() == null)) {
            motion = motion.m_82542_(0, 1, 0);
        }
        super.m_7023_(motion);
    }

    @Override
    public void onActionBegin(ActionState action) {
        if (action == this.actionEat) {
            // Eat sound pitch is m_6100_() scaled by 1.3; the scream uses fixed volume and pitch
            // 1.
            this.m_5496_(TDESoundEvents.EAT_MEAT.get(), 1, this.m_6100_() * 1.3F);
        }
        if (action == this.actionScream) {
            this.m_5496_(TDESoundEvents.DIMORPHODON_SCREAM.get(), 1, 1);
        }
    }

    public void m_267651_(boolean flying) {
        // Length of the step from the stored f_19854_/f_19855_/f_19856_ coordinates, with y
        // weighted by half; the flying argument is not used. Example: a flat step of 0.05 gives
        // 0.8 after times 16, and any step of 0.0625 or more is capped at 1.
        float f = (float) Mth.m_184648_(this.m_20185_() - this.f_19854_, 0.5D * (this.m_20186_() - this.f_19855_), this.m_20189_() - this.f_19856_);
        float f1 = Math.min(f * 16.0F, 1.0F);
        this.f_267362_.m_267566_(f1, 0.4F);
    }

    @Override
    public void onActionTick(ActionState action, int tick) {
        // Fires at tick 8 of the attack: the sound always plays, while the 1 damage needs a
        // non-null last target that passes m_217066_.
        if (this.actionController.isActionAt(actionAttack, 8)) {
            LivingEntity target = this.getLastAttackTarget();
            this.m_216990_(TDESoundEvents.DIMORPHODON_ATTACK.get());
            if (target != null) {
                if (this.m_217066_(target)) {
                    EntityUtils.damageEntity(this, target, 1);
                }
            }
        }
        // At tick 10 of the scream, wakeUpOthers is called with 10.
        if (this.actionController.isActionAt(actionScream, 10)) {
            wakeUpOthers(10);
        }
    }

    @Override
    public boolean canSleep() {
        // A climbing mob never sleeps, even when super would allow it.
        return super.canSleep() && !isClimbing();
    }

    public int getClimbTicks() {
        return climbTicks;
    }

    @Override
    public int getClimbDelayTicks() {
        return climbDelayTicks;
    }

    @Override
    public void setClimbDelayTicks(int ticks) {
        climbDelayTicks = ticks;
    }

    public boolean isFlying() {
        return this.f_19804_.m_135370_(FLYING);
    }

    public void setFlying(boolean b) {
        // An m_6162_ mob can never fly; the forced false also reaches the m_20242_ flag and the
        // synced entry.
        if (b && this.m_6162_()) {
            b = false;
        }
        if (b) {
            this.m_20242_(true);
        } else {
            this.m_20242_(false);
        }
        this.f_19804_.m_135381_(FLYING, b);
    }

    public boolean isDancing() {
        return this.f_19804_.m_135370_(DANCING);
    }

    public void setDancing(boolean dancing) {
        this.f_19804_.m_135381_(DANCING, dancing);
    }

    private boolean shouldStopDancing() {
        // Stops when no position is stored, when the position is outside the listener radius
        // measured by m_203195_ from m_20182_(), or when the block there is no longer
        // Blocks.f_50131_.
        return this.jukeboxPos == null || !this.jukeboxPos.m_203195_(this.m_20182_(), GameEvent.f_238690_.m_157827_()) || !this.m_9236_().m_8055_(this.jukeboxPos).m_60713_(Blocks.f_50131_);
    }

    public void m_213651_(BiConsumer<DynamicGameEventListener<?>, ServerLevel> consumer) {
        Level level = this.m_9236_();
        // Outside a ServerLevel the listener is never passed on.
        if (level instanceof ServerLevel serverlevel) {
            consumer.accept(this.dynamicJukeboxListener, serverlevel);
        }
    }

    public void setJukeboxPlaying(BlockPos blockPos, boolean partying) {
        // A start event while already dancing is ignored, so the first jukebox keeps jukeboxPos; a
        // new dance also calls m_21573_().m_26573_().
        if (partying) {
            if (!this.isDancing()) {
                this.jukeboxPos = blockPos;
                this.setDancing(true);
                this.m_21573_().m_26573_();
            }
        } else if (blockPos.equals(this.jukeboxPos) || this.jukeboxPos == null) {
            this.jukeboxPos = null;
            this.setDancing(false);
        }
    }


    @Nullable
    protected SoundEvent m_7515_() {
        // m_5803_ picks the sleep sound; otherwise the idle sound plays.
        if (this.m_5803_()) {
            return TDESoundEvents.DIMORPHODON_SLEEP.get();
        }
        return TDESoundEvents.DIMORPHODON_IDLE.get();
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return TDESoundEvents.DIMORPHODON_HURT.get();
    }


    @Nullable
    protected SoundEvent m_5592_() {
        return TDESoundEvents.DIMORPHODON_DEATH.get();
    }



    public SmoothValue<Double> getEyesAlpha() {
        return eyesAlpha;
    }

    /**
     * Non-static so it can call setJukeboxPlaying on the mob that owns it.
     */
    public class JukeboxListener implements GameEventListener {
        private final PositionSource listenerSource;
        private final int listenerRadius;

        public JukeboxListener(PositionSource positionSource, int radius) {
            this.listenerSource = positionSource;
            this.listenerRadius = radius;
        }

        public PositionSource m_142460_() {
            return this.listenerSource;
        }

        public int m_142078_() {
            return this.listenerRadius;
        }

        /**
         * The event position is turned into a block position with m_274446_; f_238690_ starts
         * dancing, f_238649_ stops it, and returns true only for these two events.
         */
        public boolean m_214068_(ServerLevel level, GameEvent event, GameEvent.Context context, Vec3 vector3d) {
            if (event == GameEvent.f_238690_) {
                EntityDimorphodon.this.setJukeboxPlaying(BlockPos.m_274446_(vector3d), true);
                return true;
            } else if (event == GameEvent.f_238649_) {
                EntityDimorphodon.this.setJukeboxPlaying(BlockPos.m_274446_(vector3d), false);
                return true;
            } else {
                return false;
            }
        }
    }


    public static class Goals {

        /**
         * Starts a flight from a climb or from standing on a tagged block, and while a target is
         * present steers the flight into a dive that lands a hit.
         */
        public static class FlyOrAttack extends CustomGoal {

            private EntityDimorphodon entityDimorphodon;

            /**
             * Counts m_8037_ calls since start and is reset in m_8041_; continuation ends once it
             * passes m_183277_(100).
             */
            private int randomTick = 0;

            public FlyOrAttack(BaseAnimal mob) {
                super(mob);
                this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
                // For any other mob entityDimorphodon stays null, and m_8036_ then always returns
                // false.
                if (mob instanceof EntityDimorphodon dimorphodon) {
                    this.entityDimorphodon = dimorphodon;
                }
            }

            @Override
            public boolean m_8036_() {
                if (!this.isCanBeUsed()) {
                    return false;
                }
                if (this.mob instanceof BaseSleepingAnimal<?> animal && animal.isSleepingOrResting()) {
                    return false;
                }
                if (this.entityDimorphodon != null) {
                    if (this.entityDimorphodon.isFlying()) {
                        return false;
                    }
                    // Needs the mob not m_6162_, and either climbing with climbTicks at least a
                    // fresh RandomUtils.randomInt(40, 80) draw or standing on a block from either
                    // tag; then doWithChance(10) decides. Example: climbTicks 60 and a draw of 50
                    // passes to the chance roll.
                    if (((this.entityDimorphodon.isClimbing() && (this.entityDimorphodon.getClimbTicks() >= RandomUtils.randomInt(40, 80))) || this.mob.m_20075_().m_204336_(BlockTags.f_13106_) || this.mob.m_20075_().m_204336_(BlockTags.f_13035_)) && !this.mob.m_6162_()) {
                        return RandomUtils.doWithChance(10);
                    }
                }
                return false;
            }

            @Override
            public boolean m_8045_() {
                if (!this.isCanBeContinuedToUse()) {
                    return false;
                }
                // Ends as soon as the mob is no longer flying, for example after the dive lands or
                // m_8107_ lands it.
                if (this.entityDimorphodon != null && !this.entityDimorphodon.isFlying()) {
                    return false;
                }
                return randomTick <= this.m_183277_(100);
            }

            public void m_8056_() {
                super.m_8056_();
                if (!this.entityDimorphodon.isFlying()) {
                    Direction dir = this.entityDimorphodon.getAttachmentFacing();
                    // Push off away from the attached face before taking off
                    if (dir != Direction.DOWN) {
                        AVector3f vector3f = AVector3f.from(dir.m_122424_().m_253071_());
                        this.mob.m_20334_(vector3f.x, 1D, vector3f.z);
                        this.mob.m_146922_(MathUtils.deg(MathUtils.atan2(-vector3f.x, vector3f.z)));
                    } else {
                        this.mob.m_20334_(0, 1D, 0);
                    }

                    // Face and climbing bit are cleared before setFlying(true), so
                    // isBesideClimbableBlock and m_6147_ report false for the whole flight.
                    this.entityDimorphodon.setAttachmentDirection(Direction.DOWN);
                    this.entityDimorphodon.setBesideClimbableBlock(false);

                    this.entityDimorphodon.setFlying(true);
                }
            }

            @Override
            public void m_8041_() {
                super.m_8041_();
                this.randomTick = 0;
                // Without a target the mob keeps flying after the goal ends, until m_8107_ lands
                // it.
                if (this.mob.m_5448_() != null) {
                    this.entityDimorphodon.setFlying(false);
                }
            }

            @Override
            public void m_8037_() {
                super.m_8037_();
                ++this.randomTick;
                // Only steers while a target exists, the mob is flying and m_6779_ accepts the
                // target; y is scaled by 0.1 after adding flyDir.y minus 0.25, so the dive drops
                // more gently than the idle glide.
                if (this.mob.m_5448_() != null && this.entityDimorphodon.isFlying() && this.mob.m_6779_(this.mob.m_5448_())) {
                    AVector3f flyDir = EntityUtils.directionTo(this.mob, this.mob.m_5448_());
                    this.mob.m_21563_().m_148051_(this.mob.m_5448_());

                    this.mob.m_146922_(MathUtils.deg(MathUtils.atan2(-flyDir.x, flyDir.z)));

                    this.mob.m_20256_(this.mob.m_20184_().m_82520_(flyDir.x * 0.1f, flyDir.y - 0.25f, flyDir.z * 0.1f).m_82542_(1.0d, 0.1f, 1.0d));

                    // Contact threshold is w*w + w with w = m_20205_(); example w = 0.5 gives
                    // 0.75. On contact the vector is zeroed, flight ends and the target takes 2
                    // damage from the source m_269291_().m_269333_(mob).
                    if ((double) this.mob.m_20270_(this.mob.m_5448_()) <= (this.mob.m_20205_() * this.mob.m_20205_()) + this.mob.m_20205_()) {
                        this.mob.m_20334_(0, 0, 0);
                        this.entityDimorphodon.setFlying(false);
                        this.mob.m_5448_().m_6469_(this.mob.m_269291_().m_269333_(this.mob), 2);
                    }
                }
            }

            public static class Builder extends CustomGoalFactory {
                @Override
                public CustomGoal<? extends BaseAnimal> create(BaseAnimal animal) {
                    if (animal instanceof EntityDimorphodon dimorphodon) {
                        return new FlyOrAttack(dimorphodon);
                    }
                    // Any other mob type fails when the goal is created, not later when it runs.
                    throw new RuntimeException("This goal can only be used for Dimorphodon.");
                }
            }
        }


        public static class ClimbOnTree extends GoalMoveToBlock<EntityDimorphodon> {

            private BaseAnimal baseAnimal;

            /**
             * Neighbours are checked in this order and the first match accepts the position.
             */
            private static final Direction[] directions = new Direction[]{Direction.SOUTH, Direction.EAST, Direction.WEST, Direction.NORTH};

            public ClimbOnTree(EntityDimorphodon mob) {
                // A candidate is accepted when a horizontal neighbour is in tag f_13106_, sits 2
                // to under 4 above the mob's Y, and m_46859_ holds for the candidate. Example: mob
                // at Y 64 accepts a neighbour at 66 or 67 but not 68.
                super(mob, 2.5D, 20, 10, 100, 0.5F, (pos, state) -> {
                    for (Direction direction : directions) {
                        BlockPos nearbyPos = pos.m_121955_(direction.m_122436_());
                        BlockState blockState = mob.m_9236_().m_8055_(nearbyPos);
                        if (blockState.m_204336_(BlockTags.f_13106_) && ((nearbyPos.m_123342_() - mob.m_20186_()) >= 2 && (nearbyPos.m_123342_() - mob.m_20186_()) < 4 && mob.m_9236_().m_46859_(pos))) {
                            return true;
                        }
                    }
                    return false;
                });
                // The same object as mob, typed as BaseAnimal for the tame and order checks.
                this.baseAnimal = mob;
            }

            @Override
            public boolean m_8036_() {
                if (!this.isCanBeUsed()) {
                    return false;
                }
                if (this.mob.m_6162_()) return false;

                // Only starts when m_20096_ is true and the mob is not m_6162_.
                if (!this.mob.m_20096_()) return false;

                // Tamed with a non-WANDER order: starts only while a target exists.
                if (this.baseAnimal.isTamed() && this.baseAnimal.getMovementOrderType() != MobOrder.Movement.WANDER) {
                    if (EntityUtils.isEntityExist(this.baseAnimal.m_5448_())) {
                        return super.m_8036_();
                    }
                } else {
                    // Otherwise a target within 4 by m_20270_ blocks the start; a farther target
                    // resets nextStartTick to 0 so super checks at once, and no target defers
                    // straight to super.
                    if (EntityUtils.isEntityExist(this.baseAnimal.m_5448_())) {
                        if (this.baseAnimal.m_20270_(this.baseAnimal.m_5448_()) > 4) {
                            nextStartTick = 0;
                            return super.m_8036_();
                        }
                    } else {
                        return super.m_8036_();
                    }
                }
                return false;
            }

            @Override
            public boolean m_8045_() {
                if (!this.isCanBeContinuedToUse()) {
                    return false;
                }

                // Tamed with a non-WANDER order: while a target exists, continuing re-runs super's
                // start check; once the target is gone navigation is stopped with m_26573_ and the
                // goal ends.
                if (this.baseAnimal.isTamed() && this.baseAnimal.getMovementOrderType() != MobOrder.Movement.WANDER) {
                    if (EntityUtils.isEntityExist(this.baseAnimal.m_5448_())) {
                        return super.m_8036_();
                    } else {
                        baseAnimal.m_21573_().m_26573_();
                        return false;
                    }
                }
                return super.m_8045_();
            }

            public static class Builder extends CustomGoalFactory {
                @Override
                public CustomGoal<? extends BaseAnimal> create(BaseAnimal animal) {
                    // Same creation rule as FlyOrAttack.Builder: only this mob type gets the goal.
                    if (animal instanceof EntityDimorphodon dimorphodon) {
                        return new ClimbOnTree(dimorphodon);
                    }
                    throw new RuntimeException("This goal can only be used for Dimorphodon.");
                }
            }
        }
    }
}
