// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockBehaviour: the overridable block hooks,
// with plain defaults, and the Properties builder.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties f_60439_;
    protected final boolean f_60443_;

    public BlockBehaviour(Properties properties) {
        this.f_60439_ = properties;
        this.f_60443_ = properties.hasCollision;
    }

    public Properties properties() { return f_60439_; }

    public boolean m_6724_(BlockState state) { return f_60439_.isRandomlyTicking; }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        m_213897_(state, level, pos, random);
    }

    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
    }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
    }

    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    public boolean m_6864_(BlockState state, BlockPlaceContext ctx) {
        return f_60439_.replaceable && (ctx.m_43722_().m_41619_() || !ctx.m_43722_().m_150930_(m_5456_()));
    }

    public abstract net.minecraft.world.item.Item m_5456_();

    public BlockState m_7417_(BlockState state, Direction dir, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        return state;
    }

    public FluidState m_5888_(BlockState state) { return Fluids.f_76191_.m_76145_(); }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return Shapes.m_83144_(); }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return f_60443_ ? state.m_60651_(level, pos, ctx) : Shapes.m_83040_();
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; }

    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        // Differs from the game: land uses the occlusion and collision test instead of a
        // full-block collision shape, water accepts any fluid of this state instead of water at
        // the position, and air always gives false where the game applies the land rule.
        return type == PathComputationType.LAND ? !state.m_60796_(level, pos) : type == PathComputationType.WATER && !state.m_60819_().m_76178_();
    }

    public static class Properties {
        public MapColor mapColor = MapColor.f_283808_;
        public SoundType soundType = SoundType.f_56742_;
        public float destroyTime;
        public float explosionResistance;
        public boolean isRandomlyTicking;
        public boolean hasCollision = true;
        public boolean canOcclude = true;
        public boolean forceSolidOn;
        public boolean replaceable;
        public boolean requiresCorrectToolForDrops;
        public boolean isAir;
        public float friction = 0.6F;
        public PushReaction pushReaction = PushReaction.NORMAL;
        public ToIntFunction<BlockState> lightEmission = s -> 0;

        public static Properties m_284310_() { return new Properties(); }

        public static Properties m_60926_(BlockBehaviour other) {
            // isAir is not copied here, while the game's copy keeps it, so a copy of an air
            // block's properties is not air in this stub.
            Properties o = other.f_60439_, p = new Properties();
            p.mapColor = o.mapColor;
            p.soundType = o.soundType;
            p.destroyTime = o.destroyTime;
            p.explosionResistance = o.explosionResistance;
            p.isRandomlyTicking = o.isRandomlyTicking;
            p.hasCollision = o.hasCollision;
            p.canOcclude = o.canOcclude;
            p.forceSolidOn = o.forceSolidOn;
            p.replaceable = o.replaceable;
            p.requiresCorrectToolForDrops = o.requiresCorrectToolForDrops;
            p.friction = o.friction;
            p.pushReaction = o.pushReaction;
            p.lightEmission = o.lightEmission;
            return p;
        }

        public Properties m_284180_(MapColor c) { mapColor = c; return this; }

        public Properties m_60918_(SoundType s) { soundType = s; return this; }

        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }

        public Properties m_60913_(float destroy, float resistance) {
            destroyTime = destroy;
            explosionResistance = Math.max(0.0F, resistance);
            return this;
        }

        public Properties m_60966_() { return m_60978_(0.0F); }

        public Properties m_60977_() { isRandomlyTicking = true; return this; }

        public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; }

        public Properties m_60955_() { canOcclude = false; return this; }

        public Properties m_280606_() { forceSolidOn = true; return this; }

        public Properties m_280170_() { replaceable = true; return this; }

        public Properties m_60999_() { requiresCorrectToolForDrops = true; return this; }

        public Properties m_60911_(float f) { friction = f; return this; }

        public Properties m_278166_(PushReaction r) { pushReaction = r; return this; }

        public Properties m_60953_(ToIntFunction<BlockState> light) { lightEmission = light; return this; }

        public Properties m_60996_() { isAir = true; return this; }
    }
}
