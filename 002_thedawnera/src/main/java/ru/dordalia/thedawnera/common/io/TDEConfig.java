/*
 * Static helpers that hide the Forge config builder calls and file setup. Each config class calls
 * bool, rangedInt, rangedDouble or vector on its builder, which pairs the text of each comment
 * with a key, a default and, where given, a range. register then hands the finished spec to Forge
 * and binds it straight away to a file in the game's config folder.
 */
package ru.dordalia.thedawnera.common.io;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;

import java.io.File;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;

import oshi.util.tuples.Pair;

public interface TDEConfig {
    static ForgeConfigSpec.BooleanValue bool(ForgeConfigSpec.Builder b, String comment, String path, boolean defaultValue) {
        return b.comment(comment).define(path, defaultValue);
    }
    static ForgeConfigSpec.IntValue rangedInt(ForgeConfigSpec.Builder b, String comment, String path, int defaultValue, int min, int max) {
        return b.comment(comment).defineInRange(path, defaultValue, min, max);
    }
    static ForgeConfigSpec.DoubleValue rangedDouble(ForgeConfigSpec.Builder b, String comment, String path, double defaultValue, double min, double max) {
        return b.comment(comment).defineInRange(path, defaultValue, min, max);
    }
    /**
     * Splits a two-value setting into the keys path + "X" and path + "Y". The comment is set once,
     * before the X key is defined.
     */
    static Pair<ForgeConfigSpec.IntValue, ForgeConfigSpec.IntValue> vector(ForgeConfigSpec.Builder b, String comment, String path, int defX, int defY, int minX, int minY, int maxX, int maxY) {
        b.comment(comment);
        return new Pair<>(b.defineInRange(path + "X", defX, minX, maxX), b.defineInRange(path + "Y", defY, minY, maxY));
    }

    static void loadConfig(ForgeConfigSpec config, String path) {
        // Opens the file with night-config: synced access, keys kept in insertion order, saved
        // automatically on change, and written in REPLACE mode.
        final CommentedFileConfig file = CommentedFileConfig.builder(new File(path)).sync().preserveInsertionOrder().autosave().writingMode(WritingMode.REPLACE).build();
        file.load();
        config.setConfig(file);
    }
    static void register(ModConfig.Type type, ForgeConfigSpec configSpec, String fileName) {
        ModLoadingContext.get().registerConfig(type, configSpec, fileName);
        // Loads the file right after registering, so the spec has values as soon as this call
        // returns; the path is the config folder plus fileName.
        loadConfig(configSpec, FMLPaths.CONFIGDIR.get().resolve(fileName).toString());
    }
}
