// Stand-in for Minecraft 1.20.1's net.minecraft.server.MinecraftServer: the integrated server with one overworld, its
// players, commands and loaded advancements. Ticking it ticks the level.
package net.minecraft.server;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.phys.Vec3;

public class MinecraftServer implements CommandSource {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    /** Permission level of players typing commands (single player with cheats on: 4). */
    public int playerPermissionLevel = 4;
    private int tickCount;

    public MinecraftServer(long seed) {
        this.overworld = new ServerLevel(this, seed);
    }

    public ServerLevel m_129783_() { return overworld; }

    /**
     * Holds only the overworld, whereas Minecraft also includes the other loaded dimensions.
     */
    public Iterable<ServerLevel> m_129785_() { return java.util.List.of(overworld); }

    public PlayerList m_6846_() { return playerList; }

    public Commands m_129892_() { return commands; }

    public ServerAdvancementManager m_129889_() { return advancements; }

    public RegistryAccess.Simple m_206579_() { return (RegistryAccess.Simple) RegistryAccess.BUILTIN; }

    public int m_129921_() { return tickCount; }

    /** Adds a player to the world and the player list, and starts listening for its advancements. */
    public void addPlayer(ServerPlayer player) {
        playerList.m_11314_().add(player);
        player.m_9236_().m_7967_(player);
        advancements.startListening(player);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void tick() {
        // Only counts and ticks the level; Minecraft's server tick also handles connections, the
        // player list and autosaves.
        tickCount++;
        overworld.tick();
    }

    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(this, Vec3.m_82528_(overworld.m_220360_()), overworld, 4, "Server", Component.m_237113_("Server"), this, null);
    }

    public CommandSourceStack commandSourceFor(ServerPlayer player) {
        CommandSource chat = new CommandSource() {
            public void m_213846_(Component message) { player.m_213846_(message); }

            public boolean m_6999_() { return true; }

            public boolean m_7028_() { return true; }

            public boolean m_6102_() { return true; }
        };
        return new CommandSourceStack(chat, player.m_20182_(), player.m_284548_(), playerPermissionLevel,
                player.m_7755_().getString(), player.m_5446_(), this, player);
    }

    /**
     * Discards the message, whereas Minecraft's server logs its text.
     */
    public void m_213846_(Component message) {
    }

    public boolean m_6999_() { return true; }

    public boolean m_7028_() { return true; }

    public boolean m_6102_() { return false; }
}
