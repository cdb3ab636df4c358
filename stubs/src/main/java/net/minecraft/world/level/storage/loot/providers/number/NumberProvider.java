// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.loot.providers.number.NumberProvider: a number in a
// loot table (as written to JSON).
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;

public interface NumberProvider {
    JsonElement toJson();
}
