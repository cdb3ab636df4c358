// Replaces astemirlib's ru.astemir.astemirlib.common.command.build.CommandPart (written from the mod's calls).
package ru.astemir.astemirlib.common.command.build;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;

/** One word of a command variant: a literal. */
public class CommandPart {
    private final String literal;

    private CommandPart(String literal) {
        this.literal = literal;
    }

    public static CommandPart create(String literal) {
        return new CommandPart(literal);
    }

    public String getName() {
        return literal;
    }

    ArgumentBuilder<CommandSourceStack, ?> toBuilder() {
        return LiteralArgumentBuilder.literal(literal);
    }
}
