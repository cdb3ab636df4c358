/*
 * Builds the English and Russian display strings for the mod's items, blocks, entities, effects,
 * enchantments, sound subtitles, advancements, creative tab, genders, spyglass labels, mob orders,
 * chat and death messages and key bindings, as part of data generation. The constructor hands the
 * instance to the DataGenerator, and the overridden addTranslations runs seven private group
 * methods one after another. Each group writes every entry as an English line followed by a
 * Russian line with the same key or registry object. Registry-backed names go through inherited
 * calls such as addItem, addBlock and addEntityType. String keys are either written literally or
 * built by the helper methods at the end, all of which end in the inherited add. The class
 * declares no fields of its own, so the group methods share no state beyond what the superclass
 * holds.
 */
package ru.dordalia.thedawnera.datagen;

import net.minecraft.Util;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.RegistryObject;

import ru.dordalia.thedawnera.common.advancement.TDEAdvancements;
import ru.dordalia.thedawnera.common.block.TDEBlocks;
import ru.dordalia.thedawnera.common.effect.TDEMobEffects;
import ru.dordalia.thedawnera.common.enchantment.TDEEnchantments;
import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.entity.data.GenderType;
import ru.dordalia.thedawnera.common.entity.data.MobOrder;
import ru.dordalia.thedawnera.common.item.TDEItems;
import ru.dordalia.thedawnera.common.misc.TDECreativeTabs;
import ru.dordalia.thedawnera.datagen.misc.DataProviderMultiLanguage;

/**
 * Language provider whose entries always come in Language.ENGLISH then Language.RUSSIAN pairs with
 * the same key, checked group by group below. A new object therefore needs two lines, one per
 * language. If only one is added, only that language gets an entry for the key from this class.
 */
public class TDELangProvider extends DataProviderMultiLanguage {
    /**
     * Passes the generator's pack output and the namespace string "dawnera" to the superclass,
     * then registers itself with gen, so constructing the object is all a caller has to do. The
     * generate flag goes straight to DataGenerator.addProvider as its run flag: when it is false
     * the provider is known to the generator but is not run.
     */
    public TDELangProvider(boolean generate, DataGenerator gen) {
        // The literal keys further down, such as "inspecting.dawnera.name" and
        // "key.categories.dawnera", spell out "dawnera" by hand rather than reading it from here.
        // Changing the namespace therefore means editing those strings as well.
        super(gen.getPackOutput(), "dawnera");
        gen.addProvider(generate, this);
    }

    /**
     * The superclass hook that collects the translations. It does nothing but call the seven group
     * methods in a fixed order. The string keys that are visible in this class use a different
     * prefix in each group ("subtitles.dawnera.", "advancements.dawnera.", "inspecting.",
     * "order.", "gui.", "msg.", "death.attack.", "key."), so none of those literal or prefixed
     * keys is written by two groups.
     */
    @Override
    protected void addTranslations() {
        // Регистрация всех объектов
        registerItems();
        registerBlocks();
        registerEntities();
        registerSubtitles();
        registerAdvancements();
        registerEnchantments();
        // registerMisc runs last and takes everything that is not one kind of registry object:
        // effects, the creative tab, genders, spyglass labels, order categories, the orders
        // themselves, GUI text, the taming message, death messages and key-binding names.
        registerMisc();
    }

    /**
     * Enchantment names go through the inherited addEnchantment, keyed by the registry objects in
     * TDEEnchantments. The display name does not have to match the constant: DEVOTED shows as
     * "Devotion" in English and "Преданность" in Russian.
     */
    private void registerEnchantments() {
        // Воздухорез
        addEnchantment(Language.ENGLISH, TDEEnchantments.AIR_CUTTER, "Air Cutter");
        addEnchantment(Language.RUSSIAN, TDEEnchantments.AIR_CUTTER, "Воздухорез");

        // Проникновение
        addEnchantment(Language.ENGLISH, TDEEnchantments.PENETRATION, "Penetration");
        addEnchantment(Language.RUSSIAN, TDEEnchantments.PENETRATION, "Проникновение");

        // Преданность
        addEnchantment(Language.ENGLISH, TDEEnchantments.DEVOTED, "Devotion");
        addEnchantment(Language.RUSSIAN, TDEEnchantments.DEVOTED, "Преданность");
    }

