// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.loot.functions.SetItemCountFunction: sets the count.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction {
    public static LootItemFunction.Builder m_165412_(NumberProvider count) {
        JsonObject o = new JsonObject();
        o.addProperty("add", false);
        o.add("count", count.toJson());
        return LootItemFunction.of("minecraft:set_count", o);
    }
}
