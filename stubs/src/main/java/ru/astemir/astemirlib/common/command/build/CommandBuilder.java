// Replaces astemirlib's ru.astemir.astemirlib.common.command.build.CommandBuilder (written from the mod's calls).
package ru.astemir.astemirlib.common.command.build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;

/** Builds a brigadier literal command "/name" with its variants, gated by an optional permission check. */
public class CommandBuilder {
    private final String name;
    private final List<CommandVariant> variants = new ArrayList<>();
    private Predicate<CommandSourceStack> permission;

    public CommandBuilder(String name) {
        this.name = name;
    }

    public CommandBuilder variants(CommandVariant... variants) {
        Collections.addAll(this.variants, variants);
        return this;
    }

    public CommandBuilder permission(Predicate<CommandSourceStack> permission) {
        this.permission = permission;
        return this;
    }

    public LiteralArgumentBuilder<CommandSourceStack> build() {
        LiteralArgumentBuilder<CommandSourceStack> root = LiteralArgumentBuilder.literal(name);
        if (permission != null) {
            root.requires(permission);
        }
        for (CommandVariant variant : variants) {
            if (variant.isEmpty()) {
                if (variant.getCommand() != null) root.executes(variant.getCommand());
            } else {
                ArgumentBuilder<CommandSourceStack, ?> node = variant.toBuilder();
                root.then(node);
            }
        }
        return root;
    }
}