    /**
     * Item names through the inherited addItem, keyed by TDEItems entries, in groups: spawn eggs,
     * the inspecting spyglass, food, mount gear, a horn and the remaining items. WORM and
     * DIPLORANG also appear in registerEntities. Those are separate calls, addItem here and
     * addEntityType there, so each item and its entity have their own pair.
     */
    private void registerItems() {
        // Яйца призыва
        addItem(Language.ENGLISH, TDEItems.DUNKLEOSTEUS_SPAWN_EGG, "Dunkleosteus Spawn Egg");
        addItem(Language.RUSSIAN, TDEItems.DUNKLEOSTEUS_SPAWN_EGG, "Яйцо призыва дунклеостея");
        addItem(Language.ENGLISH, TDEItems.STRUTHIOMIMUS_SPAWN_EGG, "Struthiomimus Spawn Egg");
        addItem(Language.RUSSIAN, TDEItems.STRUTHIOMIMUS_SPAWN_EGG, "Яйцо призыва струтиомима");
        addItem(Language.ENGLISH, TDEItems.CERATOSAURUS_SPAWN_EGG, "Ceratosaurus Spawn Egg");
        addItem(Language.RUSSIAN, TDEItems.CERATOSAURUS_SPAWN_EGG, "Яйцо призыва цератозавра");
        addItem(Language.ENGLISH, TDEItems.SACHICASAURUS_SPAWN_EGG, "Sachicasaurus Spawn Egg");
        addItem(Language.RUSSIAN, TDEItems.SACHICASAURUS_SPAWN_EGG, "Яйцо призыва сачиказавра");
        addItem(Language.ENGLISH, TDEItems.AEGIROCASSIS_SPAWN_EGG, "Aegirocassis Spawn Egg");
        addItem(Language.RUSSIAN, TDEItems.AEGIROCASSIS_SPAWN_EGG, "Яйцо призыва эгирокассиса");
        addItem(Language.ENGLISH, TDEItems.STURGEON_SPAWN_EGG, "Sturgeon Spawn Egg");
        addItem(Language.RUSSIAN, TDEItems.STURGEON_SPAWN_EGG, "Яйцо призыва осетра");
        addItem(Language.ENGLISH, TDEItems.POND_SNAIL_SPAWN_EGG, "Pond Snail Spawn Egg");
        addItem(Language.RUSSIAN, TDEItems.POND_SNAIL_SPAWN_EGG, "Яйцо призыва прудовика");
        addItem(Language.ENGLISH, TDEItems.WORM_SPAWN_EGG, "Worm Spawn Egg");
        addItem(Language.RUSSIAN, TDEItems.WORM_SPAWN_EGG, "Яйцо призыва червя");
        addItem(Language.ENGLISH, TDEItems.DIMORPHODON_SPAWN_EGG, "Dimorphodon Spawn Egg");
        addItem(Language.RUSSIAN, TDEItems.DIMORPHODON_SPAWN_EGG, "Яйцо призыва диморфодона");
        addItem(Language.ENGLISH, TDEItems.DIABLOCERATOPS_SPAWN_EGG, "Diabloceratops Spawn Egg");
        addItem(Language.RUSSIAN, TDEItems.DIABLOCERATOPS_SPAWN_EGG, "Яйцо призыва диаблоцератопса");
        addItem(Language.ENGLISH, TDEItems.TYRANNOSAURUS_SPAWN_EGG, "Tyrannosaurus Spawn Egg");
        addItem(Language.RUSSIAN, TDEItems.TYRANNOSAURUS_SPAWN_EGG, "Яйцо призыва тираннозавра");
        addItem(Language.ENGLISH, TDEItems.PSITTACOSAURUS_SPAWN_EGG, "Psittacosaurus Spawn Egg");
        addItem(Language.RUSSIAN, TDEItems.PSITTACOSAURUS_SPAWN_EGG, "Яйцо призыва пситтакозавра");
        addItem(Language.ENGLISH, TDEItems.COELACANTH_SPAWN_EGG, "Coelacanth Spawn Egg");
        addItem(Language.RUSSIAN, TDEItems.COELACANTH_SPAWN_EGG, "Яйцо призыва целаканта");
        addItem(Language.ENGLISH, TDEItems.SABERTOOTH_SALMON_SPAWN_EGG, "Sabertooth Salmon Spawn Egg");
        addItem(Language.RUSSIAN, TDEItems.SABERTOOTH_SALMON_SPAWN_EGG, "Яйцо призыва саблезубого лосося");
        addItem(Language.ENGLISH, TDEItems.ALLIGATOR_GAR_SPAWN_EGG, "Alligator Gar Spawn Egg");
        addItem(Language.RUSSIAN, TDEItems.ALLIGATOR_GAR_SPAWN_EGG, "Яйцо призыва панцирной щуки");
        addItem(Language.ENGLISH, TDEItems.TRICERATOPS_SPAWN_EGG, "Triceratops Spawn Egg");
        addItem(Language.RUSSIAN, TDEItems.TRICERATOPS_SPAWN_EGG, "Яйцо призыва трицератопса");
        addItem(Language.ENGLISH, TDEItems.MIXOSAURUS_SPAWN_EGG, "Mixosaurus Spawn Egg");
        addItem(Language.RUSSIAN, TDEItems.MIXOSAURUS_SPAWN_EGG, "Яйцо призыва миксозавра");
        addItem(Language.ENGLISH, TDEItems.DODO_SPAWN_EGG, "Dodo Spawn Egg");
        addItem(Language.RUSSIAN, TDEItems.DODO_SPAWN_EGG, "Яйцо призыва дронта");
        addItem(Language.ENGLISH, TDEItems.DEINONYCHUS_SPAWN_EGG, "Deinonychus Spawn Egg");
        addItem(Language.RUSSIAN, TDEItems.DEINONYCHUS_SPAWN_EGG, "Яйцо призыва дейнониха");
        addItem(Language.ENGLISH, TDEItems.DIPLOCAULUS_SPAWN_EGG, "Diplocaulus Spawn Egg");
        addItem(Language.RUSSIAN, TDEItems.DIPLOCAULUS_SPAWN_EGG, "Яйцо призыва диплокаулуса");

        // Обзорная труба
        addItem(Language.ENGLISH, TDEItems.INSPECTING_SPYGLASS, "Inspecting Spyglass");
        addItem(Language.RUSSIAN, TDEItems.INSPECTING_SPYGLASS, "Обзорная труба");

        // Еда
        addItem(Language.ENGLISH, TDEItems.RAW_STURGEON, "Raw Sturgeon");
        addItem(Language.RUSSIAN, TDEItems.RAW_STURGEON, "Сырая осетрина");
        addItem(Language.ENGLISH, TDEItems.COOKED_STURGEON, "Cooked Sturgeon");
        addItem(Language.RUSSIAN, TDEItems.COOKED_STURGEON, "Приготовленная осетрина");
        addItem(Language.ENGLISH, TDEItems.PSITTACOSAURUS_MEAT, "Psittacosaurus Meat");
        addItem(Language.RUSSIAN, TDEItems.PSITTACOSAURUS_MEAT, "Мясо пситтакозавра");
        addItem(Language.ENGLISH, TDEItems.COOKED_PSITTACOSAURUS_MEAT, "Cooked Psittacosaurus Meat");
        addItem(Language.RUSSIAN, TDEItems.COOKED_PSITTACOSAURUS_MEAT, "Приготовленное мясо пситтакозавра");
        // registerAdvancements has an advancement whose description tells the player to craft this
        // item. Only the text links the two; the item's registry object is not used there.
        addItem(Language.ENGLISH, TDEItems.PSITTACO, "Psittaco");
        addItem(Language.RUSSIAN, TDEItems.PSITTACO, "Пситтако");
        addItem(Language.ENGLISH, TDEItems.STRUTHIOMIMUS_MEAT, "Struthiomimus Meat");
        addItem(Language.RUSSIAN, TDEItems.STRUTHIOMIMUS_MEAT, "Мясо струтиомима");
        addItem(Language.ENGLISH, TDEItems.COOKED_STRUTHIOMIMUS_MEAT, "Cooked Struthiomimus Meat");
        addItem(Language.RUSSIAN, TDEItems.COOKED_STRUTHIOMIMUS_MEAT, "Приготовленное мясо струтиомима");
        addItem(Language.ENGLISH, TDEItems.WORM, "Worm");
        addItem(Language.RUSSIAN, TDEItems.WORM, "Червь");
        // Dishes made from roe. "чёрной икрой" in the Russian names corresponds to sturgeon
        // caviar, matching the STURGEON_ROE block, which is shown in English as "Sturgeon Caviar".
        addItem(Language.ENGLISH, TDEItems.BOWL_OF_CAVIAR, "Bowl of Caviar");
        addItem(Language.RUSSIAN, TDEItems.BOWL_OF_CAVIAR, "Миска с чёрной икрой");
        addItem(Language.ENGLISH, TDEItems.BOWL_OF_SABERTOOTH_SALMON_ROE, "Bowl of Sabertooth Salmon Roe");
        addItem(Language.RUSSIAN, TDEItems.BOWL_OF_SABERTOOTH_SALMON_ROE, "Миска с икрой саблезубого лосося");
        addItem(Language.ENGLISH, TDEItems.BOWL_OF_SABERTOOTH_SALMON_SOUP, "Bowl of Sabertooth Salmon Soup");
        addItem(Language.RUSSIAN, TDEItems.BOWL_OF_SABERTOOTH_SALMON_SOUP, "Миска с супом из саблезубого лосося");
        addItem(Language.ENGLISH, TDEItems.CAVIAR_SANDWICH, "Caviar Sandwich");
        addItem(Language.RUSSIAN, TDEItems.CAVIAR_SANDWICH, "Бутерброд с чёрной икрой");
        addItem(Language.ENGLISH, TDEItems.RAW_COELACANTH, "Raw Coelacanth");
        addItem(Language.RUSSIAN, TDEItems.RAW_COELACANTH, "Сырой целакант");
        addItem(Language.ENGLISH, TDEItems.COOKED_COELACANTH, "Cooked Coelacanth");
        addItem(Language.RUSSIAN, TDEItems.COOKED_COELACANTH, "Приготовленный целакант");
        addItem(Language.ENGLISH, TDEItems.RAW_SABERTOOTH_SALMON, "Raw Sabertooth Salmon");
        addItem(Language.RUSSIAN, TDEItems.RAW_SABERTOOTH_SALMON, "Сырой саблезубый лосось");
        addItem(Language.ENGLISH, TDEItems.COOKED_SABERTOOTH_SALMON, "Cooked Sabertooth Salmon");
        addItem(Language.RUSSIAN, TDEItems.COOKED_SABERTOOTH_SALMON, "Приготовленный саблезубый лосось");
        addItem(Language.ENGLISH, TDEItems.RAW_ALLIGATOR_GAR, "Raw Alligator Gar");
        addItem(Language.RUSSIAN, TDEItems.RAW_ALLIGATOR_GAR, "Сырая панцирная щука");
        addItem(Language.ENGLISH, TDEItems.COOKED_ALLIGATOR_GAR, "Cooked Alligator Gar");
        addItem(Language.RUSSIAN, TDEItems.COOKED_ALLIGATOR_GAR, "Приготовленная панцирная щука");
        addItem(Language.ENGLISH, TDEItems.RAW_DODO, "Raw Dodo");
        addItem(Language.RUSSIAN, TDEItems.RAW_DODO, "Сырой дронт");
        addItem(Language.ENGLISH, TDEItems.COOKED_DODO, "Cooked Dodo");
        addItem(Language.RUSSIAN, TDEItems.COOKED_DODO, "Приготовленный дронт");

        // Снаряжение рептилоидов
        addItem(Language.ENGLISH, TDEItems.DIABLOCERATOPS_SADDLE, "Diabloceratops Saddle");
        addItem(Language.RUSSIAN, TDEItems.DIABLOCERATOPS_SADDLE, "Седло на диаблоцератопса");
        addItem(Language.ENGLISH, TDEItems.DIABLOCERATOPS_ARMOR, "Diabloceratops Armor");
        addItem(Language.RUSSIAN, TDEItems.DIABLOCERATOPS_ARMOR, "Броня на диаблоцератопса");
        addItem(Language.ENGLISH, TDEItems.CERATOSAURUS_SADDLE, "Ceratosaurus Saddle");
        addItem(Language.RUSSIAN, TDEItems.CERATOSAURUS_SADDLE, "Седло на цератозавра");
        addItem(Language.ENGLISH, TDEItems.CERATOSAURUS_ARMOR, "Ceratosaurus Armor");
        addItem(Language.RUSSIAN, TDEItems.CERATOSAURUS_ARMOR, "Броня на цератозавра");
        addItem(Language.ENGLISH, TDEItems.TYRANNOSAURUS_SADDLE, "Tyrannosaurus Saddle");
        addItem(Language.RUSSIAN, TDEItems.TYRANNOSAURUS_SADDLE, "Седло на тираннозавра");
        addItem(Language.ENGLISH, TDEItems.TYRANNOSAURUS_ARMOR, "Tyrannosaurus Armor");
        addItem(Language.RUSSIAN, TDEItems.TYRANNOSAURUS_ARMOR, "Броня на тираннозавра");
        addItem(Language.ENGLISH, TDEItems.TRICERATOPS_SADDLE, "Triceratops Saddle");
        addItem(Language.RUSSIAN, TDEItems.TRICERATOPS_SADDLE, "Седло на трицератопса");
        addItem(Language.ENGLISH, TDEItems.TRICERATOPS_ARMOR, "Triceratops Armor");
        addItem(Language.RUSSIAN, TDEItems.TRICERATOPS_ARMOR, "Броня на трицератопса");

        // TRICERATOPS_HORN stands apart from the saddle and armor group, although it names the
        // same creature.
        addItem(Language.ENGLISH, TDEItems.TRICERATOPS_HORN, "Triceratops Horn");
        addItem(Language.RUSSIAN, TDEItems.TRICERATOPS_HORN, "Рог трицератопса");

        // Всё остальное
        addItem(Language.ENGLISH, TDEItems.DIPLORANG, "Diplorang");
        addItem(Language.RUSSIAN, TDEItems.DIPLORANG, "Диплоранг");
        addItem(Language.ENGLISH, TDEItems.DIPLOCAULUS_BUCKET, "Bucket Of Diplocaulus");
        addItem(Language.RUSSIAN, TDEItems.DIPLOCAULUS_BUCKET, "Ведро с диплокаулусом");
        addItem(Language.ENGLISH, TDEItems.BONE_WHISTLE, "Bone Whistle");
        addItem(Language.RUSSIAN, TDEItems.BONE_WHISTLE, "Костяной свисток");
    }

