/*
 * Sends a pregnant animal to a chosen spot and places an egg block there. m_8036_ runs a chance
 * check, asks the configured PositionChooser for a target near the mob's block position and stores
 * it in layPos. m_8037_ paths toward layPos until the mob is within reach, then counts layTicks
 * and places the egg once the delay passes, clearing pregnancy. m_8041_ resets layTicks and layPos
 * so the next run starts fresh. The Builder supplies speed, egg block and chooser, the last two
 * read from JSON.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.breed;

import com.google.common.base.Suppliers;
import com.google.gson.JsonObject;

import java.util.EnumSet;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.astemir.astemirlib.common.world.WorldUtils;
import ru.dordalia.thedawnera.common.block.eggs.TDEBlockEgg;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.io.json.JsonField;
import ru.dordalia.thedawnera.common.io.json.TDEGsonUtils;

public class GoalLayEgg<T extends BaseAnimal> extends CustomGoal<T> {
    protected double speed;
    /**
     * Target block for the egg; set by m_8036_, read by m_8037_ and m_8045_, cleared by m_8041_.
     */
    protected BlockPos layPos;
    private BlockState eggBlock;
    /**
     * Each constant wraps a PosFunc that returns a candidate position, or null when none of its
     * attempts succeed.
     */
    public enum PositionChooser {
        WATER((mob, from) -> {
            LevelAccessor world = mob.m_9236_();
            RandomSource random = mob.m_217043_();
            int range = 20;
            // Up to 20 random columns are tried; subtracting range / 2 centres the random x and z
            // offsets on from, while y stays at from's level.
            for (int i = 0; i < 20; i++) {
                BlockPos seafloor = from.m_7918_(
                    random.m_188503_(range) - range / 2,
                    0,
                    random.m_188503_(range) - range / 2
                );
                // Sink through the water column down to the floor block
                while(world.m_6425_(seafloor).m_205070_(FluidTags.f_13131_) && seafloor.m_123342_() > 1) {
                    seafloor = seafloor.m_7495_();
                }
                BlockState floorState = world.m_8055_(seafloor);
                // The egg goes on the block above the floor, not into the floor itself.
                BlockPos destinationPos = seafloor.m_7494_();
                // Any of the three floor blocks, with water above it.
                if((floorState.m_60713_(Blocks.f_49992_) || floorState.m_60713_(Blocks.f_49994_) || floorState.m_60713_(Blocks.f_50129_)) && world.m_6425_(destinationPos).m_205070_(FluidTags.f_13131_))
                    return destinationPos;
            }
            // Null after all 20 attempts fail, which makes m_8036_ return false.
            return null;
        }),
        LAND((mob, from) -> {
            // LAND ignores from and asks LandRandomPos for a spot within 10 and 10, scored by
            // mob::m_21692_; the vector can be null when nothing is found.
            Vec3 vec = LandRandomPos.m_148503_(mob, 10, 10, mob::m_21692_);
            if(vec != null) {
                BlockPos blockPos = WorldUtils.blockPos(vec);
                // The spot is kept only if the block beneath it is in the BlockTags.f_184228_ tag.
                if(mob.m_9236_().m_8055_(blockPos.m_7495_()).m_204336_(BlockTags.f_184228_))
                    return blockPos;
            }
            return null;
        }),
        SEAGRASS((mob, from) -> {
            LevelAccessor world = mob.m_9236_();
            RandomSource random = mob.m_217043_();
            int range = 5;
            // SEAGRASS tries 5 columns in a 5-wide square; 5 / 2 is 2 in integer division, so
            // offsets stay close to from.
            for (int i = 0; i < 5; i++) {
                BlockPos seafloor = from.m_7918_(
                        random.m_188503_(range) - range / 2,
                        0,
                        random.m_188503_(range) - range / 2
                );
                // Sink through the water column down to the floor block
                while(world.m_6425_(seafloor).m_205070_(FluidTags.f_13131_) && seafloor.m_123342_() > 1) {
                    seafloor = seafloor.m_7495_();
                }
                BlockPos grassPos = seafloor.m_7494_();
                BlockState state = world.m_8055_(grassPos);
                // Unlike WATER, this returns the position of the matching block itself, so the egg
                // takes its place if m_8036_ accepts it.
                if(world.m_8055_(seafloor).m_280296_() && (state.m_60713_(Blocks.f_50037_) || state.m_60713_(Blocks.f_50038_)))
                    return grassPos;
            }
            return null;
        });
        private PosFunc function;
        PositionChooser(PosFunc function) {
            this.function = function;
        }

        public BlockPos getPosition(PathfinderMob mob, BlockPos from) {
            return function.get(mob, from);
        }

        private interface PosFunc {
            BlockPos get(PathfinderMob mob, BlockPos from);
        }
    }

    public GoalLayEgg(T mob, BlockState eggBlock, double speed) {
        super(mob);
        this.speed = speed;
        this.eggBlock = eggBlock;
        // Claims MOVE and LOOK, so the goal doesn't run alongside other goals holding those flags.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }
    /**
     * LAND unless setPositionChooser replaces it.
     */
    protected PositionChooser positionChooser = PositionChooser.LAND;

    @Override
    public boolean m_8036_() {
        if (!isCanBeUsed()) return false;
        if (mob.isSleepingOrResting()) return false;
        // Only a pregnant mob with no m_5448_ target is considered, and only when the 10.0F chance
        // check passes.
        if (mob.isPregnant() && mob.m_5448_() == null && RandomUtils.doWithChance(mob.m_217043_(), 10.0F)) {
            BlockPos blockPos = positionChooser.getPosition(mob, mob.m_20183_());
            if (blockPos != null) {
                layPos = blockPos;
                // The target counts only if m_247087_ holds for the block currently at layPos.
                return mob.m_9236_().m_8055_(layPos).m_247087_();
            }
        }
        return false;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
    }

    @Override
    public boolean m_8045_() {
        if (!isCanBeContinuedToUse()) return false;
        // m_8037_ clears pregnancy once the egg is placed, which ends the goal here.
        return layPos != null && mob.isPregnant();
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
        this.layTicks = 0;
        this.layPos = null;
    }

    /**
     * Counts ticks spent within reach of layPos; reset to 0 in m_8041_.
     */
    protected int layTicks;

    @Override
    public void m_8037_() {
        super.m_8037_();
        if (layPos != null) {
            Vec3 position = Vec3.m_82539_(layPos);
            // In reach when m_20275_ to the centre of layPos is under mob.getReachDistance(2.0);
            // otherwise the else branch moves the mob closer.
            if (mob.m_20275_(position.f_82479_, position.f_82480_, position.f_82481_) < mob.getReachDistance(2.0)) {
                layTicks++;
                // Every 6th tick in reach fires level event 2001 at layPos, passing the id of the
                // block below it.
                if (layTicks % 6 == 0) {
                    mob.m_9236_().m_46796_(2001, layPos, Block.m_49956_(mob.m_9236_().m_8055_(layPos.m_7495_())));
                }
                // If m_183277_(80) returns 80, placement happens on the 81st tick in reach.
                if (layTicks > m_183277_(80)) {
                    // Cleared before placement so m_8045_ fails on the next check and the egg is
                    // placed once per pregnancy.
                    mob.setPregnant(false);
                    // TDEBlockEgg blocks that expose an egg-count property get a count from
                    // RandomUtils.randomInt with bounds 1 and getMaxEggs() + 1; any other block is
                    // placed as given.
                    if(eggBlock.m_60734_() instanceof TDEBlockEgg blockEgg) {
                        if(blockEgg.getPropertyEggCount() != null) {
                            mob.m_9236_().m_7731_(layPos, eggBlock.m_61124_(blockEgg.getPropertyEggCount(), RandomUtils.randomInt(mob.m_217043_(),1,blockEgg.getMaxEggs()+1)), 3);
                        }else{
                            mob.m_9236_().m_7731_(layPos, eggBlock, 3);
                        }
                    }else {
                        mob.m_9236_().m_7731_(layPos, eggBlock, 3);
                    }
                }
            } else {
                // A new path is requested only when m_26571_ or m_26577_ reports true, so a path
                // in progress isn't rebuilt every tick.
                if (mob.m_21573_().m_26571_() || mob.m_21573_().m_26577_()) {
                    mob.m_21573_().m_26536_(mob.m_21573_().m_26524_(position.f_82479_, position.f_82480_, position.f_82481_, 0), speed);
                }
                mob.m_21563_().m_24964_(position);
            }
        }
    }

    /**
     * Returns this so Builder.create can chain it onto the constructor.
     */
    public GoalLayEgg<T> setPositionChooser(PositionChooser positionChooser) {
        this.positionChooser = positionChooser;
        return this;
    }

    public static class Builder extends CustomGoalFactory {
        @JsonField("Speed")
        protected NumberProperty speedModifier = NumberProperty.uniform(1.0);
        private PositionChooser positionChooser = PositionChooser.LAND;
        /**
         * Default egg is the default state of Blocks.f_50578_ unless JSON gives EggBlock.
         */
        private Supplier<BlockState> eggBlock = () -> Blocks.f_50578_.m_49966_();

        @Override
        public CustomGoal<? extends BaseAnimal> create(BaseAnimal animal) {
            return new GoalLayEgg<>(animal, eggBlock.get(), speedModifier.getDouble()).setPositionChooser(positionChooser);
        }

        @Override
        public void deserialize(JsonObject json) {
            if(json.has("EggBlock")) {
                // Memoized so the block state is parsed from the captured json on the first
                // create, then reused for every later create.
                eggBlock = Suppliers.memoize(() -> TDEGsonUtils.parseBlockState(json, "EggBlock"));
            }
            if(json.has("PositionChooser")) {
                // The upper-cased name must match WATER, LAND or SEAGRASS, or valueOf throws
                // IllegalArgumentException.
                positionChooser = PositionChooser.valueOf(json.get("PositionChooser").getAsString().toUpperCase());
            }
        }
    }
}
