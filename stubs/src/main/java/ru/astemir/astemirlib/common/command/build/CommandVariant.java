// Replaces astemirlib's ru.astemir.astemirlib.common.command.build.CommandVariant (written from the mod's calls).
package ru.astemir.astemirlib.common.command.build;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.builder.ArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;

/** A sequence of parts after the command's name, and what runs when all of them are given. */
public class CommandVariant {
    private final CommandPart[] parts;
    private Command<CommandSourceStack> command;

    public CommandVariant(CommandPart... parts) {
        this.parts = parts;
    }

    public CommandVariant execute(Command<CommandSourceStack> command) {
        this.command = command;
        return this;
    }

    /** The parts as nested brigadier nodes, the last one running the command; null with no parts. */
    ArgumentBuilder<CommandSourceStack, ?> toBuilder() {
        ArgumentBuilder<CommandSourceStack, ?> child = null;
        for (int i = parts.length - 1; i >= 0; i--) {
            ArgumentBuilder<CommandSourceStack, ?> node = parts[i].toBuilder();
            if (child == null) {
                if (command != null) node.executes(command);
            } else {
                node.then(child);
            }
            child = node;
        }
        return child;
    }

    Command<CommandSourceStack> getCommand() {
        return command;
    }

    boolean isEmpty() {
        return parts.length == 0;
    }
}
