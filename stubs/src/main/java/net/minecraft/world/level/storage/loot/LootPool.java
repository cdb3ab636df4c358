// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.loot.LootPool: rolls over entries (as written to JSON).
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    public static Builder m_79043_() { return new Builder(); }

    /**
     * Collects entries as JSON and yields JSON, where Minecraft's builder builds a LootPool.
     */
    public static class Builder {
        private NumberProvider rolls = ConstantValue.m_165692_(1.0F);
        private NumberProvider bonusRolls = ConstantValue.m_165692_(0.0F);
        private final JsonArray entries = new JsonArray();
        private final JsonArray conditions = new JsonArray();

        public Builder m_165133_(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder m_165135_(NumberProvider bonusRolls) {
            this.bonusRolls = bonusRolls;
            return this;
        }

        public Builder m_79076_(LootPoolEntryContainer.Builder<?> entry) {
            entries.add(entry.toJson());
            return this;
        }

        /**
         * Takes a finished condition object; Minecraft's when() takes a condition builder.
         */
        public Builder m_79080_(JsonObject condition) {
            conditions.add(condition);
            return this;
        }

        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.add("bonus_rolls", bonusRolls.toJson());
            if (!conditions.isEmpty()) o.add("conditions", conditions);
            o.add("entries", entries);
            o.add("rolls", rolls.toJson());
            return o;
        }
    }
}