    /**
     * Block names through the inherited addBlock, keyed by TDEBlocks entries: eggs and roe per
     * species, two egg-bearing seagrass blocks and one dirt block.
     */
    private void registerBlocks() {
        // Яйца и икра
        addBlock(Language.ENGLISH, TDEBlocks.DUNKLEOSTEUS_EGG, "Dunkleosteus Egg");
        addBlock(Language.RUSSIAN, TDEBlocks.DUNKLEOSTEUS_EGG, "Яйцо дунклеостея");
        addBlock(Language.ENGLISH, TDEBlocks.STURGEON_ROE, "Sturgeon Caviar");
        addBlock(Language.RUSSIAN, TDEBlocks.STURGEON_ROE, "Икра осетра");
        addBlock(Language.ENGLISH, TDEBlocks.SABERTOOTH_SALMON_ROE, "Sabertooth Salmon Roe");
        addBlock(Language.RUSSIAN, TDEBlocks.SABERTOOTH_SALMON_ROE, "Икра саблезубого лосося");
        addBlock(Language.ENGLISH, TDEBlocks.ALLIGATOR_GAR_ROE, "Alligator Gar Roe");
        addBlock(Language.RUSSIAN, TDEBlocks.ALLIGATOR_GAR_ROE, "Икра панцирной щуки");
        addBlock(Language.ENGLISH, TDEBlocks.DIPLOCAULUS_ROE, "Diplocaulus Roe");
        addBlock(Language.RUSSIAN, TDEBlocks.DIPLOCAULUS_ROE, "Икра диплокаулуса");
        addBlock(Language.ENGLISH, TDEBlocks.CERATOSAURUS_EGG, "Ceratosaurus Egg");
        addBlock(Language.RUSSIAN, TDEBlocks.CERATOSAURUS_EGG, "Яйцо цератозавра");
        addBlock(Language.ENGLISH, TDEBlocks.DIMORPHODON_EGG, "Dimorphodon Egg");
        addBlock(Language.RUSSIAN, TDEBlocks.DIMORPHODON_EGG, "Яйцо диморфодона");
        addBlock(Language.ENGLISH, TDEBlocks.STRUTHIOMIMUS_EGG, "Struthiomimus Egg");
        addBlock(Language.RUSSIAN, TDEBlocks.STRUTHIOMIMUS_EGG, "Яйцо струтиомима");
        addBlock(Language.ENGLISH, TDEBlocks.DIABLOCERATOPS_EGG, "Diabloceratops Egg");
        addBlock(Language.RUSSIAN, TDEBlocks.DIABLOCERATOPS_EGG, "Яйцо диаблоцератопса");
        addBlock(Language.ENGLISH, TDEBlocks.PSITTACOSAURUS_EGG, "Psittacosaurus Egg");
        addBlock(Language.RUSSIAN, TDEBlocks.PSITTACOSAURUS_EGG, "Яйцо пситтакозавра");
        addBlock(Language.ENGLISH, TDEBlocks.DEINONYCHUS_EGG, "Deinonychus Egg");
        addBlock(Language.RUSSIAN, TDEBlocks.DEINONYCHUS_EGG, "Яйцо дейнониха");
        addBlock(Language.ENGLISH, TDEBlocks.DODO_EGG, "Dodo Egg");
        addBlock(Language.RUSSIAN, TDEBlocks.DODO_EGG, "Яйцо додо");
        addBlock(Language.ENGLISH, TDEBlocks.TRICERATOPS_EGG, "Triceratops Egg");
        addBlock(Language.RUSSIAN, TDEBlocks.TRICERATOPS_EGG, "Яйцо трицератопса");
        addBlock(Language.ENGLISH, TDEBlocks.TYRANNOSAURUS_EGG, "Tyrannosaurus Egg");
        addBlock(Language.RUSSIAN, TDEBlocks.TYRANNOSAURUS_EGG, "Яйцо тираннозавра");

        // Растения яйценесущие
        addBlock(Language.ENGLISH, TDEBlocks.SEAGRASS_EGGS, "Fertilized Sea Grass");
        addBlock(Language.RUSSIAN, TDEBlocks.SEAGRASS_EGGS, "Оплодотворённая морская трава");
        addBlock(Language.ENGLISH, TDEBlocks.TALL_SEAGRASS_EGGS, "Fertilized Tall Sea Grass");
        addBlock(Language.RUSSIAN, TDEBlocks.TALL_SEAGRASS_EGGS, "Высокая оплодотворённая морская трава");

        // Всё остальное
        addBlock(Language.ENGLISH, TDEBlocks.WORM_DIRT, "Wormy Dirt");
        addBlock(Language.RUSSIAN, TDEBlocks.WORM_DIRT, "Червивая земля");
    }

