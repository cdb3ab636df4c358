// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.loot.functions.LootingEnchantFunction: more items per
// looting level.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootingEnchantFunction {
    /**
     * No limit can be set here, unlike the game's builder, which has setLimit.
     */
    public static LootItemFunction.Builder m_165229_(NumberProvider count) {
        JsonObject o = new JsonObject();
        o.add("count", count.toJson());
        return LootItemFunction.of("minecraft:looting_enchant", o);
    }
}
