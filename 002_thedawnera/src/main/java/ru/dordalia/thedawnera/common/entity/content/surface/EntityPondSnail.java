/*
 * Defines a water snail that climbs block faces, hides in its shell and lays eggs into seagrass.
 * Climbing state lives in three synced entries: a bit flag, the current attached face and the
 * previous face; the ClimberMob climb logic reads and writes them through the accessors here, and
 * climbDelayTicks is a plain field beside them. Each tick, climbTick runs only while neither the
 * hide nor the open action plays, and a RandomTickAction tied to the hiding state is ticked. Any
 * damage starts hiding and puts the snail back on the floor face. The nested LayEgg goal walks to
 * a chosen position and, after a delay, swaps the plant there for an egg block.
 */
package ru.dordalia.thedawnera.common.entity.content.surface;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WallClimberNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidType;

import org.jetbrains.annotations.Nullable;

import ru.astemir.astemirlib.common.action.ActionState;
import ru.astemir.astemirlib.common.entity.ai.controller.LookControlSmart;
import ru.dordalia.thedawnera.common.block.TDEBlocks;
import ru.dordalia.thedawnera.common.block.eggs.BlockTallSeaGrassEggs;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.breed.GoalLayEgg;
import ru.dordalia.thedawnera.common.entity.behaviour.data.GenderType;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.MobProperties;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.RandomTickAction;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.content.base.ClimberMob;
import ru.dordalia.thedawnera.common.misc.TDETags;

public class EntityPondSnail extends BaseAnimal<MobProperties> implements ClimberMob {

    /**
     * The three accessors are registered on this class and get their starting values in m_8097_;
     * PREV_ATTACHED_FACE only changes through setPreviousAttachmentDirection.
     */
    private static final EntityDataAccessor<Direction> ATTACHED_FACE = SynchedEntityData.m_135353_(EntityPondSnail.class, EntityDataSerializers.f_135040_);
    private static final EntityDataAccessor<Direction> PREV_ATTACHED_FACE = SynchedEntityData.m_135353_(EntityPondSnail.class, EntityDataSerializers.f_135040_);
    /**
     * Bit 0 of this byte marks being beside a climbable block; setBesideClimbableBlock changes
     * only that bit and keeps the rest.
     */
    private static final EntityDataAccessor<Byte> CLIMBING = SynchedEntityData.m_135353_(EntityPondSnail.class, EntityDataSerializers.f_135027_);

    public final ActionState actionHide;
    public final ActionState actionOpen;

    /**
     * Ticked once per tick in m_8119_; built with "open", 100 and 30, and its condition holds only
     * while the hide action plays.
     */
    private RandomTickAction randomShowAction = new RandomTickAction("open", 100,30, entity -> isHiding());

    /**
     * Not a synced entry, so only the side that runs the climb logic sees changes to it.
     */
    private int climbDelayTicks = 0;

    public EntityPondSnail(EntityType<? extends BaseAnimal> animal, Level level) {
        super(animal, level);
        this.f_21365_ = new LookControlSmart(this);
        this.actionHide = actionController.getActionByName("hide");
        this.actionOpen = actionController.getActionByName("open");
        // A path cost of 0 for water and water-border cells lets the navigator route through water
        // as freely as through open ground.
        this.m_21441_(BlockPathTypes.WATER, 0);
        this.m_21441_(BlockPathTypes.WATER_BORDER, 0);
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficultyInstance, MobSpawnType spawnType, @Nullable SpawnGroupData p_240119_, @Nullable CompoundTag tag) {
        SpawnGroupData spawndata = super.m_6518_(level, difficultyInstance, spawnType, p_240119_, tag);
        // Runs after the parent's setup, so the gender always ends as HERMAPHRODITE whatever the
        // parent chose.
        this.setGender(GenderType.HERMAPHRODITE);
        return spawndata;
    }

    public boolean m_6914_(LevelReader p_29382_) {
        return p_29382_.m_45784_(this);
    }

    protected PathNavigation m_6037_(Level worldIn) {
        // Paths are built by WallClimberNavigation instead of the ground navigator set up by the
        // parent.
        return new WallClimberNavigation(this, worldIn);
    }

    protected void m_8097_() {
        super.m_8097_();
        // Defaults: climb flag clear, attached to the floor (DOWN), with DOWN also as the previous
        // face.
        this.f_19804_.m_135372_(CLIMBING, (byte) 0);
        this.f_19804_.m_135372_(ATTACHED_FACE, Direction.DOWN);
        this.f_19804_.m_135372_(PREV_ATTACHED_FACE, Direction.DOWN);
    }

    public boolean canTrample(BlockState state, BlockPos pos, float fallDistance) {
        return false;
    }