    /**
     * Entity display names through the inherited addEntityType, keyed by TDEEntities entries.
     * Besides twenty creatures, there are a falling-tree entity and an entity that shares the
     * DIPLORANG name with the item. Both get names here because they are registered as entity
     * types.
     */
    private void registerEntities() {
        // Существа
        addEntityType(Language.ENGLISH, TDEEntities.TYRANNOSAURUS, "Tyrannosaurus");
        addEntityType(Language.RUSSIAN, TDEEntities.TYRANNOSAURUS, "Тираннозавр");
        addEntityType(Language.ENGLISH, TDEEntities.TRICERATOPS, "Triceratops");
        addEntityType(Language.RUSSIAN, TDEEntities.TRICERATOPS, "Трицератопс");
        addEntityType(Language.ENGLISH, TDEEntities.PSITTACOSAURUS, "Psittacosaurus");
        addEntityType(Language.RUSSIAN, TDEEntities.PSITTACOSAURUS, "Пситтакозавр");
        addEntityType(Language.ENGLISH, TDEEntities.DUNKLEOSTEUS, "Dunkleosteus");
        addEntityType(Language.RUSSIAN, TDEEntities.DUNKLEOSTEUS, "Дунклеостей");
        addEntityType(Language.ENGLISH, TDEEntities.DIABLOCERATOPS, "Diabloceratops");
        addEntityType(Language.RUSSIAN, TDEEntities.DIABLOCERATOPS, "Диаблоцератопс");
        addEntityType(Language.ENGLISH, TDEEntities.STRUTHIOMIMUS, "Struthiomimus");
        addEntityType(Language.RUSSIAN, TDEEntities.STRUTHIOMIMUS, "Струтиомим");
        addEntityType(Language.ENGLISH, TDEEntities.CERATOSAURUS, "Ceratosaurus");
        addEntityType(Language.RUSSIAN, TDEEntities.CERATOSAURUS, "Цератозавр");
        addEntityType(Language.ENGLISH, TDEEntities.DIMORPHODON, "Dimorphodon");
        addEntityType(Language.RUSSIAN, TDEEntities.DIMORPHODON, "Диморфодон");
        addEntityType(Language.ENGLISH, TDEEntities.STURGEON, "Sturgeon");
        addEntityType(Language.RUSSIAN, TDEEntities.STURGEON, "Осётр");
        addEntityType(Language.ENGLISH, TDEEntities.MIXOSAURUS, "Mixosaurus");
        addEntityType(Language.RUSSIAN, TDEEntities.MIXOSAURUS, "Миксозавр");
        addEntityType(Language.ENGLISH, TDEEntities.ALLIGATOR_GAR, "Alligator Gar");
        addEntityType(Language.RUSSIAN, TDEEntities.ALLIGATOR_GAR, "Панцирная щука");
        addEntityType(Language.ENGLISH, TDEEntities.COELACANTH, "Coelacanth");
        addEntityType(Language.RUSSIAN, TDEEntities.COELACANTH, "Целакант");
        addEntityType(Language.ENGLISH, TDEEntities.SACHICASAURUS, "Sachicasaurus");
        addEntityType(Language.RUSSIAN, TDEEntities.SACHICASAURUS, "Сачиказавр");
        addEntityType(Language.ENGLISH, TDEEntities.SABERTOOTH_SALMON, "Sabertooth Salmon");
        addEntityType(Language.RUSSIAN, TDEEntities.SABERTOOTH_SALMON, "Саблезубый лосось");
        addEntityType(Language.ENGLISH, TDEEntities.POND_SNAIL, "Pond Snail");
        addEntityType(Language.RUSSIAN, TDEEntities.POND_SNAIL, "Прудовик");
        addEntityType(Language.ENGLISH, TDEEntities.WORM, "Worm");
        addEntityType(Language.RUSSIAN, TDEEntities.WORM, "Червь");
        addEntityType(Language.ENGLISH, TDEEntities.DODO, "Dodo");
        addEntityType(Language.RUSSIAN, TDEEntities.DODO, "Дронт");
        addEntityType(Language.ENGLISH, TDEEntities.AEGIROCASSIS, "Aegirocassis");
        addEntityType(Language.RUSSIAN, TDEEntities.AEGIROCASSIS, "Эгирокассис");
        addEntityType(Language.ENGLISH, TDEEntities.DEINONYCHUS, "Deinonychus");
        addEntityType(Language.RUSSIAN, TDEEntities.DEINONYCHUS, "Дейнонихх");
        addEntityType(Language.ENGLISH, TDEEntities.DIPLOCAULUS, "Diplocaulus");
        addEntityType(Language.RUSSIAN, TDEEntities.DIPLOCAULUS, "Диплокаулус");

        // Прочее
        addEntityType(Language.ENGLISH, TDEEntities.FALLING_TREE, "Falling Tree");
        addEntityType(Language.RUSSIAN, TDEEntities.FALLING_TREE, "Падающее дерево");

        // Предметы в виде мобов
        addEntityType(Language.ENGLISH, TDEEntities.DIPLORANG, "Diplorang");
        addEntityType(Language.RUSSIAN, TDEEntities.DIPLORANG, "Диплоранг");
    }

