/*
 * Adds spawn entries for the mod's own entities to biomes during Forge's ADD biome-modification
 * phase. modify goes through every entity in TDEEntities.ENTITIES and looks up its MobProperties
 * and MobSpawnData. For each entity whose spawn data includes the biome, it works out the weight
 * and group sizes and passes them to addMobSpawn, which wraps them in a SpawnerData on the
 * builder's spawn settings. codec returns the unit codec registered in TDEBiomeModifiers, so the
 * modifier has no configuration of its own.
 */
package ru.dordalia.thedawnera.common.world;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.registries.RegistryObject;

import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.MobProperties;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.TDEMobProperties;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobSpawnData;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;

public class BiomeModifierMobSpawn implements BiomeModifier {

    @Override
    public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        // Only the ADD phase does any work; calls for every other phase leave the builder
        // unchanged.
        if (phase.equals(Phase.ADD)) {
            for(RegistryObject<EntityType<?>> entry : TDEEntities.ENTITIES.getEntries()) {
                MobProperties properties = TDEMobProperties.getResource(entry.get());
                // An entity is skipped when it has no properties, has no spawn data, or its spawn
                // data does not include this biome.
                if (properties != null) {
                    MobSpawnData spawnData = properties.getMobSpawn();
                    if (spawnData != null && spawnData.hasBiome(biome)) {
                        EntityType<?> entityType = entry.get();
                        NumberProperty spawnCount = spawnData.getSpawnCount();
                        int minGroupSize;
                        int maxGroupSize;
                        // A ranged count sets the group bounds, truncated toward zero: a range of
                        // 2.0 to 4.9 gives min 2 and max 4. Any other NumberProperty gives a fixed
                        // size, so getInt of 3 means groups of exactly 3.
                        if (spawnCount instanceof NumberProperty.Ranged ranged) {
                            minGroupSize = (int) ranged.getMinValue();
                            maxGroupSize = (int) ranged.getMaxValue();
                        } else {
                            minGroupSize = spawnCount.getInt();
                            maxGroupSize = spawnCount.getInt();
                        }
                        // The category is read from the entity type itself, so the spawn goes into
                        // that category's list; the weight comes from the spawn data as an int.
                        addMobSpawn(builder, entityType.m_20674_(), entityType, spawnData.getSpawnWeight().getInt(),
                                minGroupSize, maxGroupSize);
                    }
                }
            }
        }
    }
    public void addMobSpawn(
            ModifiableBiomeInfo.BiomeInfo.Builder modifiableBiome,
            MobCategory category,
            EntityType<?> entityType,
            int weight,
            int minSize,
            int maxSize
    ) {
        modifiableBiome.getMobSpawnSettings().m_48376_(category, new MobSpawnSettings.SpawnerData(entityType, weight, minSize, maxSize));
    }

    @Override
    public Codec<? extends BiomeModifier> codec() {
        return TDEBiomeModifiers.MOB_SPAWN_CODEC.get();
    }
}