    @Override
    public boolean canLook() {
        // Looking is blocked during hide or open only on the floor; a snail clinging to a wall
        // keeps its look control.
        if (isHidingOrShowing() && !isClimbing())
            return false;

        return super.canLook();
    }

    /**
     * Left empty, so the parent's handling for these calls never runs for this snail.
     */
    protected void m_7840_(double p_29370_, boolean p_29371_, BlockState p_29372_, BlockPos p_29373_) {
    }

    protected void m_6763_(BlockState blockState) {
    }

    public boolean m_6040_() {
        return true;
    }

    public boolean m_6673_(DamageSource p_29499_) {
        // Adds immunity to the damage type f_268612_ on top of whatever the parent already
        // rejects.
        return p_29499_.m_276093_(DamageTypes.f_268612_) || super.m_6673_(p_29499_);
    }

    public boolean m_6147_() {
        return this.isBesideClimbableBlock();
    }

    @Override
    public boolean isBesideClimbableBlock() {
        // A set bit alone is not enough: with the face at DOWN this still returns false, so floor
        // contact never counts as climbing.
        return (this.f_19804_.m_135370_(CLIMBING) & 1) != 0 && getAttachmentFacing() != Direction.DOWN;
    }

    @Override
    public void setBesideClimbableBlock(boolean p_70839_1_) {
        byte b0 = this.f_19804_.m_135370_(CLIMBING);
        if (p_70839_1_) {
            // OR with 1 sets bit 0; AND with -2 (all bits but the lowest) clears only bit 0, so 3
            // becomes 2 and 2 stays 2.
            b0 = (byte) (b0 | 1);
        } else {
            b0 = (byte) (b0 & -2);
        }

        this.f_19804_.m_135381_(CLIMBING, b0);
    }

    protected void m_7324_(Entity p_29484_) {
    }

    @Override
    public void setAttachmentDirection(Direction direction) {
        // The previous face is recorded only on a real change, so repeated calls with the same
        // direction keep the older previous face intact.
        if (getAttachmentFacing() != direction) {
            setPreviousAttachmentDirection(getAttachmentFacing());
            this.f_19804_.m_135381_(ATTACHED_FACE, direction);
        }
    }

    public void setPreviousAttachmentDirection(Direction direction) {
        this.f_19804_.m_135381_(PREV_ATTACHED_FACE, direction);
    }

    public Direction getAttachmentFacing() {
        return this.f_19804_.m_135370_(ATTACHED_FACE);
    }

    public Direction getPreviousAttachmentDirection() {
        return this.f_19804_.m_135370_(PREV_ATTACHED_FACE);
    }

    @Override
    public int getClimbDelayTicks() {
        return climbDelayTicks;
    }

    @Override
    public void setClimbDelayTicks(int ticks) {
        this.climbDelayTicks = ticks;
    }

    public void m_8119_() {
        super.m_8119_();
        // Climbing is frozen during hide or open, so the shell animation is not disturbed by face
        // changes; 2 and 0.05 go to climbTick.
        if(!isHidingOrShowing()) {
            climbTick(2,.05f);
        }
        randomShowAction.tick(this);
    }

    public void m_7023_(Vec3 vec3) {
        // Same as walking: only vertical motion passes while hiding or showing.
        if(isHidingOrShowing()){
            vec3 = vec3.m_82542_(0.0, 1.0, 0.0);
        }
        super.m_7023_(vec3);
    }

    public boolean isHiding() {
        return actionController.is(actionHide);
    }

    public boolean isHidingOrShowing(){
        return actionController.is(actionHide, actionOpen);
    }

    public void jumpInFluid(FluidType p_204062_) {
    }

    public double getFluidMotionScale(FluidType p_204067_) {
        return 1.0;
    }

    public boolean m_6063_() {
        return false;
    }

    protected float m_6108_() {
        return 0.0F;
    }

    public int m_8132_() {
        return 1;
    }

    public int m_8085_() {
        return 3;
    }

    protected void m_7355_(BlockPos p_29360_, BlockState p_29361_) {
    }

    public void m_267651_(boolean flying) {
        // f1 is the length of (dx, 0.5*dy, dz), so vertical travel on walls drives the walk
        // animation at half weight; times 16 and capped at 1, a move of 0.03 gives 0.48 and any
        // move of 0.0625 or more gives 1.
        float f1 = (float) Mth.m_184648_(this.m_20185_() - this.f_19854_, 0.5F * (this.m_20186_() - this.f_19855_), this.m_20189_() - this.f_19856_);
        float f2 = Math.min(f1 * 16.0F, 1.0F);
        this.f_267362_.m_267566_(f2, 0.4F);
    }

