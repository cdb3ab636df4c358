/*
 * Egg block variant that can hold water. It adds the WATERLOGGED flag to the parent's hatch and
 * egg-count states and lets eggs hatch only while that flag is set. Placement sets the flag from
 * the fluid already at the spot, neighbour updates schedule a fluid tick while the block is
 * waterlogged, and m_5888_ reports a fluid for waterlogged states. Trampling and stacking come
 * unchanged from TDEBlockEgg.
 */
package ru.dordalia.thedawnera.common.block.eggs;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

import org.jetbrains.annotations.Nullable;

import ru.dordalia.thedawnera.common.block.BlockShapeBuilder;

public class TDEBlockFishEgg extends TDEBlockEgg implements SimpleWaterloggedBlock {

    /**
     * Static, so it is already set when the parent constructor calls addStates during
     * forceRegisterState, before any instance field of this class is assigned.
     */
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    public TDEBlockFishEgg(
            Supplier<? extends EntityType<? extends AgeableMob>> entityType,
            BlockShapeBuilder blockShapeBuilder,
            int maxHatchLevel,
            int maxEggs
    ) {
        // The same properties as the parent's short constructor except the sound type, which is
        // SoundType.f_222466_ instead of the egg sound.
        super(
                BlockBehaviour.Properties.m_284310_()
                        .m_284180_(MapColor.f_283761_)
                        .m_280606_()
                        .m_60978_(0.5F)
                        .m_60918_(SoundType.f_222466_)
                        .m_60977_()
                        .m_60955_()
                        .m_278166_(PushReaction.DESTROY),
                entityType,
                blockShapeBuilder,
                maxHatchLevel,
                maxEggs
        );
    }

    public TDEBlockFishEgg(BlockBehaviour.Properties properties,
                          Supplier<? extends EntityType<? extends AgeableMob>> entityType,
                          BlockShapeBuilder blockShapeBuilder,
                          int maxHatchLevel,
                          int maxEggs
    ) {
        super(properties, entityType, blockShapeBuilder, maxHatchLevel, maxEggs);
    }

    @Override
    public void setupBlockState(BlockState blockState) {
        super.setupBlockState(blockState);
        blockState.m_61124_(WATERLOGGED, false);
    }

    /**
     * Runs from inside the parent constructor through forceRegisterState. It adds only the static
     * WATERLOGGED, so it depends on nothing this class would set later.
     */
    @Override
    public void addStates(StateDefinition.Builder<Block, BlockState> builder) {
        super.addStates(builder);
        builder.m_61104_(WATERLOGGED);
    }

    /**
     * Without water the parent's hatching roll is skipped and only m_213897_ runs, so a dry egg
     * never advances its stage or hatches, however many ticks pass.
     */
    @Override
    public void m_213898_(BlockState blockState, ServerLevel level, BlockPos blockPos, RandomSource randomSource) {
        if (blockState.m_61143_(WATERLOGGED)) {
            super.m_213898_(blockState, level, blockPos, randomSource);
        } else {
            this.m_213897_(blockState, level, blockPos, randomSource);
        }
    }

    /**
     * Replaces the parent's handling without calling super. It schedules a tick for this block
     * with m_7198_ as the delay and sends level event 2005 only for waterlogged states, and only
     * when f_46443_ is false.
     */
    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        level.m_186460_(pos, this, this.m_7198_());
        if (state.m_61143_(WATERLOGGED) && !level.f_46443_) {
            level.m_46796_(2005, pos, 0);
        }
    }

    /**
     * The flag is true only when the fluid at the target position is of type Fluids.f_76193_. It
     * is set on whatever state the parent returns, including a stack that has just grown by one
     * egg.
     */
    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext placeContext) {
        FluidState fluidstate = placeContext.m_43725_().m_6425_(placeContext.m_8083_());
        boolean flag = fluidstate.m_76152_() == Fluids.f_76193_;
        return super.m_5573_(placeContext).m_61124_(WATERLOGGED, flag);
    }

    /**
     * While the block is waterlogged, each neighbour change schedules a Fluids.f_76193_ tick at
     * this position, delayed by that fluid's m_6718_, before the parent handles the update.
     */
    @Override
    public BlockState m_7417_(BlockState blockState, Direction direction, BlockState blockStateUpdate, LevelAccessor levelAccessor, BlockPos blockPos, BlockPos blockPosUpdate) {
        if (blockState.m_61143_(WATERLOGGED)) {
            levelAccessor.m_186469_(blockPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(levelAccessor));
        }
        return super.m_7417_(blockState, direction, blockStateUpdate, levelAccessor, blockPos, blockPosUpdate);
    }

    /**
     * Waterlogged states report the Fluids.f_76193_ state from m_76068_(false), and dry states
     * defer to the parent.
     */
    @Override
    public FluidState m_5888_(BlockState blockState) {
        return blockState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(blockState);
    }
}
