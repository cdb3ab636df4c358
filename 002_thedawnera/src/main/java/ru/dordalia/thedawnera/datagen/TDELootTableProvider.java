/*
 * Builds the loot tables the data generator writes for the mod's mobs and blocks. The constructor
 * gives the base provider two sub-providers, one per table kind, and then registers itself with
 * the generator. Each sub-provider writes its tables in one method and records every entity type
 * or block it covers in a list while doing so. The base class then asks for that list, so a table
 * and its list entry are always added together. Mob drops come from two pool helpers: drop for a
 * counted item with a looting bonus, and feathers for tagged vanilla feathers.
 */
package ru.dordalia.thedawnera.datagen;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.data.loot.EntityLootSubProvider;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.LootingEnchantFunction;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.functions.SetNbtFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

import ru.dordalia.thedawnera.common.block.TDEBlocks;
import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.item.TDEItems;
import ru.dordalia.thedawnera.common.utils.TDEItemUtils;

/**
 * Generates data/dawnera/loot_tables/entities/<mob> for each of the 20 mobs and
 * data/dawnera/loot_tables/blocks/<block> for the eggs, roe, sea-grass eggs and worm dirt.
 */
public class TDELootTableProvider extends LootTableProvider {

    /**
     * Creating the provider also registers it with the generator.
     */
    public TDELootTableProvider(boolean run, DataGenerator dataGenerator) {
        // Set.of() names no extra tables that must exist. Each entry pairs a sub-provider
        // constructor with the context parameter set its tables are checked against.
        super(dataGenerator.getPackOutput(), Set.of(), List.of(
                new SubProviderEntry(EntityLoot::new, LootContextParamSets.f_81415_),
                new SubProviderEntry(BlockLoot::new, LootContextParamSets.f_81421_)
        ));
        // The run flag goes straight to the generator, which decides whether this provider takes
        // part in the run.
        dataGenerator.addProvider(run, this);
    }

    private static class EntityLoot extends EntityLootSubProvider {

        /**
         * Only add fills this list, so it holds exactly the types given a table during the
         * generate method. getKnownEntityTypes reads it, so it is empty until that method has run.
         */
        private final List<EntityType<?>> knownTypes = new ArrayList<>();

        private EntityLoot() {
            super(FeatureFlags.f_244280_.m_247355_());
        }

        @Override
        public void m_246942_() {
            // Each drop gets its own pool. The struthiomimus and dodo tables have a second,
            // independent pool, so meat and feathers roll separately and a kill can give meat with
            // zero feathers.
            add(TDEEntities.PSITTACOSAURUS, LootTable.m_79147_().m_79161_(drop(TDEItems.PSITTACOSAURUS_MEAT.get(), 1, 2)));
            add(TDEEntities.STRUTHIOMIMUS, LootTable.m_79147_().m_79161_(drop(TDEItems.STRUTHIOMIMUS_MEAT.get(), 1, 2)).m_79161_(feathers("struthiomimus")));
            add(TDEEntities.DODO, LootTable.m_79147_().m_79161_(drop(TDEItems.RAW_DODO.get(), 1, 1)).m_79161_(feathers("dodo")));
            add(TDEEntities.STURGEON, LootTable.m_79147_().m_79161_(drop(TDEItems.RAW_STURGEON.get(), 1, 1)));
            add(TDEEntities.COELACANTH, LootTable.m_79147_().m_79161_(drop(TDEItems.RAW_COELACANTH.get(), 1, 1)));
            add(TDEEntities.SABERTOOTH_SALMON, LootTable.m_79147_().m_79161_(drop(TDEItems.RAW_SABERTOOTH_SALMON.get(), 1, 1)));
            add(TDEEntities.ALLIGATOR_GAR, LootTable.m_79147_().m_79161_(drop(TDEItems.RAW_ALLIGATOR_GAR.get(), 1, 1)));
            // With min 0 the horn count is 0 or 1, so a triceratops killed without looting may
            // drop no horn.
            add(TDEEntities.TRICERATOPS, LootTable.m_79147_().m_79161_(drop(TDEItems.TRICERATOPS_HORN.get(), 0, 1)));
            add(TDEEntities.WORM, LootTable.m_79147_().m_79161_(drop(TDEItems.WORM.get(), 1, 1)));
            // No item of the mod comes from these mobs, so their tables are empty.
            add(TDEEntities.DIABLOCERATOPS, LootTable.m_79147_());
            add(TDEEntities.CERATOSAURUS, LootTable.m_79147_());
            add(TDEEntities.TYRANNOSAURUS, LootTable.m_79147_());
            add(TDEEntities.DEINONYCHUS, LootTable.m_79147_());
            add(TDEEntities.DIMORPHODON, LootTable.m_79147_());
            add(TDEEntities.POND_SNAIL, LootTable.m_79147_());
            add(TDEEntities.DUNKLEOSTEUS, LootTable.m_79147_());
            add(TDEEntities.MIXOSAURUS, LootTable.m_79147_());
            add(TDEEntities.DIPLOCAULUS, LootTable.m_79147_());
            add(TDEEntities.SACHICASAURUS, LootTable.m_79147_());
            add(TDEEntities.AEGIROCASSIS, LootTable.m_79147_());
        }

