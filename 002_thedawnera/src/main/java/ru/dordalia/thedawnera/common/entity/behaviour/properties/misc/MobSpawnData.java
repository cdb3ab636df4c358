/*
 * Holds per-mob spawn settings read from JSON: a weight, a group size, an optional extra chance
 * roll and a biome filter. The nested Gson deserializer builds one from an object with
 * SpawnWeight, SpawnCount, Biomes and optional RandomChance keys, and OR-combines every biome
 * entry into one predicate. Callers then use hasBiome to filter biomes and tryToSpawn to apply the
 * chance roll.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.properties.misc;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;

import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.io.json.TDEGsonUtils;
import ru.dordalia.thedawnera.common.utils.TagUtils;

public class MobSpawnData{
    private NumberProperty spawnWeight = NumberProperty.uniform(1);
    private NumberProperty spawnCount = NumberProperty.uniform(1);
    /**
     * -1 is the marker that tryToSpawn treats as "no chance roll", so data without RandomChance
     * always passes.
     */
    private NumberProperty randomChance = NumberProperty.uniform(-1);
    /**
     * This default matches no biome, so an instance built with the no-argument constructor is
     * never placed anywhere.
     */
    private Predicate<Holder<Biome>> biomePredicate = (b)->false;

    /**
     * randomChance keeps its -1 default here and is only changed afterwards through
     * setRandomChance.
     */
    public MobSpawnData(NumberProperty spawnWeight, NumberProperty spawnCount, Predicate<Holder<Biome>> predicate){
        this.spawnWeight = spawnWeight;
        this.spawnCount = spawnCount;
        this.biomePredicate = predicate;
    }

    public MobSpawnData(){
    
    }

    public void setRandomChance(NumberProperty randomChance){
        this.randomChance = randomChance;
    }

    public NumberProperty getSpawnWeight(){
        return spawnWeight;
    }

    public NumberProperty getSpawnCount(){
        return spawnCount;
    }

    /**
     * The NumberProperty may be ranged or weighted, so each call can return a different value.
     */
    public float getRandomChance(){
        return randomChance.getFloat();
    }

    public boolean tryToSpawn(RandomSource random){
        // The chance is sampled afresh on each attempt, and only an exact -1 skips the roll and
        // returns true.
        float chance = randomChance.getFloat();
        if (chance != -1F){
            return RandomUtils.doWithChance(random, chance);
        }
        return true;
    }

    public boolean hasBiome(Holder<Biome> biome){
        return biomePredicate.test(biome);
    }

    public static class Deserializer implements JsonDeserializer<MobSpawnData> {
        
        /**
         * Turns one Biomes entry into a test: an "ID" key wins over "Tag" when both are present,
         * and an entry with neither matches nothing.
         */
        private Predicate<Holder<Biome>> parsePredicate(JsonObject jsonObject){
            if (jsonObject.has("ID")){
                String id = jsonObject.get("ID").getAsString();
                ResourceLocation resourceLocation = new ResourceLocation(id);
                return (b)->b.m_203373_(resourceLocation);
            }
            if (jsonObject.has("Tag")){
                String tag = jsonObject.get("Tag").getAsString();
                TagKey<Biome> tagKey = TagUtils.biomeTag(tag);
                return (b)->b.m_203656_(tagKey);
            }
            return (b)->false;
        }

        @Override
        public MobSpawnData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json.isJsonObject()){
                JsonObject jsonObject = json.getAsJsonObject();
                NumberProperty spawnWeight = TDEGsonUtils.parseNumber(jsonObject, "SpawnWeight");
                NumberProperty spawnCount = TDEGsonUtils.parseNumber(jsonObject, "SpawnCount");
                JsonArray biomesJsonArray = jsonObject.getAsJsonArray("Biomes");
                Predicate<Holder<Biome>> predicate = null;
                // Entries are chained with or, so a biome qualifies when any entry matches; for
                // example [{"ID":a},{"Tag":t}] accepts biome a or any biome in tag t.
                for (JsonElement element : biomesJsonArray){
                    JsonObject biomeJson = element.getAsJsonObject();
                    if (predicate == null){
                        predicate = parsePredicate(biomeJson);
                    }else{
                        predicate = predicate.or(parsePredicate(biomeJson));
                    }
                }
                // An empty Biomes array leaves predicate null, and it is replaced by a predicate
                // that rejects every biome.
                MobSpawnData spawnData = new MobSpawnData(spawnWeight, spawnCount, predicate != null ? predicate : (b)->false);
                if (jsonObject.has("RandomChance")){
                    spawnData.setRandomChance(TDEGsonUtils.parseNumber(jsonObject, "RandomChance"));
                }
                return spawnData;
            }
            // Anything other than a JSON object yields the defaults: weight 1, count 1, no chance
            // roll and no biomes.
            return new MobSpawnData();
        }
    }
}
