// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.loot.LootTable: pools of a loot table (as written to JSON).
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTable {
    public static Builder m_79147_() { return new Builder(); }

    public static class Builder {
        private final List<LootPool.Builder> pools = new ArrayList<>();
        @Nullable
        private LootContextParamSet paramSet;
        @Nullable
        private ResourceLocation randomSequence;

        public Builder m_79161_(LootPool.Builder pool) {
            pools.add(pool);
            return this;
        }

        public Builder m_79165_(LootContextParamSet paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        public Builder m_287223_(ResourceLocation sequence) {
            this.randomSequence = sequence;
            return this;
        }

        public List<LootPool.Builder> pools() { return pools; }

        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            if (paramSet != null) o.addProperty("type", paramSet.id().toString());
            if (!pools.isEmpty()) {
                JsonArray a = new JsonArray();
                for (LootPool.Builder p : pools) a.add(p.toJson());
                o.add("pools", a);
            }
            if (randomSequence != null) o.addProperty("random_sequence", randomSequence.toString());
            return o;
        }
    }
}