        /**
         * The supplier is resolved twice; both calls must give the same registered type so that
         * the list entry and the table key agree.
         */
        private void add(Supplier<? extends EntityType<?>> type, LootTable.Builder table) {
            knownTypes.add(type.get());
            m_245309_(type.get(), table);
        }

        /**
         * One roll of min to max items, plus up to one more per looting level.
         */
        private static LootPool.Builder drop(Item item, float min, float max) {
            // Worked example: drop(meat, 1, 2) rolls 1 or 2 items. With looting level 2 the bonus
            // adds round(2 × a value from 0 to 1), which is 0 to 2 more, so 1 to 4 in total.
            return LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1))
                    .m_79076_(LootItem.m_79579_(item)
                            .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(min, max)))
                            .m_79078_(LootingEnchantFunction.m_165229_(UniformGenerator.m_165780_(0, 1))));
        }

        /**
         * Vanilla feathers tagged with the mob's variation, the stacks TDEItemUtils recognises.
         */
        private static LootPool.Builder feathers(String mob) {
            // One roll of 0 to 2 feathers with no looting bonus, so a kill can give no stack at
            // all. Every stack carries the NBT built from dawnera:<mob>; for example,
            // feathers("dodo") tags it with dawnera:dodo.
            return LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1))
                    .m_79076_(LootItem.m_79579_(Items.f_42402_)
                            .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(0, 2)))
                            .m_79078_(SetNbtFunction.m_81187_(TDEItemUtils.tagVariation(new ResourceLocation("dawnera", mob)))));
        }

        @Override
        protected Stream<EntityType<?>> getKnownEntityTypes() {
            return knownTypes.stream();
        }
    }

    private static class BlockLoot extends BlockLootSubProvider {

        /**
         * Plays the same role as knownTypes: a block enters it only together with its table.
         */
        private final List<Block> knownBlocks = new ArrayList<>();

        private BlockLoot() {
            super(Set.of(), FeatureFlags.f_244280_.m_247355_());
        }

        @Override
        protected void m_245660_() {
            // Eggs and roe drop themselves. The tall sea-grass eggs have no item and drop nothing.
            for (Supplier<? extends Block> block : List.of(TDEBlocks.STURGEON_ROE, TDEBlocks.SABERTOOTH_SALMON_ROE, TDEBlocks.ALLIGATOR_GAR_ROE, TDEBlocks.DIPLOCAULUS_ROE,
                    TDEBlocks.DUNKLEOSTEUS_EGG, TDEBlocks.CERATOSAURUS_EGG, TDEBlocks.DIMORPHODON_EGG, TDEBlocks.DIABLOCERATOPS_EGG, TDEBlocks.TYRANNOSAURUS_EGG,
                    TDEBlocks.TRICERATOPS_EGG, TDEBlocks.STRUTHIOMIMUS_EGG, TDEBlocks.PSITTACOSAURUS_EGG, TDEBlocks.DEINONYCHUS_EGG, TDEBlocks.DODO_EGG,
                    TDEBlocks.SEAGRASS_EGGS)) {
                // Each of the fifteen suppliers in the loop is listed before its table is built.
                knownBlocks.add(block.get());
                m_245724_(block.get());
            }
            // Worm dirt keeps its worms only with silk touch; otherwise it is plain dirt.
            knownBlocks.add(TDEBlocks.WORM_DIRT.get());
            // The table builder is a function of the block, so the lambda receives the same worm
            // dirt block that was passed in.
            m_246481_(TDEBlocks.WORM_DIRT.get(), block -> m_245514_(block, Blocks.f_50493_));
        }

        @Override
        protected Iterable<Block> getKnownBlocks() {
            // Returns the live list, not a copy; it holds sixteen blocks once generation has run.
            return knownBlocks;
        }
    }
}
