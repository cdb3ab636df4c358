// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerLevel: the integrated server's level. Its tick advances
// time, runs due scheduled block ticks, random-ticks blocks (randomTickSpeed out of 4096 per block per tick) and ticks
// every entity that is not a passenger (passengers ride-tick through their vehicle), then drops removed entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEventListener;

public class ServerLevel extends Level implements ServerLevelAccessor {
    @Nullable
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final StructureManager structureManager = new StructureManager(this);

    public ServerLevel(@Nullable MinecraftServer server, Level.Storage storage) {
        super(false, storage);
        this.server = server;
    }

    public ServerLevel(@Nullable MinecraftServer server, long seed) {
        this(server, new Level.Storage(seed));
    }

    @Override
    public ServerLevel m_6018_() { return this; }

    @Nullable
    @Override
    public MinecraftServer m_7654_() { return server; }

    public ServerChunkCache m_7726_() { return chunkSource; }

    public StructureManager m_215010_() { return structureManager; }

    public BlockPos m_220360_() { return storage.spawnPos; }

    public boolean m_201918_(BlockPos pos) { return true; }

    public List<GameEventListener> gameEventListeners() { return storage.gameEventListeners; }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> list = new ArrayList<>();
        for (Entity e : allEntities()) if (e instanceof ServerPlayer p) list.add(p);
        return list;
    }

    @Override
    public boolean m_7967_(Entity entity) {
        if (!super.m_7967_(entity)) return false;
        entity.m_213651_((listener, level) -> listener.m_223641_(level));
        return true;
    }

    /**
     * Only records the call and returns count, whereas Minecraft sends the particles to the
     * players in range and returns how many players it sent them to.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        recordedCalls.add(new Call("sendParticles", particle, x, y, z, count, dx, dy, dz, speed));
        return count;
    }

    /** Random-ticks the block at pos, as the tick does by chance. */
    public void randomTick(BlockPos pos) {
        BlockState state = m_8055_(pos);
        if (state.m_60823_()) state.m_222972_(this, pos, f_46441_);
    }

    /**
     * Ignores hasTimeLeft, which Minecraft's level tick passes on to its chunk source.
     */
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        tick();
    }

    public void tick() {
        storage.gameTime++;
        if (m_46469_().m_46207_(GameRules.f_46140_)) storage.dayTime++;
        tickScheduled();
        tickRandomBlocks();
        if (m_46469_().m_46207_(GameRules.f_46134_)) tickSpawning();
        for (Entity entity : allEntities()) {
            if (!entity.m_213877_() && !entity.m_20159_()) {
                entity.m_8119_();
                tickPassengers(entity);
            }
        }
        Iterator<Map.Entry<Integer, Entity>> it = storage.entities.entrySet().iterator();
        while (it.hasNext()) {
            Entity e = it.next().getValue();
            if (e.m_213877_()) {
                it.remove();
                e.m_213651_((listener, level) -> listener.m_223634_(level));
            }
        }
    }

    /** Natural spawning: each tick, each category under its cap gets one try at a random spot within 40 blocks of each player. */
    private void tickSpawning() {
        for (ServerPlayer player : m_6907_()) {
            BlockPos around = player.m_20183_();
            int x = around.m_123341_() + f_46441_.m_188503_(80) - 40;
            int z = around.m_123343_() + f_46441_.m_188503_(80) - 40;
            int top = storage.seaLevel + 16;
            while (top > storage.seaLevel - 16 && m_8055_(new BlockPos(x, top, z)).m_60795_()) top--;
            BlockPos pos = new BlockPos(x, top + 1 - f_46441_.m_188503_(Math.max(1, top + 2 - (storage.seaLevel - 16))), z);
            for (MobCategory category : MobCategory.values()) {
                if (category == MobCategory.MISC) continue;
                int count = 0;
                // Counts every entity of the category in the level against the category's raw cap,
                // unlike Minecraft, which scales the cap by the number of spawnable chunks around
                // players.
                for (Entity e : allEntities()) if (e.m_6095_().m_20674_() == category) count++;
                if (count < category.m_21608_()) NaturalSpawner.m_47038_(category, this, pos);
            }
        }
    }

    private void tickPassengers(Entity vehicle) {
        for (Entity passenger : List.copyOf(vehicle.m_20197_())) {
            if (!passenger.m_213877_() && passenger.m_20202_() == vehicle) {
                passenger.m_6083_();
                tickPassengers(passenger);
            }
        }
    }

    private void tickScheduled() {
        List<ScheduledTick> due = new ArrayList<>();
        storage.scheduledTicks.removeIf(t -> {
            if (t.dueTime() <= storage.gameTime) {
                due.add(t);
                return true;
            }
            return false;
        });
        for (ScheduledTick t : due) {
            BlockState state = m_8055_(t.pos());
            if (state.m_60713_(t.block())) state.m_222963_(this, t.pos(), f_46441_);
        }
    }

    private void tickRandomBlocks() {
        int speed = m_46469_().m_46215_(GameRules.f_46143_);
        if (speed <= 0) return;
        List<BlockPos> picked = new ArrayList<>();
        for (Map.Entry<BlockPos, BlockState> e : storage.blocks.entrySet()) {
            // Gives each randomly ticking block its own chance of speed in 4096 per tick, so with
            // speed 3 a block ticks about 3 times in 4096 ticks; Minecraft instead picks speed
            // random positions in each 16x16x16 section, which gives the same average rate.
            if (e.getValue().m_60823_() && f_46441_.m_188503_(4096) < speed) picked.add(e.getKey());
        }
        for (BlockPos pos : picked) randomTick(pos);
    }
}
