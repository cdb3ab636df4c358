/*
 * Two-block egg seagrass whose halves act as one plant. When either half wins the random roll in
 * m_213898_, it replaces itself and its partner with Blocks.f_50038_ halves of the same
 * DoubleBlockHalf value and spawns young pond snails. Picking either half gives the short
 * TDEBlocks.SEAGRASS_EGGS item through m_7397_.
 */
package ru.dordalia.thedawnera.common.block.eggs;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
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

/**
 * Two-block form of the snail eggs. Both halves are turned back into tall seagrass together.
 */
public class BlockTallSeaGrassEggs extends TallSeagrassBlock{

    public BlockTallSeaGrassEggs() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283864_)
                .m_280170_()
                .m_60910_()
                .m_60977_()
                .m_60966_()
                .m_60918_(SoundType.f_56752_)
                .m_278166_(PushReaction.DESTROY)
        );
    }

    /**
     * Returns the short egg seagrass item for either half, ignoring blockPos and blockState.
     */
    @Override
    public ItemStack m_7397_(BlockGetter blockGetter, BlockPos blockPos, BlockState blockState) {
        return new ItemStack(TDEBlocks.SEAGRASS_EGGS.get());
    }

    /**
     * Either half can get this tick, and whichever half wins the roll does the work for both. The
     * snails appear at that half's own position, so a tick on the upper half spawns them one block
     * higher than a tick on the lower half.
     */
    @Override
    public void m_213898_(BlockState blockState, ServerLevel level, BlockPos blockPos, RandomSource randomSource) {
        if (RandomUtils.doWithChance(randomSource, 25)) {
            level.m_5594_(null, blockPos, SoundEvents.f_215685_, SoundSource.BLOCKS, 0.7F, 0.9F + randomSource.m_188501_() * 0.2F);
            // Copies this half's f_154740_ value so the replacement is the matching half of
            // f_50038_. The other half is replaced the same way so both halves stay one plant.
            level.m_7731_(blockPos, Blocks.f_50038_.m_49966_().m_61124_(f_154740_, blockState.m_61143_(f_154740_)), 19);
            // A LOWER half looks up for its partner and an UPPER half looks down; the lower half
            // at y 62 checks y 63.
            BlockPos otherPos = blockState.m_61143_(f_154740_) == DoubleBlockHalf.LOWER ? blockPos.m_7494_() : blockPos.m_7495_();
            BlockState otherState = level.m_8055_(otherPos);
            // The partner is rewritten only if it is still this block, so when one half is already
            // gone, whatever block stands there is left as it is.
            if (otherState.m_60713_(this)) {
                level.m_7731_(otherPos, Blocks.f_50038_.m_49966_().m_61124_(f_154740_, otherState.m_61143_(f_154740_)), 19);
            }
            // The level event uses the egg state read before the swap, through Block.m_49956_.
            level.m_46796_(2001, blockPos, Block.m_49956_(blockState));
            // As in the short form, 1 to 4 snails are made per hatching. Each gets -24000 from
            // m_146762_ and stands within 0.25 of the block centre in x and z. A null from
            // m_20615_ just skips that snail.
            int snailCount = RandomUtils.randomInt(randomSource, 1, 4);
            for (int i = 0; i < snailCount; i++) {
                AgeableMob mob = TDEEntities.POND_SNAIL.get().m_20615_(level);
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
