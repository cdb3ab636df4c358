package ru.dordalia.thedawnera;

import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** Boots the mod once per JVM as the example does (Forge's part in stubs/), then gives each test a fresh world. */
public class TestGame {
    static {
        ModLoader.load(TheDawnEra.class, Dist.CLIENT);
    }

    public final IntegratedServer server = new IntegratedServer(42L);
    public final ServerLevel level = server.m_129783_();
    public final ServerPlayer player = server.player();

    /** Spawns a mob as a spawn egg would, at the block above the floor at (x, z). */
    public <T extends Mob> T spawn(EntityType<T> type, int x, int z) {
        T mob = type.m_20615_(level);
        BlockPos pos = new BlockPos(x, level.storage().seaLevel + 1, z);
        mob.m_7678_(x + 0.5, pos.m_123342_(), z + 0.5, 0.0F, 0.0F);
        mob.m_6518_(level, level.m_6436_(pos), MobSpawnType.SPAWN_EGG, null, null);
        level.m_7967_(mob);
        return mob;
    }

    /** Natural spawning off: no passer-by comes into this world to be hunted, to hunt or to pair. */
    public TestGame withoutSpawns() {
        level.m_46469_().m_46170_(GameRules.f_46134_).m_46246_(false, null);
        return this;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }
}
