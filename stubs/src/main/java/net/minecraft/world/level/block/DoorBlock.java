// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.DoorBlock: a two-high door that opens; an open one is a
// thin panel along one side of its block.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class DoorBlock extends Block {
    public static final BooleanProperty f_52727_ = BlockStateProperties.f_61446_;
    public static final EnumProperty<DoubleBlockHalf> f_52730_ = BlockStateProperties.f_61401_;
    private final boolean wooden;

    public DoorBlock(BlockBehaviour.Properties properties, boolean wooden) {
        super(properties.m_60955_());
        this.wooden = wooden;
        m_49959_(f_49792_.m_61090_().m_61124_(f_52727_, false).m_61124_(f_52730_, DoubleBlockHalf.LOWER));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_52730_, f_52727_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // With no facing or hinge, an open door is always the low-z panel; vanilla picks the side
        // from both.
        return state.m_61143_(f_52727_) ? m_49796_(0, 0, 0, 16, 16, 3) : super.m_5940_(state, level, pos, ctx);
    }

    public boolean m_52815_(BlockState state) { return state.m_61143_(f_52727_); }

    public static boolean m_52745_(Level level, BlockPos pos) {
        return level.m_8055_(pos).m_60734_() instanceof DoorBlock door && door.wooden;
    }

    public void m_153165_(@Nullable Entity entity, Level level, BlockState state, BlockPos pos, boolean open) {
        if (state.m_60713_(this) && state.m_61143_(f_52727_) != open) {
            // Sets both halves and makes no sound, where vanilla sets one half, updates the other
            // by shape and plays a sound.
            level.m_7731_(pos, state.m_61124_(f_52727_, open), 10);
            BlockPos other = state.m_61143_(f_52730_) == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos.m_7495_();
            BlockState otherState = level.m_8055_(other);
            if (otherState.m_60713_(this)) level.m_7731_(other, otherState.m_61124_(f_52727_, open), 10);
        }
    }
}
