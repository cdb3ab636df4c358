/*
 * Egg-bearing seagrass that hatches pond snails. Its m_214148_ grows it into the two-block
 * TDEBlocks.TALL_SEAGRASS_EGGS form when the block above matches Blocks.f_49990_. Its m_213898_
 * sometimes turns it into plain Blocks.f_50037_ and releases young snails at its position.
 */
package ru.dordalia.thedawnera.common.block.eggs;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SeagrassBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.TallSeagrassBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.block.TDEBlocks;
import ru.dordalia.thedawnera.common.entity.TDEEntities;

public class BlockSeaGrassEggs extends SeagrassBlock{

    public BlockSeaGrassEggs() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283864_)
                .m_280170_().m_60977_()
                .m_60910_().m_60966_()
                .m_60918_(SoundType.f_56752_)
                .m_278166_(PushReaction.DESTROY)
        );
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource randomSource, BlockPos blockPos, BlockState blockState) {
        // tallState keeps the default value of the DoubleBlockHalf property for the bottom block,
        // while tallStateDouble switches that property to UPPER for the block above, so the two
        // writes form one tall plant.
        BlockState tallState = TDEBlocks.TALL_SEAGRASS_EGGS.get().m_49966_();
        BlockState tallStateDouble = tallState.m_61124_(TallSeagrassBlock.f_154740_, DoubleBlockHalf.UPPER);
        BlockPos abovePos = blockPos.m_7494_();
        // Both halves are written only when the block above passes this check; otherwise nothing
        // changes and the short egg block stays.
        if (level.m_8055_(abovePos).m_60713_(Blocks.f_49990_)){
            level.m_7731_(blockPos,tallState,2);
            level.m_7731_(abovePos,tallStateDouble,2);
        }
    }

    /**
     * The random roll gates everything. On a miss the block is untouched; on a hit the eggs are
     * gone, since the replacement is a block of another type.
     */
    @Override
    public void m_213898_(BlockState blockState, ServerLevel level, BlockPos blockPos, RandomSource randomSource) {
        if (RandomUtils.doWithChance(randomSource, 25)) {
            level.m_5594_(null, blockPos, SoundEvents.f_215685_, SoundSource.BLOCKS, 0.7F, 0.9F + randomSource.m_188501_() * 0.2F);
            // The sound plays before the swap, and the level event below is given the id of the
            // old egg state from blockState, not the new block.
            level.m_7731_(blockPos, Blocks.f_50037_.m_49966_(), 19);
            level.m_46796_(2001, blockPos, Block.m_49956_(blockState));
            // Each hatching releases between 1 and 4 snails, as RandomUtils.randomInt bounds them.
            // Each gets -24000 via m_146762_ and stands at the block centre plus up to 0.25 in x
            // and z; at block x 10 with a draw of 0.1 the snail stands at x 10.6.
            int snailCount = RandomUtils.randomInt(randomSource, 1, 4);
            for (int i = 0; i < snailCount; i++) {
                AgeableMob mob = TDEEntities.POND_SNAIL.get().m_20615_(level);
                // m_20615_ may give null, and that snail is then skipped without a retry, so fewer
                // than snailCount may appear.
                if (mob != null) {
                    mob.m_6518_(level, level.m_6436_(blockPos), MobSpawnType.BREEDING, null, null);
                    mob.m_146762_(-24000);
                    mob.m_7678_(blockPos.m_123341_() + 0.5 + RandomUtils.randomFloat(-0.25f,0.25f), blockPos.m_123342_(), blockPos.m_123343_() + 0.5 + RandomUtils.randomFloat(-0.25f,0.25f), 0.0F, 0.0F);
                    level.m_7967_(mob);
                }
            }
        }
    }
}
