/*
 * Generates blockstate files for the mod's worm dirt and egg blocks, pointing each state at models
 * under dawnera:block/. registerStatesAndModels calls randomPlacedBlock for one block and dinoEgg
 * for each egg block. Both give every variant four models rotated 0, 90, 180 and 270 degrees
 * around Y, so the game picks one at random for each placed block. Model paths come from the
 * block's registry path via name and key. The constructor adds the provider to the DataGenerator
 * under the run flag.
 */
package ru.dordalia.thedawnera.datagen;

import java.util.function.Supplier;

import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.client.model.generators.ConfiguredModel;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.client.model.generators.VariantBlockStateBuilder;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

import ru.dordalia.thedawnera.common.block.TDEBlocks;
import ru.dordalia.thedawnera.common.block.eggs.TDEBlockEgg;

public class TDEBlockStateProvider extends BlockStateProvider {

    public TDEBlockStateProvider(boolean run, DataGenerator dataGenerator, ExistingFileHelper exFileHelper) {
        super(dataGenerator.getPackOutput(), "dawnera", exFileHelper);
        dataGenerator.addProvider(run, this);
    }

    @Override
    protected void registerStatesAndModels() {
        randomPlacedBlock(TDEBlocks.WORM_DIRT);

        // Each egg block must be a TDEBlockEgg. An egg block missing from this list gets no
        // blockstate file.
        dinoEgg(TDEBlocks.DEINONYCHUS_EGG);
        dinoEgg(TDEBlocks.DIMORPHODON_EGG);
        dinoEgg(TDEBlocks.DODO_EGG);
        dinoEgg(TDEBlocks.DUNKLEOSTEUS_EGG);
        dinoEgg(TDEBlocks.TYRANNOSAURUS_EGG);
        dinoEgg(TDEBlocks.TRICERATOPS_EGG);
        dinoEgg(TDEBlocks.STRUTHIOMIMUS_EGG);
        dinoEgg(TDEBlocks.PSITTACOSAURUS_EGG);
        dinoEgg(TDEBlocks.CERATOSAURUS_EGG);
        dinoEgg(TDEBlocks.DIABLOCERATOPS_EGG);
    }

    public void randomPlacedBlock(Supplier<Block> blockSup) {
        Block block = blockSup.get();
        VariantBlockStateBuilder builder = getVariantBuilder(block);
        // UncheckedModelFile skips the existence check, so a missing block/<name> model is not
        // caught during generation.
        ModelFile miniFossilModels = new ModelFile.UncheckedModelFile(new ResourceLocation("dawnera", "block/" + name(block)));
        // The partial state has no properties set, so every state of the block shares these four
        // rotations.
        builder.addModels(
                builder.partialState(),
                ConfiguredModel.builder().modelFile(miniFossilModels).buildLast(),
                ConfiguredModel.builder().modelFile(miniFossilModels).rotationY(90).buildLast(),
                ConfiguredModel.builder().modelFile(miniFossilModels).rotationY(180).buildLast(),
                ConfiguredModel.builder().modelFile(miniFossilModels).rotationY(270).buildLast()
        );
    }

    public void dinoEgg(Supplier<TDEBlockEgg> blockSup) {
        TDEBlockEgg block = blockSup.get();
        String eggName = name(block);
        VariantBlockStateBuilder builder = getVariantBuilder(block);
        // Egg count runs from 1 to getMaxEggs and hatch stage from 0 to getMaxHatchLevel, both
        // inclusive. With 4 eggs and max level 2 that makes 4 × 3 = 12 variants, each with four
        // rotations.
        for (int i = 1; i <= block.getMaxEggs(); i++) {
            for (int j = 0; j <= block.getMaxHatchLevel(); j++) {
                VariantBlockStateBuilder.PartialBlockstate partialState = builder.partialState();
                partialState = partialState.with(block.getPropertyHatchStage(), j);
                // When max eggs is 1, the count is left out of the variant key. The outer loop
                // then runs once with i = 1, so the model name still ends in _eggs_1.
                if (block.getMaxEggs() > 1) {
                    partialState = partialState.with(block.getPropertyEggCount(), i);
                }
                // For registry path abc_egg at stage 2 with 3 eggs, this yields
                // dawnera:block/abc_egg/abc_egg_stage_2_eggs_3.
                ModelFile eggModel = new ModelFile.UncheckedModelFile(new ResourceLocation("dawnera", "block/" + eggName + "/" + eggName + "_stage_" + j + "_eggs_" + i));
                builder.addModels(
                        partialState,
                        ConfiguredModel.builder().modelFile(eggModel).buildLast(),
                        ConfiguredModel.builder().modelFile(eggModel).rotationY(90).buildLast(),
                        ConfiguredModel.builder().modelFile(eggModel).rotationY(180).buildLast(),
                        ConfiguredModel.builder().modelFile(eggModel).rotationY(270).buildLast()
                );
            }
        }
    }

    /**
     * Returns the block's registry path without its namespace; both model-path builders depend on
     * it.
     */
    private String name(Block block) {
        return key(block).m_135815_();
    }

    private ResourceLocation key(Block block) {
        return ForgeRegistries.BLOCKS.getKey(block);
    }

}