    /**
     * From the gender block on, keys are either literal strings or come from the helper methods
     * below. Their exact spelling has to match the keys that other code asks for. Effects and the
     * creative tab still go through registry objects.
     */
    private void registerMisc() {
        // Эффекты
        addEffect(Language.ENGLISH, TDEMobEffects.FRACTURE, "Fracture");
        addEffect(Language.RUSSIAN, TDEMobEffects.FRACTURE, "Перелом");
        addEffect(Language.ENGLISH, TDEMobEffects.BLEEDING, "Bleeding");
        addEffect(Language.RUSSIAN, TDEMobEffects.BLEEDING, "Кровотечение");
        addEffect(Language.ENGLISH, TDEMobEffects.AMPHIBIAN_MADNESS, "Amphibian Madness");
        addEffect(Language.RUSSIAN, TDEMobEffects.AMPHIBIAN_MADNESS, "Бешенство амфибии");

        // Вкладка
        addCreativeTab(Language.ENGLISH, TDECreativeTabs.THE_DAWN_ERA, "The Dawn Era");
        addCreativeTab(Language.RUSSIAN, TDECreativeTabs.THE_DAWN_ERA, "Эпоха рассвета");

        // Гендеры
        addGender(Language.ENGLISH, GenderType.FEMALE, "Female");
        addGender(Language.RUSSIAN, GenderType.FEMALE, "Женский");
        addGender(Language.ENGLISH, GenderType.MALE, "Male");
        addGender(Language.RUSSIAN, GenderType.MALE, "Мужской");
        addGender(Language.ENGLISH, GenderType.HERMAPHRODITE, "Hermaphrodite");
        addGender(Language.RUSSIAN, GenderType.HERMAPHRODITE, "Гермафродит");
        addGender(Language.ENGLISH, GenderType.UNKNOWN, "Unknown");
        addGender(Language.RUSSIAN, GenderType.UNKNOWN, "Неизвестный");

        // Обзорная труба
        add(Language.ENGLISH, "inspecting.dawnera.name", "Name");
        add(Language.RUSSIAN, "inspecting.dawnera.name", "Название");
        add(Language.ENGLISH, "inspecting.dawnera.gender", "Sex");
        add(Language.RUSSIAN, "inspecting.dawnera.gender", "Пол");
        add(Language.ENGLISH, "inspecting.dawnera.health", "Health");
        add(Language.RUSSIAN, "inspecting.dawnera.health", "Здоровье");
        add(Language.ENGLISH, "inspecting.dawnera.hunger", "Hunger");
        add(Language.RUSSIAN, "inspecting.dawnera.hunger", "Голод");
        add(Language.ENGLISH, "inspecting.dawnera.stamina", "Stamina");
        add(Language.RUSSIAN, "inspecting.dawnera.stamina", "Выносливость");

        // Приказы
        add(Language.ENGLISH, "order.dawnera.behaviour", "Behaviour");
        add(Language.RUSSIAN, "order.dawnera.behaviour", "Поведение");
        add(Language.ENGLISH, "order.dawnera.eating", "Eating");
        add(Language.RUSSIAN, "order.dawnera.eating", "Питание");
        add(Language.ENGLISH, "order.dawnera.accessibility", "Access");
        add(Language.RUSSIAN, "order.dawnera.accessibility", "Доступ");
        add(Language.ENGLISH, "order.dawnera.movement", "Movement");
        add(Language.RUSSIAN, "order.dawnera.movement", "Передвижение");
        add(Language.ENGLISH, "order.dawnera.specific", "Action");
        add(Language.RUSSIAN, "order.dawnera.specific", "Действие");

        // Команда Передвижение
        addMobOrder(Language.ENGLISH, MobOrder.Movement.FOLLOW, "Follow", "%1$s is now following you.");
        addMobOrder(Language.RUSSIAN, MobOrder.Movement.FOLLOW, "Следовать", "%1$s теперь следует за вами.");
        addMobOrder(Language.ENGLISH, MobOrder.Movement.WANDER, "Wander", "%1$s is now wandering.");
        addMobOrder(Language.RUSSIAN, MobOrder.Movement.WANDER, "Блуждать", "%1$s теперь блуждает.");
        addMobOrder(Language.ENGLISH, MobOrder.Movement.WAIT, "Wait", "%1$s is now waiting.");
        addMobOrder(Language.RUSSIAN, MobOrder.Movement.WAIT, "Ждать", "%1$s теперь ждёт вас.");

        // Команда Питание
        addMobOrder(Language.ENGLISH, MobOrder.Eating.ALLOW_EAT, "Allow", "%1$s is now allowed to eat.");
        addMobOrder(Language.RUSSIAN, MobOrder.Eating.ALLOW_EAT, "Разрешить", "%1$s теперь разрешено есть.");
        addMobOrder(Language.ENGLISH, MobOrder.Eating.DENY_EAT, "Deny", "%1$s is now forbidden to eat.");
        addMobOrder(Language.RUSSIAN, MobOrder.Eating.DENY_EAT, "Запретить", "%1$s теперь запрещено есть.");

        // Команда Доступ
        addMobOrder(Language.ENGLISH, MobOrder.Accessibility.PUBLIC, "Public", "%1$s is now mountable for anyone.");
        addMobOrder(Language.RUSSIAN, MobOrder.Accessibility.PUBLIC, "Общий", "%1$s теперь может оседлать любой человек.");
        addMobOrder(Language.ENGLISH, MobOrder.Accessibility.PRIVATE, "Private", "%1$s is now mountable only for you.");
        addMobOrder(Language.RUSSIAN, MobOrder.Accessibility.PRIVATE, "Приватный", "%1$s теперь можете оседлать только вы.");

        // Команда Действие
        addMobOrder(Language.ENGLISH, MobOrder.Specific.NO_ORDER, "None", "%1$s is now inactive.");
        addMobOrder(Language.RUSSIAN, MobOrder.Specific.NO_ORDER, "Нет", "%1$s теперь ничего не делает.");
        addMobOrder(Language.ENGLISH, MobOrder.Specific.GATHERING, "Gathering", "%1$s is now gathering resources.");
        addMobOrder(Language.RUSSIAN, MobOrder.Specific.GATHERING, "Сбор", "%1$s теперь собирает ресурсы.");

        // Команда Поведение
        addMobOrder(Language.ENGLISH, MobOrder.Behaviour.AGGRESSIVE, "Aggressive", "%1$s is now attacking targets.");
        addMobOrder(Language.RUSSIAN, MobOrder.Behaviour.AGGRESSIVE, "Агрессия", "%1$s теперь атакует цели.");
        addMobOrder(Language.ENGLISH, MobOrder.Behaviour.PASSIVE, "Passive", "%1$s is now defending itself.");
        addMobOrder(Language.RUSSIAN, MobOrder.Behaviour.PASSIVE, "Пассивный", "%1$s защищает себя.");
        addMobOrder(Language.ENGLISH, MobOrder.Behaviour.IGNORE, "Ignore", "%1$s is now ignoring targets.");
        addMobOrder(Language.RUSSIAN, MobOrder.Behaviour.IGNORE, "Игнорирование", "%1$s игнорирует цели.");

        // Остальное
        addMobOrder(Language.ENGLISH, MobOrder.PlayerClick.INVENTORY, "Inventory", null);
        addMobOrder(Language.RUSSIAN, MobOrder.PlayerClick.INVENTORY, "Инвентарь", null);

        // Plain literal keys. "death.attack.<id>" and "key.categories.<id>" follow the vanilla
        // Minecraft key patterns for damage-type death messages and key-binding categories.
        add(Language.ENGLISH, "gui.dawnera.back", "Back");
        add(Language.RUSSIAN, "gui.dawnera.back", "Назад");
        // The taming message takes one argument in %1$s, in both languages.
        add(Language.ENGLISH, "msg.dawnera.tame", "You tamed %1$s!");
        add(Language.RUSSIAN, "msg.dawnera.tame", "Вы приручили %1$s!");
        // In vanilla death messages, %1$s is filled with the dying entity's name. The fracture and
        // bleeding texts use only that slot.
        add(Language.ENGLISH, "death.attack.fracture", "%1$s attempted to move with their broken limbs");
        add(Language.RUSSIAN, "death.attack.fracture", "%1$s попытался двигать сломанными конечностями");
        add(Language.ENGLISH, "death.attack.bleeding", "%1$s forgot about the bleeding");
        add(Language.RUSSIAN, "death.attack.bleeding", "%1$s забыл что истекает кровью");
        // The boomerang death message uses %2$s as well, so it takes two arguments. The Russian
        // text keeps both slots even though it rephrases the sentence.
        add(Language.ENGLISH, "death.attack.boomerang", "%1$s was knocked by %2$s");
        add(Language.RUSSIAN, "death.attack.boomerang", "%1$s вырубили с помощью %2$s");
        // Key-binding names. These strings have to equal the names the key mappings are created
        // with. "key.categories.dawnera" names the group they appear under on the controls screen.
        add(Language.ENGLISH, "key.dawnera.attack", "Attack");
        add(Language.RUSSIAN, "key.dawnera.attack", "Атака");
        add(Language.ENGLISH, "key.dawnera.roar", "Roar");
        add(Language.RUSSIAN, "key.dawnera.roar", "Рык");
        add(Language.ENGLISH, "key.dawnera.open_menu", "Open interact menu");
        add(Language.RUSSIAN, "key.dawnera.open_menu", "Открыть меню взаимодействия");
        add(Language.ENGLISH, "key.categories.dawnera", "The Dawn Era");
        add(Language.RUSSIAN, "key.categories.dawnera", "Эра рассвета");
    }

    /**
     * Each call writes a title and a description through addAdvancement, keyed by the
     * ResourceLocation constants in TDEAdvancements. Russian titles are adapted rather than
     * translated word for word; for example, PSITACO_BELL becomes "Грустно, но вкусно!".
     */
    private void registerAdvancements() {
        // Достижения
        addAdvancement(Language.ENGLISH, TDEAdvancements.THE_DAWN_ERA, "The Dawn Era", "This era has just begun, are you prepared for it?");
        addAdvancement(Language.RUSSIAN, TDEAdvancements.THE_DAWN_ERA, "Эра рассвета", "Эта эра, только началась, правда ли вы готовы к ней?");
        addAdvancement(Language.ENGLISH, TDEAdvancements.LONG_LIVE_THE_KING, "Long Live The King!", "Meet Tyrannosaurus, a terrifying lizard from the distant past");
        addAdvancement(Language.RUSSIAN, TDEAdvancements.LONG_LIVE_THE_KING, "Да здравствует король!", "Встретьте тираннозавра, ужасающего ящера из далёкого прошлого");
        addAdvancement(Language.ENGLISH, TDEAdvancements.NO_KING_RULES_FOREVER, "No King Rules Forever", "Knock the Tyrannosaurus off its place in the food chain");
        addAdvancement(Language.RUSSIAN, TDEAdvancements.NO_KING_RULES_FOREVER, "Короли не правят вечно", "Сместите тираннозавра с его места в пищевой цепочке");
        addAdvancement(Language.ENGLISH, TDEAdvancements.DONT_MOVE, "Don't Move", "Look at a Tyrannosaurus through a Spyglass");
        addAdvancement(Language.RUSSIAN, TDEAdvancements.DONT_MOVE, "Не двигайтесь", "Посмотрите на тираннозавра через подзорную трубу");
        addAdvancement(Language.ENGLISH, TDEAdvancements.PSITACO_BELL, "PsiTaco Bell", "Craft a Psittaco");
        addAdvancement(Language.RUSSIAN, TDEAdvancements.PSITACO_BELL, "Грустно, но вкусно!", "Приготовьте пситако");
        addAdvancement(Language.ENGLISH, TDEAdvancements.LIFE_FINDS_A_WAY, "Life Finds A Way", "Get a dinosaur egg");
        addAdvancement(Language.RUSSIAN, TDEAdvancements.LIFE_FINDS_A_WAY, "Жизнь найдёт дорогу", "Раздобудьте яйцо динозавра");
        addAdvancement(Language.ENGLISH, TDEAdvancements.RUSSIAN_BIRDWATCHING, "Russian Birdwatching", "Look at a Psittacosaurus through a Spyglass");
        addAdvancement(Language.RUSSIAN, TDEAdvancements.RUSSIAN_BIRDWATCHING, "Русский птичник", "Посмотрите на пситтакозавра через подзорную трубу");
        addAdvancement(Language.ENGLISH, TDEAdvancements.LIVING_FOSSIL, "Living Fossil", "Find one of modern day, well-preserved, prehistoric fish");
        addAdvancement(Language.RUSSIAN, TDEAdvancements.LIVING_FOSSIL, "Живое ископаемое", "Отыщите одну из хорошо сохранившихся в наше время, доисторических рыб");
        addAdvancement(Language.ENGLISH, TDEAdvancements.THE_LAST_MELON, "The Last Melon", "Eat the last piece of watermelon in front of a Dodo");
        addAdvancement(Language.RUSSIAN, TDEAdvancements.THE_LAST_MELON, "Последний арбуз", "Съешьте последний кусочек арбуза на глазах у дронта");
        // \" inside a Java string literal stores a literal double-quote character, so the
        // descriptions show the names in quotes. The Russian description uses a different name
        // from the English one.
        addAdvancement(Language.ENGLISH, TDEAdvancements.WHY_YOU_CALL_ME_THIS_WAY, "Why You Call Me This Way?", "Rename the Deinonychus to \"Die-non-ih-kuss\" with a Name Tag");
        addAdvancement(Language.RUSSIAN, TDEAdvancements.WHY_YOU_CALL_ME_THIS_WAY, "Не называй меня так", "Переименуйте дейнониха в \"Данунах\" с помощью бирки");
        addAdvancement(Language.ENGLISH, TDEAdvancements.NAIVETY_ITSELF, "Naivety Itself", "Meet the Dodo - the world's most naive bird");
        addAdvancement(Language.RUSSIAN, TDEAdvancements.NAIVETY_ITSELF, "Сама наивность", "Познакомьтесь с дронтом - самой доверчивой птицей в мире");
    }

