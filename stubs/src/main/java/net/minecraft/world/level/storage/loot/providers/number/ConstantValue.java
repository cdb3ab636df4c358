// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.loot.providers.number.ConstantValue: a fixed number.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public final class ConstantValue implements NumberProvider {
    final float value;

    ConstantValue(float value) {
        this.value = value;
    }

    public static ConstantValue m_165692_(float value) { return new ConstantValue(value); }

    public JsonElement toJson() { return new JsonPrimitive(value); }
}
