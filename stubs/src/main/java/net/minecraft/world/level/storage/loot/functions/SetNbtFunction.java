// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.loot.functions.SetNbtFunction: merges a tag into the stack.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

import net.minecraft.nbt.CompoundTag;

public class SetNbtFunction {
    public static LootItemFunction.Builder m_81187_(CompoundTag tag) {
        JsonObject o = new JsonObject();
        o.addProperty("tag", tag.toString());
        return LootItemFunction.of("minecraft:set_nbt", o);
    }
}