    /**
     * Subtitle text for sound events. Each id is passed relative to "subtitles.dawnera.", and the
     * ids are grouped as entity.<creature>.<sound>, then block., item., effect., generic. and
     * misc. The set of sounds differs from creature to creature.
     */
    private void registerSubtitles() {
        // Субтитры сущностей
        addSubtitle(Language.ENGLISH, "entity.ceratosaurus.idle", "Ceratosaurus growls");
        addSubtitle(Language.RUSSIAN, "entity.ceratosaurus.idle", "Цератозавр урчит");
        addSubtitle(Language.ENGLISH, "entity.ceratosaurus.sleep", "Ceratosaurus snores");
        addSubtitle(Language.RUSSIAN, "entity.ceratosaurus.sleep", "Цератозавр храпит");
        addSubtitle(Language.ENGLISH, "entity.ceratosaurus.attack", "Ceratosaurus bites");
        addSubtitle(Language.RUSSIAN, "entity.ceratosaurus.attack", "Цератозавр кусает");
        addSubtitle(Language.ENGLISH, "entity.ceratosaurus.roar", "Ceratosaurus roars");
        addSubtitle(Language.RUSSIAN, "entity.ceratosaurus.roar", "Цератозавр рычит");
        addSubtitle(Language.ENGLISH, "entity.ceratosaurus.roar_strong", "Ceratosaurus roars frightening");
        addSubtitle(Language.RUSSIAN, "entity.ceratosaurus.roar_strong", "Цератозавр жутко рычит");
        addSubtitle(Language.ENGLISH, "entity.ceratosaurus.hurt", "Ceratosaurus hurts");
        addSubtitle(Language.RUSSIAN, "entity.ceratosaurus.hurt", "Цератозавр получает урон");
        addSubtitle(Language.ENGLISH, "entity.ceratosaurus.death", "Ceratosaurus dies");
        addSubtitle(Language.RUSSIAN, "entity.ceratosaurus.death", "Цератозавр умирает");
        addSubtitle(Language.ENGLISH, "entity.ceratosaurus.step", "Ceratosaurus steps");
        addSubtitle(Language.RUSSIAN, "entity.ceratosaurus.step", "Цератозавр шагает");
        // Struthiomimus and psittacosaurus share the same five ids: idle, attack, scream, hurt and
        // death. The two ceratopsians below add step to that set.
        addSubtitle(Language.ENGLISH, "entity.struthiomimus.idle", "Struthiomimus yells");
        addSubtitle(Language.RUSSIAN, "entity.struthiomimus.idle", "Струтиомим кудахчет");
        addSubtitle(Language.ENGLISH, "entity.struthiomimus.attack", "Struthiomimus attacking");
        addSubtitle(Language.RUSSIAN, "entity.struthiomimus.attack", "Струтиомим атакует");
        addSubtitle(Language.ENGLISH, "entity.struthiomimus.scream", "Struthiomimus screaming");
        addSubtitle(Language.RUSSIAN, "entity.struthiomimus.scream", "Струтиомим кричит");
        addSubtitle(Language.ENGLISH, "entity.struthiomimus.hurt", "Struthiomimus hurts");
        addSubtitle(Language.RUSSIAN, "entity.struthiomimus.hurt", "Струтиомим получает урон");
        addSubtitle(Language.ENGLISH, "entity.struthiomimus.death", "Struthiomimus dies");
        addSubtitle(Language.RUSSIAN, "entity.struthiomimus.death", "Струтиомим умирает");
        addSubtitle(Language.ENGLISH, "entity.psittacosaurus.idle", "Psittacosaurus yells");
        addSubtitle(Language.RUSSIAN, "entity.psittacosaurus.idle", "Пситтакозавр вскрикивает");
        addSubtitle(Language.ENGLISH, "entity.psittacosaurus.attack", "Psittacosaurus attacking");
        addSubtitle(Language.RUSSIAN, "entity.psittacosaurus.attack", "Пситтакозавр атакует");
        addSubtitle(Language.ENGLISH, "entity.psittacosaurus.scream", "Psittacosaurus screaming");
        addSubtitle(Language.RUSSIAN, "entity.psittacosaurus.scream", "Пситтакозавр кричит");
        addSubtitle(Language.ENGLISH, "entity.psittacosaurus.hurt", "Psittacosaurus hurts");
        addSubtitle(Language.RUSSIAN, "entity.psittacosaurus.hurt", "Пситтакозавр получает урон");
        addSubtitle(Language.ENGLISH, "entity.psittacosaurus.death", "Psittacosaurus dies");
        addSubtitle(Language.RUSSIAN, "entity.psittacosaurus.death", "Пситтакозавр умирает");
        addSubtitle(Language.ENGLISH, "entity.diabloceratops.idle", "Diabloceratops hums");
        addSubtitle(Language.RUSSIAN, "entity.diabloceratops.idle", "Диаблоцератопс мычит");
        addSubtitle(Language.ENGLISH, "entity.diabloceratops.attack", "Diabloceratops attacking");
        addSubtitle(Language.RUSSIAN, "entity.diabloceratops.attack", "Диаблоцератопс атакует");
        addSubtitle(Language.ENGLISH, "entity.diabloceratops.scream", "Diabloceratops screaming");
        addSubtitle(Language.RUSSIAN, "entity.diabloceratops.scream", "Диаблоцератопс кричит");
        addSubtitle(Language.ENGLISH, "entity.diabloceratops.hurt", "Diabloceratops hurts");
        addSubtitle(Language.RUSSIAN, "entity.diabloceratops.hurt", "Диаблоцератопс получает урон");
        addSubtitle(Language.ENGLISH, "entity.diabloceratops.death", "Diabloceratops dies");
        addSubtitle(Language.RUSSIAN, "entity.diabloceratops.death", "Диаблоцератопс умирает");
        addSubtitle(Language.ENGLISH, "entity.diabloceratops.step", "Diabloceratops steps");
        addSubtitle(Language.RUSSIAN, "entity.diabloceratops.step", "Диаблоцератопс шагает");
        addSubtitle(Language.ENGLISH, "entity.triceratops.idle", "Triceratops hums");
        addSubtitle(Language.RUSSIAN, "entity.triceratops.idle", "Трицератопс мычит");
        addSubtitle(Language.ENGLISH, "entity.triceratops.attack", "Triceratops attacking");
        addSubtitle(Language.RUSSIAN, "entity.triceratops.attack", "Трицератопс атакует");
        addSubtitle(Language.ENGLISH, "entity.triceratops.scream", "Triceratops screaming");
        addSubtitle(Language.RUSSIAN, "entity.triceratops.scream", "Трицератопс кричит");
        addSubtitle(Language.ENGLISH, "entity.triceratops.hurt", "Triceratops hurts");
        addSubtitle(Language.RUSSIAN, "entity.triceratops.hurt", "Трицератопс получает урон");
        addSubtitle(Language.ENGLISH, "entity.triceratops.death", "Triceratops dies");
        addSubtitle(Language.RUSSIAN, "entity.triceratops.death", "Трицератопс умирает");
        addSubtitle(Language.ENGLISH, "entity.triceratops.step", "Triceratops steps");
        addSubtitle(Language.RUSSIAN, "entity.triceratops.step", "Трицератопс шагает");
        // Dunkleosteus has a ram sound, which also appears for tyrannosaurus. The two are separate
        // keys because the creature name is part of each id.
        addSubtitle(Language.ENGLISH, "entity.dunkleosteus.idle", "Dunkleosteus mumbles");
        addSubtitle(Language.RUSSIAN, "entity.dunkleosteus.idle", "Дунклеостей бормочет");
        addSubtitle(Language.ENGLISH, "entity.dunkleosteus.attack", "Dunkleosteus bites");
        addSubtitle(Language.RUSSIAN, "entity.dunkleosteus.attack", "Дунклеостей кусает");
        addSubtitle(Language.ENGLISH, "entity.dunkleosteus.ram", "Dunkleosteus rams");
        addSubtitle(Language.RUSSIAN, "entity.dunkleosteus.ram", "Дунклеостей бодается");
        addSubtitle(Language.ENGLISH, "entity.dunkleosteus.hurt", "Dunkleosteus hurts");
        addSubtitle(Language.RUSSIAN, "entity.dunkleosteus.hurt", "Дунклеостей получает урон");
        addSubtitle(Language.ENGLISH, "entity.dunkleosteus.death", "Dunkleosteus dies");
        addSubtitle(Language.RUSSIAN, "entity.dunkleosteus.death", "Дунклеостей умирает");
        // Dimorphodon's scream is listed after death. Order within a creature does not change any
        // key, since every key is built only from its own id string.
        addSubtitle(Language.ENGLISH, "entity.dimorphodon.idle", "Dimorphodon yells");
        addSubtitle(Language.RUSSIAN, "entity.dimorphodon.idle", "Диморфодон вскрикивает");
        addSubtitle(Language.ENGLISH, "entity.dimorphodon.sleep", "Dimorphodon snores");
        addSubtitle(Language.RUSSIAN, "entity.dimorphodon.sleep", "Диморфодон храпит");
        addSubtitle(Language.ENGLISH, "entity.dimorphodon.attack", "Dimorphodon bites");
        addSubtitle(Language.RUSSIAN, "entity.dimorphodon.attack", "Диморфодон кусает");
        addSubtitle(Language.ENGLISH, "entity.dimorphodon.hurt", "Dimorphodon hurts");
        addSubtitle(Language.RUSSIAN, "entity.dimorphodon.hurt", "Диморфодон получает урон");
        addSubtitle(Language.ENGLISH, "entity.dimorphodon.death", "Dimorphodon dies");
        addSubtitle(Language.RUSSIAN, "entity.dimorphodon.death", "Диморфодон умирает");
        addSubtitle(Language.ENGLISH, "entity.dimorphodon.scream", "Dimorphodon screams");
        addSubtitle(Language.RUSSIAN, "entity.dimorphodon.scream", "Диморфодон визжит");
        // Tyrannosaurus has the largest set, eleven ids, including attack_ground, yawn and sniff,
        // which no other creature here uses.
        addSubtitle(Language.ENGLISH, "entity.tyrannosaurus.idle", "Tyrannosaurus growls");
        addSubtitle(Language.RUSSIAN, "entity.tyrannosaurus.idle", "Тираннозавр урчит");
        addSubtitle(Language.ENGLISH, "entity.tyrannosaurus.sleep", "Tyrannosaurus snores");
        addSubtitle(Language.RUSSIAN, "entity.tyrannosaurus.sleep", "Тираннозавр храпит");
        addSubtitle(Language.ENGLISH, "entity.tyrannosaurus.attack", "Tyrannosaurus attacking");
        addSubtitle(Language.RUSSIAN, "entity.tyrannosaurus.attack", "Тираннозавр атакует");
        addSubtitle(Language.ENGLISH, "entity.tyrannosaurus.attack_ground", "Tyrannosaurus smashes ground");
        addSubtitle(Language.RUSSIAN, "entity.tyrannosaurus.attack_ground", "Тираннозавр разбивает землю");
        addSubtitle(Language.ENGLISH, "entity.tyrannosaurus.ram", "Tyrannosaurus rams");
        addSubtitle(Language.RUSSIAN, "entity.tyrannosaurus.ram", "Тираннозавр бодается");
        addSubtitle(Language.ENGLISH, "entity.tyrannosaurus.yawn", "Tyrannosaurus yawns");
        addSubtitle(Language.RUSSIAN, "entity.tyrannosaurus.yawn", "Тираннозавр зевает");
        addSubtitle(Language.ENGLISH, "entity.tyrannosaurus.sniff", "Tyrannosaurus sniffs");
        addSubtitle(Language.RUSSIAN, "entity.tyrannosaurus.sniff", "Тираннозавр принюхивается");
        addSubtitle(Language.ENGLISH, "entity.tyrannosaurus.roar", "Tyrannosaurus roars");
        addSubtitle(Language.RUSSIAN, "entity.tyrannosaurus.roar", "Тираннозавр рычит");
        addSubtitle(Language.ENGLISH, "entity.tyrannosaurus.hurt", "Tyrannosaurus hurts");
        addSubtitle(Language.RUSSIAN, "entity.tyrannosaurus.hurt", "Тираннозавр получает урон");
        addSubtitle(Language.ENGLISH, "entity.tyrannosaurus.death", "Tyrannosaurus dies");
        addSubtitle(Language.RUSSIAN, "entity.tyrannosaurus.death", "Тираннозавр умирает");
        addSubtitle(Language.ENGLISH, "entity.tyrannosaurus.step", "Tyrannosaurus steps");
        addSubtitle(Language.RUSSIAN, "entity.tyrannosaurus.step", "Тираннозавр шагает");
        // Mixosaurus has only idle, hurt and death.
        addSubtitle(Language.ENGLISH, "entity.mixosaurus.idle", "Mixosaurus squeaks");
        addSubtitle(Language.RUSSIAN, "entity.mixosaurus.idle", "Миксозавр пищит");
        addSubtitle(Language.ENGLISH, "entity.mixosaurus.hurt", "Mixosaurus hurts");
        addSubtitle(Language.RUSSIAN, "entity.mixosaurus.hurt", "Миксозавр получает урон");
        addSubtitle(Language.ENGLISH, "entity.mixosaurus.death", "Mixosaurus dies");
        addSubtitle(Language.RUSSIAN, "entity.mixosaurus.death", "Миксозавр умирает");
        // Dodo has idle, hurt, death and scream.
        addSubtitle(Language.ENGLISH, "entity.dodo.idle", "Dodo clucks");
        addSubtitle(Language.RUSSIAN, "entity.dodo.idle", "Дронт кудахчет");
        addSubtitle(Language.ENGLISH, "entity.dodo.hurt", "Dodo hurts");
        addSubtitle(Language.RUSSIAN, "entity.dodo.hurt", "Дронт получает урон");
        addSubtitle(Language.ENGLISH, "entity.dodo.death", "Dodo dies");
        addSubtitle(Language.RUSSIAN, "entity.dodo.death", "Дронт умирает");
        addSubtitle(Language.ENGLISH, "entity.dodo.scream", "Dodo screams");
        addSubtitle(Language.RUSSIAN, "entity.dodo.scream", "Дронт кричит");
        // Deinonychus has eight ids, with attack and bite as separate sounds, plus call and jump.
        addSubtitle(Language.ENGLISH, "entity.deinonychus.idle", "Deinonychus yells");
        addSubtitle(Language.RUSSIAN, "entity.deinonychus.idle", "Дейнонихх вскрикивает");
        addSubtitle(Language.ENGLISH, "entity.deinonychus.scream", "Deinonychus screams");
        addSubtitle(Language.RUSSIAN, "entity.deinonychus.scream", "Дейнонихх кричит");
        addSubtitle(Language.ENGLISH, "entity.deinonychus.call", "Deinonychus calls");
        addSubtitle(Language.RUSSIAN, "entity.deinonychus.call", "Дейнонихх зазывает");
        addSubtitle(Language.ENGLISH, "entity.deinonychus.attack", "Deinonychus attacks");
        addSubtitle(Language.RUSSIAN, "entity.deinonychus.attack", "Дейнонихх атакует");
        addSubtitle(Language.ENGLISH, "entity.deinonychus.bite", "Deinonychus bites");
        addSubtitle(Language.RUSSIAN, "entity.deinonychus.bite", "Дейнонихх кусает");
        addSubtitle(Language.ENGLISH, "entity.deinonychus.jump", "Deinonychus jumps");
        addSubtitle(Language.RUSSIAN, "entity.deinonychus.jump", "Дейнонихх напрыгивает");
        addSubtitle(Language.ENGLISH, "entity.deinonychus.hurt", "Deinonychus hurts");
        addSubtitle(Language.RUSSIAN, "entity.deinonychus.hurt", "Дейнонихх получает урон");
        addSubtitle(Language.ENGLISH, "entity.deinonychus.death", "Deinonychus dies");
        addSubtitle(Language.RUSSIAN, "entity.deinonychus.death", "Дейнонихх умирает");
        // Diplocaulus has idle, scream, hurt and death.
        addSubtitle(Language.ENGLISH, "entity.diplocaulus.idle", "Diplocaulus squeaks");
        addSubtitle(Language.RUSSIAN, "entity.diplocaulus.idle", "Диплокаулус пищит");
        addSubtitle(Language.ENGLISH, "entity.diplocaulus.scream", "Diplocaulus screams");
        addSubtitle(Language.RUSSIAN, "entity.diplocaulus.scream", "Диплокаулус кричит");
        addSubtitle(Language.ENGLISH, "entity.diplocaulus.hurt", "Diplocaulus hurts");
        addSubtitle(Language.RUSSIAN, "entity.diplocaulus.hurt", "Диплокаулус получает урон");
        addSubtitle(Language.ENGLISH, "entity.diplocaulus.death", "Diplocaulus dies");
        addSubtitle(Language.RUSSIAN, "entity.diplocaulus.death", "Диплокаулус умирает");
        // Sachicasaurus has seven ids, including jaw_open and jaw_close as two separate sounds.
        addSubtitle(Language.ENGLISH, "entity.sachicasaurus.idle", "Sachicasaurus howls");
        addSubtitle(Language.RUSSIAN, "entity.sachicasaurus.idle", "Сачиказавр воет");
        addSubtitle(Language.ENGLISH, "entity.sachicasaurus.roar", "Sachicasaurus roars");
        addSubtitle(Language.RUSSIAN, "entity.sachicasaurus.roar", "Сачиказавр рычит");
        addSubtitle(Language.ENGLISH, "entity.sachicasaurus.jaw_open", "Sachicasaurus opened his jaws");
        addSubtitle(Language.RUSSIAN, "entity.sachicasaurus.jaw_open", "Сачиказавр раскрыл пасть");
        addSubtitle(Language.ENGLISH, "entity.sachicasaurus.jaw_close", "Sachicasaurus closed his jaws");
        addSubtitle(Language.RUSSIAN, "entity.sachicasaurus.jaw_close", "Сачиказавр закрыл пасть");
        addSubtitle(Language.ENGLISH, "entity.sachicasaurus.attack", "Sachicasaurus attacks");
        addSubtitle(Language.RUSSIAN, "entity.sachicasaurus.attack", "Сачиказавр атакует");
        addSubtitle(Language.ENGLISH, "entity.sachicasaurus.hurt", "Sachicasaurus hurts");
        addSubtitle(Language.RUSSIAN, "entity.sachicasaurus.hurt", "Сачиказавр получает урон");
        addSubtitle(Language.ENGLISH, "entity.sachicasaurus.death", "Sachicasaurus dies");
        addSubtitle(Language.RUSSIAN, "entity.sachicasaurus.death", "Сачиказавр умирает");

        // Субтитры блоков
        addSubtitle(Language.ENGLISH, "block.egg.break", "Egg cracks");
        addSubtitle(Language.RUSSIAN, "block.egg.break", "Яйцо трескается");

        // Субтитры предметов
        addSubtitle(Language.ENGLISH, "item.bone_whistle.use", "Whistle blows");
        addSubtitle(Language.RUSSIAN, "item.bone_whistle.use", "Дует в свисток");
        addSubtitle(Language.ENGLISH, "item.boomerang.throw", "Boomerang thrown");
        addSubtitle(Language.RUSSIAN, "item.boomerang.throw", "Бумеранг кинули");
        addSubtitle(Language.ENGLISH, "item.boomerang.ground_impact", "Boomerang lands");
        addSubtitle(Language.RUSSIAN, "item.boomerang.ground_impact", "Бумеранг приземляется");
        addSubtitle(Language.ENGLISH, "item.boomerang.fly", "Boomerang flies");
        addSubtitle(Language.RUSSIAN, "item.boomerang.fly", "Бумеранг летит");

        // Субтитры эффектов
        addSubtitle(Language.ENGLISH, "effect.fracture", "Bones cracks");
        addSubtitle(Language.RUSSIAN, "effect.fracture", "Кости ломаются");
        // Субтитры все остальное
        addSubtitle(Language.ENGLISH, "generic.eat", "Chews something");
        addSubtitle(Language.RUSSIAN, "generic.eat", "Что-то жуёт");
        addSubtitle(Language.ENGLISH, "misc.tree.fall", "Tree falls");
        addSubtitle(Language.RUSSIAN, "misc.tree.fall", "Дерево падает");
        addSubtitle(Language.ENGLISH, "misc.blood.land", "Blood dripping");
        addSubtitle(Language.RUSSIAN, "misc.blood.land", "Кровь капает");
    }










