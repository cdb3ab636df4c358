// Stand-in for Minecraft 1.20.1's net.minecraft.commands.CommandSourceStack: who runs a command, where, with which
// permission level. Feedback (success, failure, system messages) goes to the source and is recorded in order.
package net.minecraft.commands;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    public static final SimpleCommandExceptionType f_81286_ = new SimpleCommandExceptionType(Component.m_237115_("permissions.requires.player"));
    public static final SimpleCommandExceptionType f_81287_ = new SimpleCommandExceptionType(Component.m_237115_("permissions.requires.entity"));
    private final CommandSource source;
    private final Vec3 position;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final Component displayName;
    @Nullable
    private final MinecraftServer server;
    @Nullable
    private final Entity entity;
    /** Every feedback message, in order: success and system messages, and failures. */
    private final List<Feedback> feedback;

    public CommandSourceStack(CommandSource source, Vec3 position, ServerLevel level, int permissionLevel, String textName,
                              Component displayName, @Nullable MinecraftServer server, @Nullable Entity entity) {
        this(source, position, level, permissionLevel, textName, displayName, server, entity, new CopyOnWriteArrayList<>());
    }

    private CommandSourceStack(CommandSource source, Vec3 position, ServerLevel level, int permissionLevel, String textName,
                               Component displayName, @Nullable MinecraftServer server, @Nullable Entity entity, List<Feedback> feedback) {
        this.source = source;
        this.position = position;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
        this.feedback = feedback;
    }

    public CommandSourceStack m_81325_(int level) {
        return new CommandSourceStack(source, position, this.level, level, textName, displayName, server, entity, feedback);
    }

    public CommandSourceStack m_81329_(Entity entity) {
        return new CommandSourceStack(source, position, level, permissionLevel, entity.m_7755_().getString(), entity.m_5446_(), server, entity, feedback);
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; }

    public int permissionLevel() { return permissionLevel; }

    public Vec3 m_81371_() { return position; }

    public ServerLevel m_81372_() { return level; }

    @Nullable
    public MinecraftServer m_81377_() { return server; }

    @Nullable
    public Entity m_81373_() { return entity; }

    public Entity m_81374_() throws CommandSyntaxException {
        if (entity == null) throw f_81287_.create();
        return entity;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer p) return p;
        throw f_81286_.create();
    }

    @Nullable
    public ServerPlayer m_230896_() { return entity instanceof ServerPlayer p ? p : null; }

    public boolean m_230897_() { return entity instanceof ServerPlayer; }

    public String m_81357_() { return textName; }

    public Component m_81358_() { return displayName; }

    /**
     * The broadcastToAdmins flag is ignored and nothing here can silence output; in Minecraft a
     * true flag also informs operators, and a silent stack sends nothing.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        Component c = message.get();
        feedback.add(new Feedback(c, true));
        if (source.m_6999_()) source.m_213846_(c);
    }

    /**
     * The failure reaches the source unstyled; Minecraft colours it red before sending it.
     */
    public void m_81352_(Component message) {
        feedback.add(new Feedback(message, false));
        if (source.m_7028_()) source.m_213846_(message);
    }

    /**
     * The message always goes to the source here; Minecraft sends it to the player instead when
     * the stack's entity is a server player.
     */
    public void m_243053_(Component message) {
        feedback.add(new Feedback(message, true));
        source.m_213846_(message);
    }

    public List<Feedback> feedback() { return feedback; }

    public record Feedback(Component message, boolean success) {
        @Override
        public String toString() { return (success ? "" : "[failure] ") + message.getString(); }
    }
}
