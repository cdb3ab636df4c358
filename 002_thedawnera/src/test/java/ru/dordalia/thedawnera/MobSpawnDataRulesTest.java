/*
 * Checks MobSpawnData read from JSON, and the spawner entries that the mod's biome modifier
 * produces for the real mobs. hasBiome matches a biome against the listed tags and ids. tryToSpawn
 * rolls RandomChance using the level's random source. The second test inspects the GIANT_CARNIVORE
 * spawn lists of built biomes in the test world.
 */
package ru.dordalia.thedawnera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;

import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.entity.TDEMobCategory;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobSpawnData;
import ru.dordalia.thedawnera.common.io.json.TDEGsonUtils;

/** SpawnData: biomes by id or tag, the optional RandomChance roll, and how the biome modifier turns it into spawner entries. */
class MobSpawnDataRulesTest {

    /**
     * JUnit creates one test-class instance per test method by default, so each test gets its own
     * fresh world.
     */
    private final TestGame game = new TestGame();

    /**
     * Looks the key up in the level's biome registry, so Tag entries are tested against the
     * registry's own holder.
     */
    private Holder<Biome> biome(ResourceKey<Biome> key) {
        return game.level.m_9598_().m_175515_(Registries.f_256952_).m_246971_(key);
    }

    @Test
    void biomesAndChance() {
        MobSpawnData data = TDEGsonUtils.GSON.fromJson(JsonParser.parseString(
                "{\"SpawnWeight\": 2, \"SpawnCount\": 1, \"Biomes\": [{\"Tag\": \"minecraft:is_ocean\"}, {\"ID\": \"minecraft:plains\"}],"
                        + " \"RandomChance\": 0}"), MobSpawnData.class);
        // The first two keys each match one of the two entries; the third matches neither the tag
        // nor the id.
        assertTrue(data.hasBiome(biome(Biomes.f_48225_)));
        assertTrue(data.hasBiome(biome(Biomes.f_48202_)));
        assertFalse(data.hasBiome(biome(Biomes.f_48203_)));
        MobSpawnData always = TDEGsonUtils.GSON.fromJson(JsonParser.parseString(
                "{\"SpawnWeight\": 2, \"SpawnCount\": 1, \"Biomes\": []}"), MobSpawnData.class);
        assertFalse(always.hasBiome(biome(Biomes.f_48202_)), "no biomes listed, none matches");
        // RandomChance 0 never passes the roll, while leaving RandomChance out makes every roll
        // pass; twenty rounds check both.
        for (int i = 0; i < 20; i++) {
            assertFalse(data.tryToSpawn(game.level.f_46441_));
            assertTrue(always.tryToSpawn(game.level.f_46441_));
        }
    }

    @Test
    void biomeModifierEntries() {
        // A fixed SpawnCount gives a fixed group; a mob without SpawnData (Sachicasaurus) spawns nowhere.
        List<MobSpawnSettings.SpawnerData> jungle = biome(Biomes.f_48222_).m_203334_().m_96442_()
                .m_151798_(TDEMobCategory.GIANT_CARNIVORE).m_146338_();
        // The Tyrannosaurus must appear exactly once in this biome's list.
        MobSpawnSettings.SpawnerData rex = only(jungle, TDEEntities.TYRANNOSAURUS.get());
        assertEquals(1, rex.m_142631_().m_146281_());
        assertEquals(1, rex.f_48405_);
        assertEquals(1, rex.f_48406_);
        for (ResourceKey<Biome> key : List.of(Biomes.f_48222_, Biomes.f_48225_, Biomes.f_48207_, Biomes.f_48174_)) {
            assertTrue(biome(key).m_203334_().m_96442_().m_151798_(TDEMobCategory.GIANT_CARNIVORE).m_146338_().stream()
                    .noneMatch(d -> d.f_48404_ == TDEEntities.SACHICASAURUS.get()));
        }
    }

    /**
     * Filters by entity type and demands exactly one match, so a duplicate entry fails just as a
     * missing one does.
     */
    private static MobSpawnSettings.SpawnerData only(List<MobSpawnSettings.SpawnerData> list, EntityType<?> type) {
        List<MobSpawnSettings.SpawnerData> found = list.stream().filter(d -> d.f_48404_ == type).toList();
        assertEquals(1, found.size(), "one entry for " + type);
        return found.get(0);
    }
}
