// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.biome.Biomes: vanilla biome keys; each gets a Biome in the
// shared RegistryAccess, and the vanilla biome tags the mod's spawn data and natural spawning name get them as built-in
// members.
package net.minecraft.world.level.biome;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagLoader;

public abstract class Biomes {
    public static final ResourceKey<Biome> f_48202_ = register("plains");
    public static final ResourceKey<Biome> f_48205_ = register("forest");
    public static final ResourceKey<Biome> f_48222_ = register("jungle");
    public static final ResourceKey<Biome> f_48157_ = register("savanna");
    public static final ResourceKey<Biome> f_48158_ = register("savanna_plateau");
    public static final ResourceKey<Biome> f_186768_ = register("windswept_savanna");
    public static final ResourceKey<Biome> f_48207_ = register("swamp");
    public static final ResourceKey<Biome> f_48208_ = register("river");
    public static final ResourceKey<Biome> f_48217_ = register("beach");
    public static final ResourceKey<Biome> f_48174_ = register("ocean");
    public static final ResourceKey<Biome> f_48225_ = register("deep_ocean");
    public static final ResourceKey<Biome> f_48167_ = register("cold_ocean");
    public static final ResourceKey<Biome> f_48194_ = register("badlands");
    public static final ResourceKey<Biome> f_48203_ = register("desert");

    static {
        // Most tags get fewer members than vanilla's, since only the biomes registered here are
        // listed.
        tag("is_forest", "forest");
        tag("is_jungle", "jungle");
        tag("is_savanna", "savanna", "savanna_plateau", "windswept_savanna");
        tag("is_river", "river");
        tag("is_beach", "beach");
        tag("is_ocean", "ocean", "deep_ocean", "cold_ocean");
        tag("is_deep_ocean", "deep_ocean");
        tag("is_badlands", "badlands");
        tag("reduce_water_ambient_spawns", "river");
        tag("is_overworld", "plains", "forest", "jungle", "savanna", "savanna_plateau", "windswept_savanna", "swamp", "river",
                "beach", "ocean", "deep_ocean", "cold_ocean", "badlands", "desert");
    }

    /** Makes sure the vanilla biomes are registered. */
    public static void bootstrap() {
    }

    private static void tag(String tag, String... ids) {
        ResourceLocation[] locs = new ResourceLocation[ids.length];
        for (int i = 0; i < ids.length; i++) locs[i] = new ResourceLocation(ids[i]);
        TagLoader.addBuiltIn(Registries.f_256952_.m_135782_(), new ResourceLocation(tag), locs);
    }

    private static ResourceKey<Biome> register(String name) {
        ResourceKey<Biome> key = ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation(name));
        Registry<Biome> registry = RegistryAccess.BUILTIN.m_175515_(Registries.f_256952_);
        // Every biome starts with empty spawn lists, unlike vanilla biomes, which carry their own
        // mobs.
        registry.register(key.m_135782_(), new Biome(MobSpawnSettings.f_48327_));
        return key;
    }
}
