/*
 * Steers a BaseAnimal whose air count m_20146_ has dropped below minAir toward a nearby spot with
 * air. At start and on every m_8037_ call it rescans a small column above the mob for a block that
 * passes givesAir and aims the look control just above it. m_8037_ then pushes the mob along
 * EntityUtils.getDirection with m_6478_. The goal stays active exactly as long as its start
 * condition holds, and it claims both the MOVE and LOOK flags.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.move;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathComputationType;

import ru.astemir.astemirlib.common.entity.EntityUtils;
import ru.astemir.astemirlib.common.math.AVector3f;
import ru.dordalia.thedawnera.common.entity.behaviour.ai.goal.CustomGoal;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.ai.CustomGoalFactory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.io.json.JsonField;

public class GoalTryToFindAir<T extends BaseAnimal> extends CustomGoal<T> {

    /**
     * Threshold compared against m_20146_; Builder defaults it to 150.
     */
    private int minAir;
    private double speedModifier;

    public GoalTryToFindAir(T mob, double speedModifier, int minAir) {
        super(mob);
        this.speedModifier = speedModifier;
        this.minAir = minAir;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }


    @Override
    public boolean m_8036_() {
        // Depends only on the air count; isCanBeUsed is not consulted here.
        return mob.m_20146_() < minAir;
    }

    @Override
    public boolean m_8045_() {
        return m_8036_();
    }

    @Override
    public void m_8056_() {
        findAirPosition();

    }

    private void findAirPosition(){
        // Scans a 3-by-3 column from m_146904_ up to eight blocks above the mob's Y. For example,
        // a mob at x 10.4 covers x 9 to 11.
        Iterable<BlockPos> iterable = BlockPos.m_121976_(Mth.m_14107_(mob.m_20185_() - 1.0D), mob.m_146904_(), Mth.m_14107_(mob.m_20189_() - 1.0D), Mth.m_14107_(mob.m_20185_() + 1.0D), Mth.m_14107_(mob.m_20186_() + 8.0D), Mth.m_14107_(mob.m_20189_() + 1.0D));
        BlockPos airPos = null;
        for(BlockPos blockpos : iterable) {
            if (givesAir(mob.m_9236_(), blockpos)) {
                airPos = blockpos;
                break;
            }
        }
        // With no match, the target defaults to straight up, eight blocks above the mob.
        if (airPos == null){
            airPos = BlockPos.m_274561_(mob.m_20185_(), mob.m_20186_() + 8,mob.m_20189_());
        }
        // Only the look control is aimed here, one block above the found spot; the actual motion
        // happens in m_8037_.
        mob.m_21563_().m_24946_(airPos.m_123341_(), airPos.m_123342_() + 1, airPos.m_123343_());
    }

    /**
     * Rescans on every call, so the target moves with the mob as it rises.
     */
    public void m_8037_() {
        findAirPosition();
        AVector3f dir = EntityUtils.getDirection(mob);
        // The direction is scaled by 0.25 horizontally and 0.33 vertically, then by speedModifier;
        // with speed 2 the factors become 0.5, 0.66 and 0.5.
        mob.m_6478_(MoverType.SELF, dir.toVec3().m_82542_(0.25D,0.33F,0.25D).m_82542_(speedModifier,speedModifier,speedModifier));
    }

    private boolean givesAir(LevelReader levelReader, BlockPos blockPos) {
        BlockState blockstate = levelReader.m_8055_(blockPos);
        // A spot qualifies when its fluid state reports m_76178_ or its block is Blocks.f_50628_,
        // and in either case the block must also pass m_60647_ for LAND pathing.
        return (levelReader.m_6425_(blockPos).m_76178_() || blockstate.m_60713_(Blocks.f_50628_)) && blockstate.m_60647_(levelReader, blockPos, PathComputationType.LAND);
    }

    public static class Builder extends CustomGoalFactory {
        @JsonField("Speed")
        private NumberProperty speedModifier = NumberProperty.uniform(1.0);
        @JsonField("MinAir")
        private NumberProperty minAir = NumberProperty.uniform(150.0);


        @Override
        public CustomGoal<? extends BaseAnimal> create(BaseAnimal animal) {
            return new GoalTryToFindAir(animal,speedModifier.getDouble(),minAir.getInt());
        }
    }
}
