// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.item.ItemProperties: item model properties registered per item.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

    /** register */
    public static ItemPropertyFunction register(Item item, ResourceLocation name, ClampedItemPropertyFunction function) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, function);
        return function;
    }

    /** getProperty */
    public static ItemPropertyFunction m_117829_(Item item, ResourceLocation name) {
        // Only per-item registrations are found here; Minecraft's getProperty also answers generic
        // properties, such as cooldown, for every item.
        Map<ResourceLocation, ItemPropertyFunction> map = PROPERTIES.get(item);
        return map == null ? null : map.get(name);
    }
}
