// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.Level: blocks by position (air by default), entities by id,
// time, game rules, a seeded random. Sounds, particles, level events and entity events are recorded as plain calls in
// {@link #recordedCalls}. The block/entity storage is a separate object so the client's level can share the server's.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gameevent.GameEventListener;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("dimension")), new ResourceLocation("overworld"));
    public final boolean f_46443_;
    public final RandomSource f_46441_;
    protected final Storage storage;
    private final WorldBorder worldBorder = new WorldBorder();
    private DamageSources damageSources;
    /** Every sound, particle, level event, entity event and game event this level was asked to play, in order. */
    public final List<Call> recordedCalls = java.util.Collections.synchronizedList(new ArrayList<>());

    protected Level(boolean clientSide, Storage storage) {
        this.f_46443_ = clientSide;
        this.storage = storage;
        // The random is seeded from the storage seed, plus one on the client, while vanilla's
        // level random is not seeded from the world seed.
        this.f_46441_ = RandomSource.m_216335_(storage.seed + (clientSide ? 1 : 0));
    }

    /** The block/entity/time storage; a client level is built over the server level's. */
    public Storage storage() { return storage; }

    // ---- blocks
    @Override
    public BlockState m_8055_(BlockPos pos) {
        // Outside the height limits this returns the same state as an unset position, while
        // vanilla returns void air.
        if (m_151570_(pos)) return Blocks.f_50016_.m_49966_();
        BlockState s = storage.blocks.get(pos);
        return s != null ? s : Blocks.f_50016_.m_49966_();
    }

    @Override
    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (m_151570_(pos)) return false;
        BlockPos key = pos.m_7949_();
        BlockState old = m_8055_(key);
        if (old == state) return false;
        if (state.m_60795_()) storage.blocks.remove(key);
        else storage.blocks.put(key, state);
        // onRemove runs only when the block itself changes, while vanilla runs it on every
        // server-side state change.
        if (!f_46443_ && old.m_60734_() != state.m_60734_()) old.m_60753_(this, key, state, (flags & 64) != 0);
        if (!f_46443_) state.m_60696_(this, key, old, (flags & 64) != 0);
        // Bit 1 is ignored, so neighbours get no block updates, and bit 16 on the recursive call
        // stops shape updates at the direct neighbours, while vanilla lets them spread further.
        if ((flags & 16) == 0) {
            for (Direction d : Direction.values()) {
                BlockPos n = key.m_121945_(d);
                BlockState ns = m_8055_(n);
                if (ns.m_60795_()) continue;
                BlockState updated = ns.m_60728_(d.m_122424_(), state, this, n, key);
                if (updated != ns) m_7731_(n, updated, (flags & ~32) | 16);
            }
        }
        return true;
    }

    @Override
    public boolean m_7471_(BlockPos pos, boolean moving) {
        return m_7731_(pos, m_6425_(pos).m_76188_(), 3 | (moving ? 64 : 0));
    }

    @Override
    public boolean m_7740_(BlockPos pos, boolean drop, @Nullable Entity entity, int recursionLeft) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        FluidState fluid = m_6425_(pos);
        // Unlike vanilla, this plays the break event even for fire, drops items with no block
        // entity, breaker or tool, and ignores recursionLeft.
        m_46796_(2001, pos, Block.m_49956_(state));
        if (drop) Block.m_49950_(state, this, pos);
        boolean done = m_7731_(pos, fluid.m_76188_(), 3);
        if (done) m_220407_(GameEvent.f_223702_, pos, GameEvent.Context.m_223719_(entity, state));
        return done;
    }

    public boolean m_46578_(BlockPos pos, Entity entity, Direction face) {
        return m_8055_(pos).m_60783_(this, pos, face);
    }

    /**
     * A new LevelChunk is built on every call, while vanilla returns the level's loaded chunk.
     */
    public LevelChunk m_46745_(BlockPos pos) { return new LevelChunk(this, new ChunkPos(pos)); }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        storage.scheduledTicks.add(new ScheduledTick(pos.m_7949_(), block, storage.gameTime + delay));
    }

    @Override
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) {
        recordedCalls.add(new Call("scheduleFluidTick", pos.m_7949_(), fluid, delay));
    }

    // ---- entities
    @Override
    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_()) return false;
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.EntityJoinLevelEvent(entity, this))) return false;
        // An entity with the same id replaces the stored one, while vanilla refuses an entity
        // whose UUID is already present.
        storage.entities.put(entity.m_19879_(), entity);
        return true;
    }

    @Nullable
    public Entity m_6815_(int id) {
        Entity e = storage.entities.get(id);
        return e == null || e.m_213877_() ? null : e;
    }

    @Override
    public Iterable<Entity> allEntities() {
        List<Entity> list = new ArrayList<>();
        for (Entity e : storage.entities.values()) if (!e.m_213877_()) list.add(e);
        return list;
    }

    @Nullable
    public Player m_46003_(java.util.UUID uuid) {
        for (Player p : m_6907_()) if (uuid.equals(p.m_20148_())) return p;
        return null;
    }

    @Override
    public List<? extends Player> m_6907_() {
        List<Player> list = new ArrayList<>();
        for (Entity e : allEntities()) if (e instanceof Player p) list.add(p);
        return list;
    }

    // ---- recorded effects
    @Override
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        recordedCalls.add(new Call("playSound", player, sound, source, x, y, z, volume, pitch));
    }

    public void m_6269_(@Nullable Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        recordedCalls.add(new Call("playSound", player, sound, source, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), volume, pitch));
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        recordedCalls.add(new Call("playLocalSound", null, sound, source, x, y, z, volume, pitch));
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        recordedCalls.add(new Call("addParticle", particle, x, y, z, dx, dy, dz));
    }

    public void m_6493_(ParticleOptions particle, boolean force, double x, double y, double z, double dx, double dy, double dz) {
        // The force flag is dropped, so this method and the always-visible variant below both
        // record plain addParticle calls.
        m_7106_(particle, x, y, z, dx, dy, dz);
    }

    public void m_7107_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        m_7106_(particle, x, y, z, dx, dy, dz);
    }

    @Override
    public void m_5898_(@Nullable Player player, int type, BlockPos pos, int data) {
        recordedCalls.add(new Call("levelEvent", player, type, pos.m_7949_(), data));
    }

    public void m_142052_(BlockPos pos, BlockState state) {
        recordedCalls.add(new Call("addDestroyBlockEffect", pos.m_7949_(), state));
    }

    public void m_6801_(int breakerId, BlockPos pos, int progress) {
        recordedCalls.add(new Call("destroyBlockProgress", breakerId, pos.m_7949_(), progress));
    }

    public void m_7605_(Entity entity, byte event) {
        recordedCalls.add(new Call("broadcastEntityEvent", entity, event));
    }

    @Override
    public void m_214171_(GameEvent event, Vec3 pos, GameEvent.Context context) {
        recordedCalls.add(new Call("gameEvent", event, pos, context));
        if (this instanceof ServerLevel server) {
            // Listeners in range are called at once, in registration order, while vanilla calls
            // by-distance listeners nearest first.
            for (GameEventListener l : List.copyOf(storage.gameEventListeners)) {
                l.m_142460_().m_142502_(this).ifPresent(at -> {
                    if (at.m_82557_(pos) <= (double) l.m_142078_() * l.m_142078_()) l.m_214068_(server, event, context, pos);
                });
            }
        }
    }

    // ---- time, rules, world data
    @Override
    public long m_46467_() { return storage.gameTime; }

    public long m_46468_() { return storage.dayTime; }

    @Override
    public long m_8044_() { return storage.dayTime; }

    public void m_104637_(long dayTime) { storage.dayTime = dayTime; }

    /**
     * Day and night come from dayTime alone, so 37000 % 24000 = 13000 counts as night, while
     * vanilla uses sky darkening, which weather also changes.
     */
    public boolean m_46461_() { return storage.dayTime % 24000L < 13000L; }

    public boolean m_46462_() { return !m_46461_(); }

    /**
     * Weather is fixed here: these three methods never report rain or thunder.
     */
    public boolean m_46471_() { return false; }

    public boolean m_46470_() { return false; }

    public boolean m_46758_(BlockPos pos) { return false; }

    @Override
    public GameRules m_46469_() { return storage.gameRules; }

    @Override
    public Difficulty m_46791_() { return storage.difficulty; }

    @Override
    public DifficultyInstance m_6436_(BlockPos pos) {
        // Inhabited time is fixed at 0 and moon brightness at 0.5 here, unlike vanilla.
        return new DifficultyInstance(storage.difficulty, storage.dayTime, 0L, 0.5F);
    }

    @Override
    public RandomSource m_213780_() { return f_46441_; }

    @Override
    public boolean m_5776_() { return f_46443_; }

    @Override
    public int m_5736_() { return storage.seaLevel; }

    @Override
    public WorldBorder m_6857_() { return worldBorder; }

    @Override
    public RegistryAccess m_9598_() { return RegistryAccess.BUILTIN; }

    public DamageSources m_269111_() {
        if (damageSources == null) damageSources = new DamageSources(m_9598_());
        return damageSources;
    }

    public ResourceKey<Level> m_46472_() { return f_46428_; }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        // The y coordinate is ignored here, while vanilla keeps biomes in 4x4x4 cells.
        ResourceKey<Biome> key = storage.biomes.getOrDefault(columnKey(pos), storage.defaultBiome);
        Registry<Biome> registry = m_9598_().m_175515_(Registries.f_256952_);
        return registry.m_246971_(key);
    }

    /** Sets the biome of the column at pos (the stand-in keeps biomes per x/z column). */
    public void setBiome(BlockPos pos, ResourceKey<Biome> biome) { storage.biomes.put(columnKey(pos), biome); }

    private static long columnKey(BlockPos pos) { return (long) pos.m_123341_() << 32 | (pos.m_123343_() & 0xFFFFFFFFL); }

    @Nullable
    @Override
    public MinecraftServer m_7654_() { return null; }

    public record Call(String name, Object... args) {
        @Override
        public String toString() { return name + java.util.Arrays.toString(args); }
    }

    public record ScheduledTick(BlockPos pos, Block block, long dueTime) {
    }

    /** Everything two levels of one game share: blocks, entities, time, rules, scheduled ticks, listeners. */
    public static class Storage {
        public final long seed;
        public final Map<Integer, Entity> entities = new LinkedHashMap<>();
        public final Map<BlockPos, BlockState> blocks = new HashMap<>();
        public final Map<Long, ResourceKey<Biome>> biomes = new HashMap<>();
        public ResourceKey<Biome> defaultBiome = Biomes.f_48202_;
        public final GameRules gameRules = new GameRules();
        public final List<ScheduledTick> scheduledTicks = new ArrayList<>();
        public final List<GameEventListener> gameEventListeners = new ArrayList<>();
        public Difficulty difficulty = Difficulty.NORMAL;
        public BlockPos spawnPos = new BlockPos(0, 64, 0);
        public int seaLevel = 63;
        public long gameTime;
        public long dayTime;

        public Storage(long seed) {
            this.seed = seed;
        }
    }
}
