// Stand-in for Minecraft 1.20.1's net.minecraft.data.loot.EntityLootSubProvider: entity loot tables keyed by
// <ns>:entities/<path>; every known entity type must get one (Forge's check).
package net.minecraft.data.loot;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class EntityLootSubProvider implements LootTableSubProvider {
    private final Map<ResourceLocation, LootTable.Builder> map = new LinkedHashMap<>();

    protected EntityLootSubProvider(FeatureFlagSet flags) {
    }

    public abstract void m_246942_();

    protected Stream<EntityType<?>> getKnownEntityTypes() { return BuiltInRegistries.f_256780_.m_123024_(); }

    protected void m_245309_(EntityType<?> type, LootTable.Builder table) {
        ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(type);
        map.put(new ResourceLocation(id.m_135827_(), "entities/" + id.m_135815_()), table);
    }

    public void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        m_246942_();
        // Every known type must have a table here, whereas Minecraft skips misc-category types and
        // others that cannot have one.
        getKnownEntityTypes().forEach(type -> {
            ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(type);
            ResourceLocation table = new ResourceLocation(id.m_135827_(), "entities/" + id.m_135815_());
            if (!map.containsKey(table)) throw new IllegalStateException("Missing loottable '" + table + "' for '" + id + "'");
        });
        map.forEach(output);
    }
}