    // ------------------------------------------------ HELPER METHODS ------------------------------------------------
    protected void addAdvancement(Language lang, ResourceLocation achievement, String titleTranslation, String descriptionTranslation) {
        // Builds two keys from the same location by putting achievement.m_135815_() between
        // "advancements.dawnera." and ".title" or ".description". If m_135815_() returned "x", the
        // keys would be "advancements.dawnera.x.title" and "advancements.dawnera.x.description".
        // Both lines always run, so a title is never written without a description.
        add(lang, "advancements.dawnera." + achievement.m_135815_() + ".title", titleTranslation);
        // descriptionTranslation goes to add unchecked. Unlike addMobOrder, there is no null
        // branch here.
        add(lang, "advancements.dawnera." + achievement.m_135815_() + ".description", descriptionTranslation);
    }

    /**
     * Writes the order's display name under mobOrder.getName(), used as the whole key with no
     * prefix, and its message under mobOrder.getMessage(). For example, FOLLOW with text gives two
     * entries per language, and INVENTORY with null gives one.
     */
    protected void addMobOrder(Language lang, MobOrder mobOrder, String name, String message) {
        add(lang, mobOrder.getName(), name);
        // The null check is the only way to skip the message key. Any non-null message, including
        // an empty string, is written.
        if (message != null) add(lang, mobOrder.getMessage(), message);
    }

    /**
     * The key is gender.getId() exactly, with no prefix added, so the enum's id alone decides the
     * key.
     */
    protected void addGender(Language lang, GenderType gender, String name) {
        add(lang, gender.getId(), name);
    }

    /**
     * Prepends "subtitles.dawnera." to eventId without adding a separator, so "misc.tree.fall"
     * becomes "subtitles.dawnera.misc.tree.fall". A leading dot in eventId would give a double dot
     * in the key.
     */
    protected void addSubtitle(Language lang, String eventId, String subtitle) {
        add(lang, "subtitles.dawnera." + eventId, subtitle);
    }

    /**
     * The key is built by Util.m_137492_ from the literal "tab" and the RegistryObject's id.
     * Renaming the tab's registry id changes this key with it, with no edit needed here.
     */
    protected void addCreativeTab(Language lang, RegistryObject<CreativeModeTab> tab, String name) {
        add(lang, Util.m_137492_("tab", tab.getId()), name);
    }
}
