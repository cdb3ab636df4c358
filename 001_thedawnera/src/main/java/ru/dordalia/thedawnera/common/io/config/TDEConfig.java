/*
 * Holds shared helpers that put Forge config options on a builder and register a finished spec.
 * Each define helper attaches the comment and returns the value handle. register both hands the
 * spec to Forge and binds it at once to a file in the config folder.
 */
package ru.dordalia.thedawnera.common.io.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;

import java.io.File;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;

import oshi.util.tuples.Pair;

public interface TDEConfig {
    static ForgeConfigSpec.BooleanValue bool(ForgeConfigSpec.Builder builder, String comment, String key, boolean defaultValue) {
        return builder.comment(comment).define(key, defaultValue);
    }

    static ForgeConfigSpec.IntValue rangedInt(ForgeConfigSpec.Builder builder, String comment, String key, int defaultValue, int minValue, int maxValue) {
        return builder.comment(comment).defineInRange(key, defaultValue, minValue, maxValue);
    }

    static ForgeConfigSpec.DoubleValue rangedDouble(ForgeConfigSpec.Builder builder, String comment, String key, double defaultValue, double minValue, double maxValue) {
        return builder.comment(comment).defineInRange(key, defaultValue, minValue, maxValue);
    }

    /**
     * builder.comment applies only to the next define, so the comment lands on the X entry. With
     * key "dinoGui" the two entries become dinoGuiX and dinoGuiY, each with its own range.
     */
    static Pair<ForgeConfigSpec.IntValue, ForgeConfigSpec.IntValue> vector(ForgeConfigSpec.Builder builder, String comment, String key, int x, int y, int minX, int minY, int maxX, int maxY) {
        builder.comment(comment);
        return new Pair<>(
            builder.defineInRange(key + "X", x, minX, maxX),
            builder.defineInRange(key + "Y", y, minY, maxY)
        );
    }

    /**
     * Opens the file synchronously with autosave and REPLACE writing, loads it, and then points
     * the spec at it so reads and changes go through this file.
     */
    static void loadConfig(ForgeConfigSpec config, String path) {
        final CommentedFileConfig file = CommentedFileConfig.builder(new File(path))
                .sync()
                .preserveInsertionOrder()
                .autosave()
                .writingMode(WritingMode.REPLACE)
                .build();

        file.load();
        config.setConfig(file);
    }

    /**
     * The name serves both as the registered file name and, resolved against the config folder, as
     * the path loaded here, so values can be read right after this call.
     */
    static void register(ModConfig.Type type, ForgeConfigSpec configSpec, String name) {
        ModLoadingContext.get().registerConfig(type, configSpec, name);
        TDEConfig.loadConfig(configSpec, FMLPaths.CONFIGDIR.get().resolve(name).toString());
    }
}
