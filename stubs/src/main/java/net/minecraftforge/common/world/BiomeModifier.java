// Stand-in for Forge's net.minecraftforge.common.world.BiomeModifier: changes biomes (here: their mob spawns) in phases;
// read from data/<ns>/forge/biome_modifier/*.json through DIRECT_CODEC ({"type": "<codec id>", ...}).
package net.minecraftforge.common.world;

import java.util.function.Function;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.registries.ForgeRegistries;

public interface BiomeModifier {
    /** Picks the codec registered under "type" in ForgeRegistries.BIOME_MODIFIER_SERIALIZERS. */
    Codec<BiomeModifier> DIRECT_CODEC = Codec.STRING.<Codec<? extends BiomeModifier>>comapFlatMap(id -> {
        Codec<? extends BiomeModifier> codec = ForgeRegistries.BIOME_MODIFIER_SERIALIZERS.getValue(new ResourceLocation(id));
        return codec != null ? DataResult.success(codec) : DataResult.error(() -> "Unknown biome modifier type: " + id);
    }, codec -> String.valueOf(ForgeRegistries.BIOME_MODIFIER_SERIALIZERS.getKey(codec))).dispatch(BiomeModifier::codec, Function.identity());

    void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder);

    Codec<? extends BiomeModifier> codec();

    enum Phase { BEFORE_EVERYTHING, ADD, REMOVE, MODIFY, AFTER_EVERYTHING }
}
