// Stand-in for Minecraft 1.20.1's net.minecraft.client.server.IntegratedServer: the host's part of a single-player game.
// It makes a flat world (a grass floor with a water pool walled by dirt), one player, registers the commands as the server does when it
// starts, and the client (Minecraft, its ClientLevel over the same storage, its LocalPlayer). Ticking it ticks both sides.
package net.minecraft.client.server;

import java.io.FileNotFoundException;
import java.io.InputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;

public class IntegratedServer extends MinecraftServer {
    /** The floor spans x and z from -RADIUS to RADIUS - 1 at the sea level; the pool lies east of the spawn. */
    public static final int RADIUS = 32;
    public static final BlockPos POOL_CENTRE = new BlockPos(16, 62, 0);

    private final ServerPlayer player;
    private final Minecraft minecraft;

    public IntegratedServer(long seed) {
        super(seed);
        ServerLevel level = m_129783_();
        int floor = level.storage().seaLevel;
        for (int x = -RADIUS; x < RADIUS; x++) {
            for (int z = -RADIUS; z < RADIUS; z++) {
                level.m_7731_(new BlockPos(x, floor - 1, z), Blocks.f_50493_.m_49966_(), 2);
                level.m_7731_(new BlockPos(x, floor, z), Blocks.f_50440_.m_49966_(), 2);
            }
        }
        for (int x = -9; x <= 8; x++) {
            for (int z = -9; z <= 8; z++) {
                boolean inside = x > -9 && x < 8 && z > -9 && z < 8;
                for (int y = -5; y <= 1; y++) {
                    level.m_7731_(POOL_CENTRE.m_7918_(x, y, z), (!inside || y < -4 ? Blocks.f_50493_
                            : y == -4 ? Blocks.f_49992_ : Blocks.f_49990_).m_49966_(), 2);
                }
            }
        }
        BlockPos spawn = level.m_220360_();
        this.player = new ServerPlayer(level, spawn, 0.0F, "Player");
        addPlayer(player);
        ModLoader.registerCommands(m_129892_().m_82094_());
        // As a starting server does: the biome modifiers of data/<ns>/forge/biome_modifier/*.json change each biome's mob spawns.
        var biomes = level.m_9598_().m_175515_(net.minecraft.core.registries.Registries.f_256952_);
        ModLoader.applyBiomeModifiers(biomes.m_6579_().stream().map(e -> biomes.m_246971_(e.getKey())).toList(),
                IntegratedServer.class.getClassLoader());

        ClassLoader loader = IntegratedServer.class.getClassLoader();
        this.minecraft = new Minecraft(location -> {
            InputStream in = loader.getResourceAsStream("assets/" + location.m_135827_() + "/" + location.m_135815_());
            if (in == null) throw new FileNotFoundException(location.toString());
            return in;
        });
        minecraft.singleplayerServer = this;
        ClientLevel clientLevel = new ClientLevel(minecraft, level.storage());
        minecraft.m_91156_(clientLevel);
        minecraft.f_91074_ = new LocalPlayer(minecraft, clientLevel, spawn, 0.0F, "Player");
        // The client's player is the server's player seen from the client: same entity id and UUID, as the login gives them.
        minecraft.f_91074_.m_20234_(player.m_19879_());
        minecraft.f_91074_.m_20084_(player.m_20148_());
    }

    public ServerPlayer player() { return player; }

    public Minecraft minecraft() { return minecraft; }

    /** Runs a line typed by the player (with or without the leading slash) and hands back what it answered. */
    public java.util.List<Component> runCommand(String line) {
        int before = player.getReceivedMessages().size();
        m_129892_().m_230957_(commandSourceFor(player), line.startsWith("/") ? line.substring(1) : line);
        return java.util.List.copyOf(player.getReceivedMessages().subList(before, player.getReceivedMessages().size()));
    }

    /** One game tick: the server, then the client. */
    @Override
    public void tick() {
        super.tick();
        minecraft.m_91398_();
    }
}
