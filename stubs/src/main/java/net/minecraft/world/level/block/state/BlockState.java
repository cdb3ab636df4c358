// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockState: one state of a block; behaviour
// questions are handed to the block.
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableMap;

import net.minecraft.world.level.block.state.properties.Property;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block block, ImmutableMap<Property<?>, Comparable<?>> values) {
        super(block, values);
    }

    public Block m_60734_() { return f_61112_; }

    public Holder<Block> m_204297_() { return BuiltInRegistries.f_256975_.m_263177_(f_61112_); }

    public boolean m_60713_(Block block) { return f_61112_ == block; }

    public boolean m_204336_(TagKey<Block> tag) { return BuiltInRegistries.f_256975_.isInTag(tag, f_61112_); }

    public boolean m_60795_() { return f_61112_.properties().isAir; }

    public FluidState m_60819_() { return f_61112_.m_5888_(this); }

    /**
     * Apart from forceSolidOn, the game judges solidity by the size of the collision shape; here
     * every colliding non-air block without fluid is solid, whatever its shape.
     */
    public boolean m_280296_() { return f_61112_.properties().forceSolidOn || (f_61112_.properties().hasCollision && !m_60795_() && m_60819_().m_76178_()); }

    public boolean m_60815_() { return f_61112_.properties().canOcclude; }

    public boolean m_60823_() { return f_61112_.m_6724_(this); }

    public RenderShape m_60799_() { return f_61112_.m_7514_(this); }

    public SoundType m_60827_() { return f_61112_.properties().soundType; }

    public MapColor m_284242_(BlockGetter level, BlockPos pos) { return f_61112_.properties().mapColor; }

    public PushReaction m_60811_() { return f_61112_.properties().pushReaction; }

    /**
     * The game's seed comes from the position alone; here the block's hash code is added, so two
     * blocks at one position can get different seeds.
     */
    public long m_60726_(BlockPos pos) { return pos.m_121878_() * 31L + f_61112_.hashCode(); }

    public float m_60800_(BlockGetter level, BlockPos pos) { return f_61112_.properties().destroyTime; }

    public int m_60791_() { return f_61112_.properties().lightEmission.applyAsInt(this); }

    /**
     * The game's default asks whether the collision shape is a full cube; here only occlusion,
     * collision and air are checked.
     */
    public boolean m_60796_(BlockGetter level, BlockPos pos) { return f_61112_.properties().canOcclude && f_61112_.properties().hasCollision && !m_60795_(); }

    public boolean m_60767_() { return m_60815_(); }

    /** A face is sturdy where one box of the collision shape covers all of it. */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        // Several boxes that cover a face only together fail this test, while the game's full-face
        // check accepts them.
        int step = face.m_122429_() + face.m_122430_() + face.m_122431_();
        return m_60812_(level, pos).m_83299_().stream().anyMatch(box -> java.util.Arrays.stream(Direction.Axis.values()).allMatch(a ->
                (a == face.m_122434_() && step > 0 || box.m_82340_(a) <= 0.0) && (a == face.m_122434_() && step < 0 || box.m_82374_(a) >= 1.0)));
    }

    public boolean m_60647_(BlockGetter level, BlockPos pos, PathComputationType type) { return f_61112_.m_7357_(this, level, pos, type); }

    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) { return m_60651_(level, pos, CollisionContext.m_82749_()); }

    public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext ctx) { return f_61112_.m_5940_(this, level, pos, ctx); }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return m_60742_(level, pos, CollisionContext.m_82749_()); }

    public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext ctx) { return f_61112_.m_5939_(this, level, pos, ctx); }

    public boolean m_60710_(LevelReader level, BlockPos pos) { return f_61112_.m_7898_(this, level, pos); }

    public boolean m_247087_() { return f_61112_.properties().replaceable; }

    public boolean m_60629_(net.minecraft.world.item.context.BlockPlaceContext ctx) { return f_61112_.m_6864_(this, ctx); }

    public BlockState m_60728_(Direction dir, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        return f_61112_.m_7417_(this, dir, neighbour, level, pos, neighbourPos);
    }

    public void m_222972_(ServerLevel level, BlockPos pos, RandomSource random) { f_61112_.m_213898_(this, level, pos, random); }

    public void m_222963_(ServerLevel level, BlockPos pos, RandomSource random) { f_61112_.m_213897_(this, level, pos, random); }

    public void m_60696_(Level level, BlockPos pos, BlockState oldState, boolean moving) { f_61112_.m_6807_(this, level, pos, oldState, moving); }

    public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean moving) { f_61112_.m_6810_(this, level, pos, newState, moving); }

    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return f_61112_.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    public void m_60682_(Level level, BlockPos pos, Entity entity) { f_61112_.m_7892_(this, level, pos, entity); }

}
