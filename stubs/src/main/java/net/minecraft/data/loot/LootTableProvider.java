// Stand-in for Minecraft 1.20.1's net.minecraft.data.loot.LootTableProvider: writes each sub-provider's tables to
// data/<ns>/loot_tables/<path>.json, typed by the entry's parameter set.
package net.minecraft.data.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTableProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final Set<ResourceLocation> requiredTables;
    private final List<SubProviderEntry> subProviders;

    public LootTableProvider(PackOutput output, Set<ResourceLocation> requiredTables, List<SubProviderEntry> subProviders) {
        this.pathProvider = output.m_245269_(PackOutput.Target.DATA_PACK, "loot_tables");
        this.requiredTables = requiredTables;
        this.subProviders = subProviders;
    }

    public CompletableFuture<?> m_213708_(CachedOutput output) {
        List<CompletableFuture<?>> futures = new ArrayList<>();
        List<ResourceLocation> written = new ArrayList<>();
        for (SubProviderEntry entry : subProviders) {
            // A repeated id is written twice rather than rejected, and no table is validated;
            // Minecraft does both.
            entry.f_243941_().get().m_245126_((id, builder) -> {
                builder.m_79165_(entry.f_244006_()).m_287223_(id);
                written.add(id);
                futures.add(DataProvider.m_253162_(output, builder.toJson(), pathProvider.m_245731_(id)));
            });
        }
        for (ResourceLocation required : requiredTables) {
            if (!written.contains(required)) throw new IllegalStateException("Missing built-in table: " + required);
        }
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    public String m_6055_() { return "Loot Tables"; }

    public record SubProviderEntry(Supplier<LootTableSubProvider> f_243941_, LootContextParamSet f_244006_) {
    }
}