    @Override
    public boolean m_6469_(DamageSource p_219960_, float p_219961_) {
        // Runs before the parent decides whether the hit lands, so even a rejected hit starts
        // hiding and clears the climb flag; the face is written directly, so PREV_ATTACHED_FACE is
        // not updated.
        actionController.playAction(actionHide);
        this.f_19804_.m_135381_(CLIMBING, (byte) 0);
        this.f_19804_.m_135381_(ATTACHED_FACE, Direction.DOWN);
        return super.m_6469_(p_219960_, p_219961_);
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource p_21239_) {
        return SoundEvents.f_12386_;
    }

    @Nullable
    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12386_;
    }

    public static boolean checkSnailSpawnRules(EntityType snail, LevelAccessor worldIn, MobSpawnType spawnReasonIn, BlockPos pos, RandomSource rand) {
        // All four must hold: block two below tagged UNDERWATER_SPAWNABLE, y greater than m_5736_
        // minus 13 (with 63, y of 51 or more), the fluid one below in tag f_13131_, and the block
        // one above equal to Blocks.f_49990_.
        return worldIn.m_8055_(pos.m_7495_().m_7495_()).m_204336_(TDETags.Blocks.UNDERWATER_SPAWNABLE) && pos.m_123342_() > worldIn.m_5736_() - 13 && worldIn.m_6425_(pos.m_7495_()).m_205070_(FluidTags.f_13131_) && worldIn.m_8055_(pos.m_7494_()).m_60713_(Blocks.f_49990_);
    }

    public static class Goals {

        public static class LayEgg<T extends BaseAnimal> extends GoalLayEgg<T> {

            public LayEgg(T mob, float speed) {
                // The egg state passed up is the default SEAGRASS_EGGS state, and positions come
                // from PositionChooser.SEAGRASS.
                super(mob, TDEBlocks.SEAGRASS_EGGS.get().m_49966_(), speed);
                setPositionChooser(PositionChooser.SEAGRASS);
            }

            @Override
            public void m_8037_() {
                // Nothing happens until the parent goal has chosen layPos.
                if (layPos != null) {
                    Vec3 position = Vec3.m_82512_(layPos);
                    // A new path is requested only when m_26571_ reports true, so an ongoing route
                    // is not restarted every tick.
                    if(mob.m_21573_().m_26571_()) {
                        mob.m_21573_().m_26519_(position.f_82479_, position.f_82480_, position.f_82481_, speed);
                    }
                    mob.m_21563_().m_24964_(position);
                    // m_20275_ to the block centre is compared with getReachDistance(2); only
                    // inside that range does layTicks advance.
                    if (mob.m_20275_(position.f_82479_, position.f_82480_, position.f_82481_) < mob.getReachDistance(2)) {
                        layTicks++;
                        // Every 20 counted ticks, level event 2001 is sent with the state id of
                        // the block at layPos.
                        if (layTicks % 20 == 0) {
                            mob.m_9236_().m_46796_(2001, layPos, Block.m_49956_(mob.m_9236_().m_8055_(layPos)));
                        }
                        // Once layTicks passes m_183277_(100), pregnancy is cleared first and the
                        // block then at layPos decides which egg block replaces it.
                        if (layTicks > m_183277_(100)) {
                            mob.setPregnant(false);
                            BlockState oldState = mob.m_9236_().m_8055_(layPos);
                            // Blocks.f_50037_ becomes SEAGRASS_EGGS with flag 3; Blocks.f_50038_
                            // becomes a two-block TALL_SEAGRASS_EGGS, LOWER at layPos and UPPER
                            // above, each with flag 19; any other block is left unchanged.
                            if (oldState.m_60713_(Blocks.f_50037_)) {
                                mob.m_9236_().m_7731_(layPos, TDEBlocks.SEAGRASS_EGGS.get().m_49966_(), 3);
                            } else if (oldState.m_60713_(Blocks.f_50038_)) {
                                mob.m_9236_().m_7731_(layPos, TDEBlocks.TALL_SEAGRASS_EGGS.get().m_49966_().m_61124_(BlockTallSeaGrassEggs.f_154740_, DoubleBlockHalf.LOWER), 19);
                                mob.m_9236_().m_7731_(layPos.m_7494_(), TDEBlocks.TALL_SEAGRASS_EGGS.get().m_49966_().m_61124_(BlockTallSeaGrassEggs.f_154740_, DoubleBlockHalf.UPPER), 19);
                            }
                        }
                    }
                }
            }

            public static class Builder extends GoalLayEgg.Builder {
                @Override
                public CustomGoal<? extends BaseAnimal> create(BaseAnimal mob) {
                    // Reads the configured speedModifier as a float when the goal is built for a
                    // mob.
                    return new LayEgg<>(mob, speedModifier.getFloat());
                }
            }
        }
    }
}
