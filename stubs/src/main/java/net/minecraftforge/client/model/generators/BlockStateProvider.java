// Stand-in for Forge's net.minecraftforge.client.model.generators.BlockStateProvider: collects blockstate builders and writes
// assets/<ns>/blockstates/<block>.json for each.
package net.minecraftforge.client.model.generators;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockStateProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    protected final ExistingFileHelper existingFileHelper;
    private final Map<Block, VariantBlockStateBuilder> registeredBlocks = new LinkedHashMap<>();

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.output = output;
        this.modid = modid;
        this.existingFileHelper = exFileHelper;
    }

    protected abstract void registerStatesAndModels();

    public VariantBlockStateBuilder getVariantBuilder(Block block) {
        return registeredBlocks.computeIfAbsent(block, VariantBlockStateBuilder::new);
    }

    /**
     * Writes only the blockstate files here, unlike Forge's provider, which also writes the block
     * and item models made while registering.
     */
    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        registeredBlocks.clear();
        registerStatesAndModels();
        List<CompletableFuture<?>> futures = new ArrayList<>();
        registeredBlocks.forEach((block, builder) -> {
            ResourceLocation key = ForgeRegistries.BLOCKS.getKey(block);
            futures.add(DataProvider.m_253162_(cache, builder.toJson(), output.m_247566_(PackOutput.Target.RESOURCE_PACK)
                    .resolve(key.m_135827_()).resolve("blockstates").resolve(key.m_135815_() + ".json")));
        });
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    @Override
    public String m_6055_() { return "Block States: " + modid; }
}
