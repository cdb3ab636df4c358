// Stand-in for Minecraft 1.20.1's net.minecraft.data.loot.BlockLootSubProvider: block loot tables keyed by
// <ns>:blocks/<path>; every known block must get one (Forge's check).
package net.minecraft.data.loot;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.AlternativesEntry;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    private final Map<ResourceLocation, LootTable.Builder> map = new LinkedHashMap<>();

    /**
     * Both arguments are ignored. Minecraft uses the item set to leave survives_explosion off the
     * tables of those items, and uses the flags to skip disabled blocks.
     */
    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet flags) {
    }

    protected abstract void m_245660_();

    protected Iterable<Block> getKnownBlocks() { return BuiltInRegistries.f_256975_; }

    /**
     * The id comes from the registry name, whereas Minecraft asks Block.getLootTable(). So a block
     * with a custom or empty table id still needs blocks/<path> here.
     */
    private static ResourceLocation tableOf(Block block) {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(block);
        return new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_());
    }

    private static JsonObject condition(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("condition", id);
        return o;
    }

    private static JsonObject silkTouch() {
        JsonObject c = condition("minecraft:match_tool");
        JsonObject predicate = new JsonObject();
        JsonArray enchantments = new JsonArray();
        JsonObject silk = new JsonObject();
        silk.addProperty("enchantment", "minecraft:silk_touch");
        JsonObject levels = new JsonObject();
        levels.addProperty("min", 1);
        silk.add("levels", levels);
        enchantments.add(silk);
        predicate.add("enchantments", enchantments);
        c.add("predicate", predicate);
        return c;
    }

    public LootTable.Builder m_246108_(ItemLike item) {
        return LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                .m_79076_(LootItem.m_79579_(item)).m_79080_(condition("minecraft:survives_explosion")));
    }

    protected LootTable.Builder m_245514_(Block block, ItemLike withoutSilk) {
        return LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1.0F))
                .m_79076_(AlternativesEntry.m_79395_(
                        LootItem.m_79579_(block).m_79080_(silkTouch()),
                        LootItem.m_79579_(withoutSilk).m_79080_(condition("minecraft:survives_explosion")))));
    }

    protected void m_245724_(Block block) { m_246481_(block, this::m_246108_); }

    protected void m_246481_(Block block, Function<Block, LootTable.Builder> factory) { m_247577_(block, factory.apply(block)); }

    protected void m_247577_(Block block, LootTable.Builder table) { map.put(tableOf(block), table); }

    public void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> output) {
        m_245660_();
        for (Block block : getKnownBlocks()) {
            ResourceLocation table = tableOf(block);
            // Blocks without loot get no exemption, and tables made for unknown blocks raise no
            // error; Minecraft does both.
            if (!map.containsKey(table)) throw new IllegalStateException("Missing loottable '" + table + "' for '" + BuiltInRegistries.f_256975_.m_7981_(block) + "'");
        }
        map.forEach(output);
    }
}
