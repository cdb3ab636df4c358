/*
 * A data generator provider that adds itself to the generator, then writes JSON item models in
 * registerModels through two helpers: flat points a model at item/generated with a layer0 texture
 * of the same name, and parented sets any parent without a file check. Model names come from the
 * registry path of each RegistryObject, so a new item gets a model only if it is added to one of
 * these lists or calls.
 */
package ru.dordalia.thedawnera.datagen;

import java.util.List;

import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.RegistryObject;

import ru.dordalia.thedawnera.common.block.TDEBlocks;
import ru.dordalia.thedawnera.common.item.TDEItems;

/**
 * Generates assets/dawnera/models/item: flat models for plain items, the spawn-egg template for
 * spawn eggs, block-parented models for block items and the bone whistle's "tooting" override.
 */
public class TDEItemModelProvider extends ItemModelProvider {

    /**
     * The run flag is passed on to addProvider and decides whether this provider takes part in the
     * run.
     */
    public TDEItemModelProvider(boolean run, DataGenerator dataGenerator, ExistingFileHelper exFileHelper) {
        super(dataGenerator.getPackOutput(), "dawnera", exFileHelper);
        // Registration happens in the constructor, so creating the provider is enough to add it.
        dataGenerator.addProvider(run, this);
    }

    @Override
    protected void registerModels() {
        for (RegistryObject<Item> spawnEgg : List.of(TDEItems.STRUTHIOMIMUS_SPAWN_EGG, TDEItems.DUNKLEOSTEUS_SPAWN_EGG, TDEItems.CERATOSAURUS_SPAWN_EGG,
                TDEItems.STURGEON_SPAWN_EGG, TDEItems.ALLIGATOR_GAR_SPAWN_EGG, TDEItems.SABERTOOTH_SALMON_SPAWN_EGG, TDEItems.COELACANTH_SPAWN_EGG,
                TDEItems.MIXOSAURUS_SPAWN_EGG, TDEItems.POND_SNAIL_SPAWN_EGG, TDEItems.WORM_SPAWN_EGG, TDEItems.DIABLOCERATOPS_SPAWN_EGG,
                TDEItems.DIMORPHODON_SPAWN_EGG, TDEItems.TYRANNOSAURUS_SPAWN_EGG, TDEItems.PSITTACOSAURUS_SPAWN_EGG, TDEItems.TRICERATOPS_SPAWN_EGG,
                TDEItems.DODO_SPAWN_EGG, TDEItems.DEINONYCHUS_SPAWN_EGG, TDEItems.DIPLOCAULUS_SPAWN_EGG, TDEItems.SACHICASAURUS_SPAWN_EGG,
                TDEItems.AEGIROCASSIS_SPAWN_EGG)) {
            // Every listed egg uses the vanilla spawn-egg template as its parent and gets no
            // texture of its own.
            parented(name(spawnEgg), mcLoc("item/template_spawn_egg"));
        }

        // The diplorang and the inspecting spyglass get their flat GUI models here; their
        // "_in_hand" models are hand-made.
        for (RegistryObject<Item> item : List.of(TDEItems.DIPLORANG, TDEItems.DIPLOCAULUS_BUCKET, TDEItems.INSPECTING_SPYGLASS,
                TDEItems.WORM, TDEItems.RAW_STURGEON, TDEItems.COOKED_STURGEON, TDEItems.PSITTACOSAURUS_MEAT, TDEItems.COOKED_PSITTACOSAURUS_MEAT,
                TDEItems.STRUTHIOMIMUS_MEAT, TDEItems.COOKED_STRUTHIOMIMUS_MEAT, TDEItems.RAW_COELACANTH, TDEItems.COOKED_COELACANTH,
                TDEItems.RAW_SABERTOOTH_SALMON, TDEItems.COOKED_SABERTOOTH_SALMON, TDEItems.BOWL_OF_SABERTOOTH_SALMON_SOUP,
                TDEItems.RAW_ALLIGATOR_GAR, TDEItems.COOKED_ALLIGATOR_GAR, TDEItems.RAW_DODO, TDEItems.COOKED_DODO,
                TDEItems.BOWL_OF_CAVIAR, TDEItems.CAVIAR_SANDWICH, TDEItems.BOWL_OF_SABERTOOTH_SALMON_ROE, TDEItems.PSITTACO,
                TDEItems.TRICERATOPS_HORN, TDEItems.DIABLOCERATOPS_SADDLE, TDEItems.DIABLOCERATOPS_ARMOR, TDEItems.CERATOSAURUS_SADDLE,
                TDEItems.CERATOSAURUS_ARMOR, TDEItems.TYRANNOSAURUS_SADDLE, TDEItems.TYRANNOSAURUS_ARMOR, TDEItems.TRICERATOPS_SADDLE,
                TDEItems.TRICERATOPS_ARMOR)) {
            // Each name needs a matching texture at dawnera:item/<name>.
            flat(name(item));
        }
        // Feathers dropped by these mobs are swapped to these models at render time.
        flat("struthiomimus_feather");
        // These two models are not tied to any RegistryObject and are written by name only.
        flat("dodo_feather");

        // "tooting" is 1 while the whistle is being blown.
        ModelFile tooting = flat("bone_whistle_tooting");
        // The whistle's base model gets an override that switches to the tooting model when the
        // "tooting" property is 1 or higher; a ResourceLocation with no namespace means the
        // property is looked up as minecraft:tooting.
        flat(name(TDEItems.BONE_WHISTLE)).override().predicate(new ResourceLocation("tooting"), 1F).model(tooting).end();

        // Each dino egg shows its block model with one egg at hatch stage 0.
        for (RegistryObject<? extends Block> egg : List.of(TDEBlocks.DUNKLEOSTEUS_EGG, TDEBlocks.CERATOSAURUS_EGG,
                TDEBlocks.DIMORPHODON_EGG, TDEBlocks.DIABLOCERATOPS_EGG, TDEBlocks.TYRANNOSAURUS_EGG, TDEBlocks.TRICERATOPS_EGG,
                TDEBlocks.STRUTHIOMIMUS_EGG, TDEBlocks.PSITTACOSAURUS_EGG, TDEBlocks.DEINONYCHUS_EGG, TDEBlocks.DODO_EGG)) {
            String eggName = name(egg);
            // For the dodo egg this gives the parent
            // dawnera:block/dodo_egg/dodo_egg_stage_0_eggs_1.
            parented(eggName, modLoc("block/" + eggName + "/" + eggName + "_stage_0_eggs_1"));
        }
        for (RegistryObject<? extends Block> block : List.of(TDEBlocks.STURGEON_ROE, TDEBlocks.SABERTOOTH_SALMON_ROE,
                TDEBlocks.ALLIGATOR_GAR_ROE, TDEBlocks.DIPLOCAULUS_ROE, TDEBlocks.WORM_DIRT)) {
            // These block items reuse their block model directly, e.g. dawnera:block/worm_dirt.
            parented(name(block), modLoc("block/" + name(block)));
        }
        // Seagrass eggs are a block but get a flat item texture instead of a block parent.
        flat(name(TDEBlocks.SEAGRASS_EGGS));
    }

    /**
     * item/generated with the texture "dawnera:item/<name>".
     */
    private ItemModelBuilder flat(String name) {
        // The builder is returned so callers can chain more, like the whistle's override.
        return parented(name, mcLoc("item/generated")).texture("layer0", modLoc("item/" + name));
    }

    /**
     * The parent is not checked against existing files, like the block models in
     * TDEBlockStateProvider.
     */
    private ItemModelBuilder parented(String name, ResourceLocation parent) {
        // UncheckedModelFile skips the existence check, so a parent that is generated or hand-made
        // outside this provider does not fail the run.
        return getBuilder(name).parent(new ModelFile.UncheckedModelFile(parent));
    }

    private static String name(RegistryObject<?> object) {
        // Only the path is kept: a registry id dawnera:worm yields "worm", and modLoc adds the
        // namespace back where it is needed.
        return object.getId().m_135815_();
    }
}
