// Stand-in for Forge's net.minecraftforge.common.data.ForgeAdvancementProvider: runs advancement generators and writes each
// advancement to data/<ns>/advancements/<path>.json.
package net.minecraftforge.common.data;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

public class ForgeAdvancementProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final ExistingFileHelper existingFileHelper;
    private final List<AdvancementGenerator> subProviders;

    public ForgeAdvancementProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, ExistingFileHelper existingFileHelper,
                                    List<AdvancementGenerator> subProviders) {
        this.output = output;
        this.registries = registries;
        this.existingFileHelper = existingFileHelper;
        this.subProviders = subProviders;
    }

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        return registries.thenCompose(lookup -> {
            Set<ResourceLocation> seen = new HashSet<>();
            List<CompletableFuture<?>> futures = new ArrayList<>();
            Consumer<Advancement> writer = advancement -> {
                ResourceLocation id = advancement.m_138327_();
                if (!seen.add(id)) throw new IllegalStateException("Duplicate advancement " + id);
                futures.add(DataProvider.m_253162_(cache, advancement.m_138313_().m_138400_(),
                        output.m_247566_(PackOutput.Target.DATA_PACK).resolve(id.m_135827_()).resolve("advancements").resolve(id.m_135815_() + ".json")));
            };
            for (AdvancementGenerator generator : subProviders) generator.generate(lookup, writer, existingFileHelper);
            return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String m_6055_() { return "Advancements"; }

    @FunctionalInterface
    public interface AdvancementGenerator {
        void generate(HolderLookup.Provider registries, Consumer<Advancement> saver, ExistingFileHelper existingFileHelper);
    }
}
