// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.LevelAccessor: reading and writing a level (block changes,
// entities, sounds, particles, level events, scheduled ticks, game events).
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.Vec3;

public interface LevelAccessor extends LevelReader {
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    default boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    boolean m_7471_(BlockPos pos, boolean moving);

    default boolean m_46961_(BlockPos pos, boolean drop) { return m_46953_(pos, drop, null); }

    default boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity entity) { return m_7740_(pos, drop, entity, 512); }

    boolean m_7740_(BlockPos pos, boolean drop, @Nullable Entity entity, int recursionLeft);

    boolean m_7967_(Entity entity);

    RandomSource m_213780_();

    long m_46467_();

    long m_8044_();

    GameRules m_46469_();

    Difficulty m_46791_();

    DifficultyInstance m_6436_(BlockPos pos);

    @Nullable
    MinecraftServer m_7654_();

    void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

    void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz);

    void m_5898_(@Nullable Player player, int type, BlockPos pos, int data);

    default void m_46796_(int type, BlockPos pos, int data) { m_5898_(null, type, pos, data); }

    void m_186460_(BlockPos pos, Block block, int delay);

    void m_186469_(BlockPos pos, Fluid fluid, int delay);

    void m_214171_(GameEvent event, Vec3 pos, GameEvent.Context context);

    default void m_220407_(GameEvent event, BlockPos pos, GameEvent.Context context) {
        m_214171_(event, net.minecraft.world.phys.Vec3.m_82512_(pos), context);
    }

    default void m_220400_(@Nullable Entity entity, GameEvent event, Vec3 pos) {
        m_214171_(event, pos, new GameEvent.Context(entity, null));
    }

    default void m_151545_(@Nullable Entity entity, GameEvent event, BlockPos pos) {
        m_214171_(event, net.minecraft.world.phys.Vec3.m_82512_(pos), new GameEvent.Context(entity, null));
    }

    default <T> HolderGetter<T> m_246945_(ResourceKey<? extends Registry<? extends T>> key) {
        return m_9598_().m_255025_(key);
    }
}
