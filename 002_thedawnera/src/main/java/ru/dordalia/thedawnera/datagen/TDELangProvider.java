/*
 * Generates the mod's English and Russian translation entries for the data generator. The
 * constructor registers the provider with the generator, and addTranslations then calls seven
 * grouped register methods. Each group turns mod registry handles (items, blocks, entity types,
 * enchantments, effects, sounds, advancements, creative tabs) or plain key strings into
 * translation keys and passes them, with a display string, to add(language, key, value) in
 * DataProviderMultiLanguage, either directly or through a helper. The helpers at the end of the
 * class build the keys for kinds the base class is not shown to handle: advancements, mob orders,
 * genders, subtitles and creative tabs. Every entry is written as an English call followed by a
 * Russian call for the same key.
 */
package ru.dordalia.thedawnera.datagen;

import java.util.function.Supplier;

import net.minecraft.Util;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.RegistryObject;

import ru.dordalia.thedawnera.common.advancement.TDEAdvancements;
import ru.dordalia.thedawnera.common.block.TDEBlocks;
import ru.dordalia.thedawnera.common.effect.TDEMobEffects;
import ru.dordalia.thedawnera.common.enchantment.TDEEnchantments;
import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.entity.behaviour.data.GenderType;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.item.TDEItems;
import ru.dordalia.thedawnera.common.misc.TDECreativeTabs;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;
import ru.dordalia.thedawnera.datagen.misc.DataProviderMultiLanguage;

/**
 * Holds no fields of its own, so all collected translations live in the DataProviderMultiLanguage
 * base class. The only state this class adds is the choice of keys and strings made in the
 * register methods below.
 */
public class TDELangProvider extends DataProviderMultiLanguage {

    /**
     * The generator argument is used twice: once to obtain the pack output the base class writes
     * into, and once to register this provider. A caller only needs to construct the object; no
     * separate addProvider call is needed and one would register it a second time.
     */
    public TDELangProvider(boolean run, DataGenerator dataGenerator) {
        // Passes "dawnera" to the base class as the namespace. The same word is hard-coded in many
        // raw keys and prefixes below ("subtitles.dawnera.", "advancements.dawnera.",
        // "key.dawnera.attack"), so changing it here does not change those strings; they must be
        // edited separately.
        super(dataGenerator.getPackOutput(), "dawnera");
        // Registers this provider only after super has run, so the generator receives a fully
        // built object. The run flag goes straight to DataGenerator.addProvider, which decides
        // whether this provider takes part in the current generation run.
        dataGenerator.addProvider(run, this);
    }

    /**
     * The base class calls this hook to collect entries. Each register method below only issues
     * add calls and reads no state, so changing the order of the calls changes only the order in
     * which entries reach the base class, not which keys are produced.
     */
    @Override
    protected void addTranslations() {
        registerItems();
        registerBlocks();
        registerEntities();
        registerSubtitles();
        registerAdvancements();
        registerEnchantments();
        registerMisc();
    }

    /**
     * Enchantment names go through the base class's addEnchantment, which derives the key from the
     * registry handle. Three enchantments are covered, each with one English and one Russian line.
     */
    private void registerEnchantments() {
        addEnchantment(Language.ENGLISH, TDEEnchantments.AIR_CUTTER, "Air Cutter");
        addEnchantment(Language.RUSSIAN, TDEEnchantments.AIR_CUTTER, "Воздухорез");

        addEnchantment(Language.ENGLISH, TDEEnchantments.PENETRATION, "Penetration");
        addEnchantment(Language.RUSSIAN, TDEEnchantments.PENETRATION, "Проникновение");

        addEnchantment(Language.ENGLISH, TDEEnchantments.DEVOTED, "Devotion");
        addEnchantment(Language.RUSSIAN, TDEEnchantments.DEVOTED, "Преданность");
    }

    /**
     * Item display names, keyed through the base class's addItem from the TDEItems registry
     * handles. Any item registered in TDEItems but left out here has no generated entry in either
     * language.
     */
    private void registerItems() {
        // The spawn eggs come first, one English/Russian pair per mob. Their names are given
        // literally, not built from the entity names in registerEntities, so renaming a mob means
        // editing both places.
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

        // A tool item placed between the spawn eggs and the food items. It has no connection to
        // the "inspecting.dawnera.*" keys in registerMisc beyond the shared word in its name.
        addItem(Language.ENGLISH, TDEItems.INSPECTING_SPYGLASS, "Inspecting Spyglass");
        addItem(Language.RUSSIAN, TDEItems.INSPECTING_SPYGLASS, "Обзорная труба");

        // Raw and cooked food items follow, mostly as raw/cooked pairs for the fish and meat. The
        // prepared dishes and the worm item sit inside the same run.
        addItem(Language.ENGLISH, TDEItems.RAW_STURGEON, "Raw Sturgeon");
        addItem(Language.RUSSIAN, TDEItems.RAW_STURGEON, "Сырая осетрина");

        addItem(Language.ENGLISH, TDEItems.COOKED_STURGEON, "Cooked Sturgeon");
        addItem(Language.RUSSIAN, TDEItems.COOKED_STURGEON, "Приготовленная осетрина");

        addItem(Language.ENGLISH, TDEItems.PSITTACOSAURUS_MEAT, "Psittacosaurus Meat");
        addItem(Language.RUSSIAN, TDEItems.PSITTACOSAURUS_MEAT, "Мясо пситтакозавра");

        addItem(Language.ENGLISH, TDEItems.COOKED_PSITTACOSAURUS_MEAT, "Cooked Psittacosaurus Meat");
        addItem(Language.RUSSIAN, TDEItems.COOKED_PSITTACOSAURUS_MEAT, "Приготовленное мясо пситтакозавра");

        // A single prepared dish with no raw/cooked partner. Its English name is the text shown
        // in-game, while the advancement text in registerAdvancements spells the item separately,
        // so the two strings are edited independently.
        addItem(Language.ENGLISH, TDEItems.PSITTACO, "Psittaco");
        addItem(Language.RUSSIAN, TDEItems.PSITTACO, "Пситтако");

        addItem(Language.ENGLISH, TDEItems.STRUTHIOMIMUS_MEAT, "Struthiomimus Meat");
        addItem(Language.RUSSIAN, TDEItems.STRUTHIOMIMUS_MEAT, "Мясо струтиомима");

        addItem(Language.ENGLISH, TDEItems.COOKED_STRUTHIOMIMUS_MEAT, "Cooked Struthiomimus Meat");
        addItem(Language.RUSSIAN, TDEItems.COOKED_STRUTHIOMIMUS_MEAT, "Приготовленное мясо струтиомима");

        addItem(Language.ENGLISH, TDEItems.WORM, "Worm");
        addItem(Language.RUSSIAN, TDEItems.WORM, "Червь");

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

        // Saddle and armor items for the rideable species, one saddle and one armor per species.
        // The Russian strings use the pattern "Седло на …" and "Броня на …" with the species name
        // in the accusative.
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

        addItem(Language.ENGLISH, TDEItems.TRICERATOPS_HORN, "Triceratops Horn");
        addItem(Language.RUSSIAN, TDEItems.TRICERATOPS_HORN, "Рог трицератопса");

        // This item shares its display text with the DIPLORANG entity type in registerEntities.
        // The two are separate registry objects and are added through different helpers, so each
        // needs its own pair of lines.
        addItem(Language.ENGLISH, TDEItems.DIPLORANG, "Diplorang");
        addItem(Language.RUSSIAN, TDEItems.DIPLORANG, "Диплоранг");

        // Bucket item holding the amphibian. The English wording here differs in pattern ("Bucket
        // Of …") from the other item names, which follow "<Species> <Thing>".
        addItem(Language.ENGLISH, TDEItems.DIPLOCAULUS_BUCKET, "Bucket Of Diplocaulus");
        addItem(Language.RUSSIAN, TDEItems.DIPLOCAULUS_BUCKET, "Ведро с диплокаулусом");

        // Last item pair; its use sound is subtitled through the string overload of addSubtitle
        // with the raw path "item.whistle.use", not through a TDESoundEvents handle.
        addItem(Language.ENGLISH, TDEItems.BONE_WHISTLE, "Bone Whistle");
        addItem(Language.RUSSIAN, TDEItems.BONE_WHISTLE, "Костяной свисток");
    }

    /**
     * Block display names, keyed through the base class's addBlock from TDEBlocks handles. The egg
     * and roe blocks here are distinct from the spawn egg items in registerItems and need separate
     * entries.
     */
    private void registerBlocks() {
        addBlock(Language.ENGLISH, TDEBlocks.DUNKLEOSTEUS_EGG, "Dunkleosteus Egg");
        addBlock(Language.RUSSIAN, TDEBlocks.DUNKLEOSTEUS_EGG, "Яйцо дунклеостея");

        // The English text uses "Caviar" for this roe block, while the other roe blocks use "Roe".
        // The Russian text uses "Икра" for all of them, so the two languages differ in wording
        // here.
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

        // Two seagrass variants carrying eggs; the tall variant gets its own key even though its
        // text only adds a word to the short one.
        addBlock(Language.ENGLISH, TDEBlocks.SEAGRASS_EGGS, "Fertilized Sea Grass");
        addBlock(Language.RUSSIAN, TDEBlocks.SEAGRASS_EGGS, "Оплодотворённая морская трава");

        addBlock(Language.ENGLISH, TDEBlocks.TALL_SEAGRASS_EGGS, "Fertilized Tall Sea Grass");
        addBlock(Language.RUSSIAN, TDEBlocks.TALL_SEAGRASS_EGGS, "Высокая оплодотворённая морская трава");

        // Last block pair; the English name uses the adjective form while the registry handle uses
        // the noun.
        addBlock(Language.ENGLISH, TDEBlocks.WORM_DIRT, "Wormy Dirt");
        addBlock(Language.RUSSIAN, TDEBlocks.WORM_DIRT, "Червивая земля");
    }

    /**
     * Entity type names through the base class's addEntityType. These are the names the game shows
     * for the mobs, such as in death messages, where they can fill the %1$s and %2$s placeholders
     * defined in registerMisc.
     */
    private void registerEntities() {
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

        // The worm entity has the same display text as the worm item in registerItems. Both
        // entries are still needed because one is added through addItem and the other through
        // addEntityType.
        addEntityType(Language.ENGLISH, TDEEntities.WORM, "Worm");
        addEntityType(Language.RUSSIAN, TDEEntities.WORM, "Червь");

        addEntityType(Language.ENGLISH, TDEEntities.DODO, "Dodo");
        addEntityType(Language.RUSSIAN, TDEEntities.DODO, "Дронт");

        addEntityType(Language.ENGLISH, TDEEntities.AEGIROCASSIS, "Aegirocassis");
        addEntityType(Language.RUSSIAN, TDEEntities.AEGIROCASSIS, "Эгирокассис");

        addEntityType(Language.ENGLISH, TDEEntities.DEINONYCHUS, "Deinonychus");
        addEntityType(Language.RUSSIAN, TDEEntities.DEINONYCHUS, "Дейноних");

        addEntityType(Language.ENGLISH, TDEEntities.DIPLOCAULUS, "Diplocaulus");
        addEntityType(Language.RUSSIAN, TDEEntities.DIPLOCAULUS, "Диплокаулус");

        // Non-mob entity types are named too; the game may show these names for them in places
        // such as death messages, so they are given a translation like the mobs.
        addEntityType(Language.ENGLISH, TDEEntities.FALLING_TREE, "Falling Tree");
        addEntityType(Language.RUSSIAN, TDEEntities.FALLING_TREE, "Падающее дерево");

        addEntityType(Language.ENGLISH, TDEEntities.DIPLORANG, "Diplorang");
        addEntityType(Language.RUSSIAN, TDEEntities.DIPLORANG, "Диплоранг");
    }

    /**
     * A mixed group: mob effects, the creative tab, genders, raw UI keys, mob orders, chat
     * messages, death messages and key bindings. Entries here use helpers where a registry handle
     * or enum exists, and raw add calls with literal keys everywhere else.
     */
    private void registerMisc() {
        // Effect names through the base class's addEffect. The matching "death.attack.fracture"
        // and "death.attack.bleeding" keys further down are plain strings and are not tied to
        // these handles by code.
        addEffect(Language.ENGLISH, TDEMobEffects.FRACTURE, "Fracture");
        addEffect(Language.RUSSIAN, TDEMobEffects.FRACTURE, "Перелом");

        addEffect(Language.ENGLISH, TDEMobEffects.BLEEDING, "Bleeding");
        addEffect(Language.RUSSIAN, TDEMobEffects.BLEEDING, "Кровотечение");

        addEffect(Language.ENGLISH, TDEMobEffects.AMPHIBIAN_MADNESS, "Amphibian Madness");
        addEffect(Language.RUSSIAN, TDEMobEffects.AMPHIBIAN_MADNESS, "Безумство амфибии");

        // Goes through addCreativeTab at the bottom of this class, which builds the key from the
        // tab's registry id rather than from a string written here.
        addCreativeTab(Language.ENGLISH, TDECreativeTabs.THE_DAWN_ERA, "The Dawn Era");
        addCreativeTab(Language.RUSSIAN, TDECreativeTabs.THE_DAWN_ERA, "Эпоха рассвета");

        // One pair per GenderType value used in this file; the key comes from GenderType.getId()
        // via addGender, so the strings here are only the display values.
        addGender(Language.ENGLISH, GenderType.FEMALE, "Female");
        addGender(Language.RUSSIAN, GenderType.FEMALE, "Женский");

        addGender(Language.ENGLISH, GenderType.MALE, "Male");
        addGender(Language.RUSSIAN, GenderType.MALE, "Мужской");

        addGender(Language.ENGLISH, GenderType.HERMAPHRODITE, "Hermaphrodite");
        addGender(Language.RUSSIAN, GenderType.HERMAPHRODITE, "Гермафродит");

        addGender(Language.ENGLISH, GenderType.UNKNOWN, "Unknown");
        addGender(Language.RUSSIAN, GenderType.UNKNOWN, "Неизвестный");

        // Raw keys written without a helper. Any code that looks these labels up has to use
        // exactly the same strings, because nothing in this file derives them from a shared
        // constant.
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

        // Five category labels written as raw keys. Their last words match five of the MobOrder
        // groups used below (Behaviour, Eating, Accessibility, Movement, Specific); PlayerClick
        // gets no category label here.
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

        // Each addMobOrder call writes the order's name and, when a message is given, its chat
        // message. %1$s is a positional placeholder filled with the first argument when the text
        // is formatted.
        addMobOrder(Language.ENGLISH, MobOrder.Movement.FOLLOW, "Follow", "%1$s is now following you.");
        addMobOrder(Language.RUSSIAN, MobOrder.Movement.FOLLOW, "Следовать", "%1$s теперь следует за вами.");

        addMobOrder(Language.ENGLISH, MobOrder.Movement.WANDER, "Wander", "%1$s is now wandering.");
        addMobOrder(Language.RUSSIAN, MobOrder.Movement.WANDER, "Блуждать", "%1$s теперь блуждает.");

        addMobOrder(Language.ENGLISH, MobOrder.Movement.WAIT, "Wait", "%1$s is now waiting.");
        addMobOrder(Language.RUSSIAN, MobOrder.Movement.WAIT, "Ждать", "%1$s теперь ждёт вас.");

        addMobOrder(Language.ENGLISH, MobOrder.Eating.ALLOW_EAT, "Allow", "%1$s is now allowed to eat.");
        addMobOrder(Language.RUSSIAN, MobOrder.Eating.ALLOW_EAT, "Разрешить", "%1$s теперь разрешено есть.");

        addMobOrder(Language.ENGLISH, MobOrder.Eating.DENY_EAT, "Deny", "%1$s is now forbidden to eat.");
        addMobOrder(Language.RUSSIAN, MobOrder.Eating.DENY_EAT, "Запретить", "%1$s теперь запрещено есть.");

        addMobOrder(Language.ENGLISH, MobOrder.Accessibility.PUBLIC, "Public", "%1$s is now mountable for anyone.");
        addMobOrder(Language.RUSSIAN, MobOrder.Accessibility.PUBLIC, "Общий", "%1$s теперь может оседлать любой человек.");

        addMobOrder(Language.ENGLISH, MobOrder.Accessibility.PRIVATE, "Private", "%1$s is now mountable only for you.");
        addMobOrder(Language.RUSSIAN, MobOrder.Accessibility.PRIVATE, "Приватный", "%1$s теперь можете оседлать только вы.");

        addMobOrder(Language.ENGLISH, MobOrder.Specific.NO_ORDER, "None", "%1$s is now inactive.");
        addMobOrder(Language.RUSSIAN, MobOrder.Specific.NO_ORDER, "Нет", "%1$s теперь ничего не делает.");

        addMobOrder(Language.ENGLISH, MobOrder.Specific.GATHERING, "Gathering", "%1$s is now gathering resources.");
        addMobOrder(Language.RUSSIAN, MobOrder.Specific.GATHERING, "Сбор", "%1$s теперь собирает ресурсы.");

        addMobOrder(Language.ENGLISH, MobOrder.Behaviour.AGGRESSIVE, "Aggressive", "%1$s is now attacking targets.");
        addMobOrder(Language.RUSSIAN, MobOrder.Behaviour.AGGRESSIVE, "Агрессия", "%1$s теперь атакует цели.");

        addMobOrder(Language.ENGLISH, MobOrder.Behaviour.PASSIVE, "Passive", "%1$s is now defending itself.");
        addMobOrder(Language.RUSSIAN, MobOrder.Behaviour.PASSIVE, "Пассивный", "%1$s защищает себя.");

        addMobOrder(Language.ENGLISH, MobOrder.Behaviour.IGNORE, "Ignore", "%1$s is now ignoring targets.");
        addMobOrder(Language.RUSSIAN, MobOrder.Behaviour.IGNORE, "Игнорирование", "%1$s игнорирует цели.");

        // The message argument is null, so addMobOrder writes only the name key for this order and
        // no message key. Passing an empty string instead would write an entry with empty text.
        addMobOrder(Language.ENGLISH, MobOrder.PlayerClick.INVENTORY, "Inventory", null);
        addMobOrder(Language.RUSSIAN, MobOrder.PlayerClick.INVENTORY, "Инвентарь", null);

        // Plain UI label with a literal key; unlike the mob orders, it is not tied to any enum in
        // the code shown.
        add(Language.ENGLISH, "gui.dawnera.back", "Back");
        add(Language.RUSSIAN, "gui.dawnera.back", "Назад");

        // Chat message with a single positional placeholder. The Russian text keeps %1$s in the
        // same argument slot even though the word order differs.
        add(Language.ENGLISH, "msg.dawnera.tame", "You tamed %1$s!");
        add(Language.RUSSIAN, "msg.dawnera.tame", "Вы приручили %1$s!");

        // Literal "death.attack.*" keys follow the game's death message naming. %1$s is the first
        // argument supplied when the message is formatted; the key must match the damage type's
        // message id defined elsewhere for the text to be found.
        add(Language.ENGLISH, "death.attack.fracture", "%1$s attempted to move with their broken limbs");
        add(Language.RUSSIAN, "death.attack.fracture", "%1$s попытался двигать сломанными конечностями");

        add(Language.ENGLISH, "death.attack.bleeding", "%1$s forgot about the bleeding");
        add(Language.RUSSIAN, "death.attack.bleeding", "%1$s забыл что истекает кровью");

        // The only death message here with two placeholders, so it expects two arguments. The
        // Russian version places %1$s before %2$s as the English does, but both are positional and
        // could be reordered freely.
        add(Language.ENGLISH, "death.attack.boomerang", "%1$s was knocked by %2$s");
        add(Language.RUSSIAN, "death.attack.boomerang", "%1$s вырубили с помощью %2$s");

        // Key binding labels with literal keys. These strings have to match the names given to the
        // bindings wherever they are registered.
        add(Language.ENGLISH, "key.dawnera.attack", "Attack");
        add(Language.RUSSIAN, "key.dawnera.attack", "Атака");

        add(Language.ENGLISH, "key.dawnera.roar", "Roar");
        add(Language.RUSSIAN, "key.dawnera.roar", "Рык");

        add(Language.ENGLISH, "key.dawnera.open_menu", "Open interact menu");
        add(Language.RUSSIAN, "key.dawnera.open_menu", "Открыть меню взаимодействия");

        // Category heading for the three bindings above. Its Russian text is written separately
        // from the creative tab's, so the two can differ.
        add(Language.ENGLISH, "key.categories.dawnera", "The Dawn Era");
        add(Language.RUSSIAN, "key.categories.dawnera", "Эра рассвета");
    }

    /**
     * Advancement titles and descriptions through addAdvancement below. Each call writes two keys
     * built from the advancement's ResourceLocation, so every advancement here costs two entries
     * per language.
     */
    private void registerAdvancements() {
        // Title and description are passed as two strings and end up under the ".title" and
        // ".description" suffixes of the same base key.
        addAdvancement(Language.ENGLISH, TDEAdvancements.THE_DAWN_ERA, "The Dawn Era",
                "This era has just begun, are you prepared for it?");
        addAdvancement(Language.RUSSIAN, TDEAdvancements.THE_DAWN_ERA, "Эра рассвета",
                "Эта эра, только началась, правда ли вы готовы к ней?");

        addAdvancement(Language.ENGLISH, TDEAdvancements.LONG_LIVE_THE_KING, "Long Live The King!",
                "Meet Tyrannosaurus, a terrifying lizard from the distant past");
        addAdvancement(Language.RUSSIAN, TDEAdvancements.LONG_LIVE_THE_KING, "Да здравствует король!",
                "Встретьте тираннозавра, ужасающего ящера из далёкого прошлого");

        addAdvancement(Language.ENGLISH, TDEAdvancements.NO_KING_RULES_FOREVER, "No King Rules Forever",
                "Knock the Tyrannosaurus off its place in the food chain");
        addAdvancement(Language.RUSSIAN, TDEAdvancements.NO_KING_RULES_FOREVER, "Короли не правят вечно",
                "Сместите тираннозавра с его места в пищевой цепочке");

        addAdvancement(Language.ENGLISH, TDEAdvancements.DONT_MOVE, "Don't Move",
                "Look at a Tyrannosaurus through a Spyglass");
        addAdvancement(Language.RUSSIAN, TDEAdvancements.DONT_MOVE, "Не двигайтесь",
                "Посмотрите на тираннозавра через подзорную трубу");

        // The English title and the Russian title are separate literal strings, so a title may be
        // reworded in one language without affecting the other.
        addAdvancement(Language.ENGLISH, TDEAdvancements.PSITACO_BELL, "PsiTaco Bell",
                "Craft a Psittaco");
        addAdvancement(Language.RUSSIAN, TDEAdvancements.PSITACO_BELL, "Грустно, но вкусно!",
                "Приготовьте пситако");

        addAdvancement(Language.ENGLISH, TDEAdvancements.LIFE_FINDS_A_WAY, "Life Finds A Way",
                "Get a dinosaur egg");
        addAdvancement(Language.RUSSIAN, TDEAdvancements.LIFE_FINDS_A_WAY, "Жизнь найдёт дорогу",
                "Раздобудьте яйцо динозавра");

        addAdvancement(Language.ENGLISH, TDEAdvancements.RUSSIAN_BIRDWATCHING, "Russian Birdwatching",
                "Look at a Psittacosaurus through a Spyglass");
        addAdvancement(Language.RUSSIAN, TDEAdvancements.RUSSIAN_BIRDWATCHING, "Русский птичник",
                "Посмотрите на пситтакозавра через подзорную трубу");

        addAdvancement(Language.ENGLISH, TDEAdvancements.LIVING_FOSSIL, "Living Fossil",
                "Find one of modern day, well-preserved, prehistoric fish");
        addAdvancement(Language.RUSSIAN, TDEAdvancements.LIVING_FOSSIL, "Живое ископаемое",
                "Отыщите одну из хорошо сохранившихся в наше время, доисторических рыб");

        addAdvancement(Language.ENGLISH, TDEAdvancements.THE_LAST_MELON, "The Last Melon",
                "Eat the last piece of watermelon in front of a Dodo");
        addAdvancement(Language.RUSSIAN, TDEAdvancements.THE_LAST_MELON, "Последний арбуз",
                "Съешьте последний кусочек арбуза на глазах у дронта");

        // The escaped quotes put literal double quotes into the description text. The quoted names
        // are display text only; nothing in this file links them to the advancement's criteria.
        addAdvancement(Language.ENGLISH, TDEAdvancements.WHY_YOU_CALL_ME_THIS_WAY, "Why You Call Me This Way?",
                "Rename the Deinonychus to \"Die-non-ih-kuss\" with a Name Tag");
        addAdvancement(Language.RUSSIAN, TDEAdvancements.WHY_YOU_CALL_ME_THIS_WAY, "Не называй меня так",
                "Переименуйте дейнониха в \"Данунах\" с помощью бирки");

        addAdvancement(Language.ENGLISH, TDEAdvancements.NAIVETY_ITSELF, "Naivety Itself",
                "Meet the Dodo - the world's most naive bird");
        addAdvancement(Language.RUSSIAN, TDEAdvancements.NAIVETY_ITSELF, "Сама наивность",
                "Познакомьтесь с дронтом - самой доверчивой птицей в мире");
    }

    /**
     * Sound subtitles, mostly through the Supplier overload of addSubtitle, which resolves each
     * sound here to read its location. The lines are grouped by species and then by sound kind.
     */
    private void registerSubtitles() {
        // Each pair below resolves the same supplier twice, once per language; the resulting key
        // is identical, so only the text differs between the two lines.
        addSubtitle(Language.ENGLISH, TDESoundEvents.CERATOSAURUS_IDLE, "Ceratosaurus growls");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.CERATOSAURUS_IDLE, "Цератозавр урчит");

        addSubtitle(Language.ENGLISH, TDESoundEvents.CERATOSAURUS_SLEEP, "Ceratosaurus snores");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.CERATOSAURUS_SLEEP, "Цератозавр храпит");

        addSubtitle(Language.ENGLISH, TDESoundEvents.CERATOSAURUS_ATTACK, "Ceratosaurus bites");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.CERATOSAURUS_ATTACK, "Цератозавр кусает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.CERATOSAURUS_ROAR, "Ceratosaurus roars");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.CERATOSAURUS_ROAR, "Цератозавр рычит");

        addSubtitle(Language.ENGLISH, TDESoundEvents.CERATOSAURUS_ROAR_STRONG, "Ceratosaurus roars frightening");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.CERATOSAURUS_ROAR_STRONG, "Цератозавр жутко рычит");

        addSubtitle(Language.ENGLISH, TDESoundEvents.CERATOSAURUS_HURT, "Ceratosaurus hurts");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.CERATOSAURUS_HURT, "Цератозавр получает урон");

        addSubtitle(Language.ENGLISH, TDESoundEvents.CERATOSAURUS_DEATH, "Ceratosaurus dies");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.CERATOSAURUS_DEATH, "Цератозавр умирает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.CERATOSAURUS_STEP, "Ceratosaurus steps");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.CERATOSAURUS_STEP, "Цератозавр шагает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.STRUTHIOMIMUS_IDLE, "Struthiomimus yells");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.STRUTHIOMIMUS_IDLE, "Струтиомим кудахчет");

        addSubtitle(Language.ENGLISH, TDESoundEvents.STRUTHIOMIMUS_ATTACK, "Struthiomimus attacking");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.STRUTHIOMIMUS_ATTACK, "Струтиомим атакует");

        addSubtitle(Language.ENGLISH, TDESoundEvents.STRUTHIOMIMUS_SCREAM, "Struthiomimus screaming");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.STRUTHIOMIMUS_SCREAM, "Струтиомим кричит");

        addSubtitle(Language.ENGLISH, TDESoundEvents.STRUTHIOMIMUS_HURT, "Struthiomimus hurts");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.STRUTHIOMIMUS_HURT, "Струтиомим получает урон");

        addSubtitle(Language.ENGLISH, TDESoundEvents.STRUTHIOMIMUS_DEATH, "Struthiomimus dies");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.STRUTHIOMIMUS_DEATH, "Струтиомим умирает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.PSITTACOSAURUS_IDLE, "Psittacosaurus yells");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.PSITTACOSAURUS_IDLE, "Пситтакозавр вскрикивает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.PSITTACOSAURUS_ATTACK, "Psittacosaurus attacking");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.PSITTACOSAURUS_ATTACK, "Пситтакозавр атакует");

        addSubtitle(Language.ENGLISH, TDESoundEvents.PSITTACOSAURUS_SCREAM, "Psittacosaurus screaming");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.PSITTACOSAURUS_SCREAM, "Пситтакозавр кричит");

        addSubtitle(Language.ENGLISH, TDESoundEvents.PSITTACOSAURUS_HURT, "Psittacosaurus hurts");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.PSITTACOSAURUS_HURT, "Пситтакозавр получает урон");

        addSubtitle(Language.ENGLISH, TDESoundEvents.PSITTACOSAURUS_DEATH, "Psittacosaurus dies");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.PSITTACOSAURUS_DEATH, "Пситтакозавр умирает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DIABLOCERATOPS_IDLE, "Diabloceratops hums");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DIABLOCERATOPS_IDLE, "Диаблоцератопс мычит");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DIABLOCERATOPS_ATTACK, "Diabloceratops attacking");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DIABLOCERATOPS_ATTACK, "Диаблоцератопс атакует");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DIABLOCERATOPS_SCREAM, "Diabloceratops screaming");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DIABLOCERATOPS_SCREAM, "Диаблоцератопс кричит");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DIABLOCERATOPS_HURT, "Diabloceratops hurts");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DIABLOCERATOPS_HURT, "Диаблоцератопс получает урон");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DIABLOCERATOPS_DEATH, "Diabloceratops dies");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DIABLOCERATOPS_DEATH, "Диаблоцератопс умирает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DIABLOCERATOPS_STEP, "Diabloceratops steps");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DIABLOCERATOPS_STEP, "Диаблоцератопс шагает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.TRICERATOPS_IDLE, "Triceratops hums");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.TRICERATOPS_IDLE, "Трицератопс мычит");

        addSubtitle(Language.ENGLISH, TDESoundEvents.TRICERATOPS_ATTACK, "Triceratops attacking");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.TRICERATOPS_ATTACK, "Трицератопс атакует");

        addSubtitle(Language.ENGLISH, TDESoundEvents.TRICERATOPS_SCREAM, "Triceratops screaming");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.TRICERATOPS_SCREAM, "Трицератопс кричит");

        addSubtitle(Language.ENGLISH, TDESoundEvents.TRICERATOPS_HURT, "Triceratops hurts");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.TRICERATOPS_HURT, "Трицератопс получает урон");

        addSubtitle(Language.ENGLISH, TDESoundEvents.TRICERATOPS_DEATH, "Triceratops dies");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.TRICERATOPS_DEATH, "Трицератопс умирает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.TRICERATOPS_STEP, "Triceratops steps");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.TRICERATOPS_STEP, "Трицератопс шагает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DUNKLEOSTEUS_IDLE, "Dunkleosteus mumbles");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DUNKLEOSTEUS_IDLE, "Дунклеостей бормочет");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DUNKLEOSTEUS_ATTACK, "Dunkleosteus bites");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DUNKLEOSTEUS_ATTACK, "Дунклеостей кусает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DUNKLEOSTEUS_RAM, "Dunkleosteus rams");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DUNKLEOSTEUS_RAM, "Дунклеостей бодается");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DUNKLEOSTEUS_HURT, "Dunkleosteus hurts");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DUNKLEOSTEUS_HURT, "Дунклеостей получает урон");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DUNKLEOSTEUS_DEATH, "Dunkleosteus dies");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DUNKLEOSTEUS_DEATH, "Дунклеостей умирает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DIMORPHODON_IDLE, "Dimorphodon yells");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DIMORPHODON_IDLE, "Диморфодон вскрикивает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DIMORPHODON_SLEEP, "Dimorphodon snores");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DIMORPHODON_SLEEP, "Диморфодон храпит");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DIMORPHODON_ATTACK, "Dimorphodon bites");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DIMORPHODON_ATTACK, "Диморфодон кусает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DIMORPHODON_HURT, "Dimorphodon hurts");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DIMORPHODON_HURT, "Диморфодон получает урон");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DIMORPHODON_DEATH, "Dimorphodon dies");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DIMORPHODON_DEATH, "Диморфодон умирает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DIMORPHODON_SCREAM, "Dimorphodon screams");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DIMORPHODON_SCREAM, "Диморфодон визжит");

        addSubtitle(Language.ENGLISH, TDESoundEvents.TYRANNOSAURUS_IDLE, "Tyrannosaurus growls");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.TYRANNOSAURUS_IDLE, "Тираннозавр урчит");

        addSubtitle(Language.ENGLISH, TDESoundEvents.TYRANNOSAURUS_SLEEP, "Tyrannosaurus snores");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.TYRANNOSAURUS_SLEEP, "Тираннозавр храпит");

        addSubtitle(Language.ENGLISH, TDESoundEvents.TYRANNOSAURUS_ATTACK, "Tyrannosaurus attacking");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.TYRANNOSAURUS_ATTACK, "Тираннозавр атакует");

        addSubtitle(Language.ENGLISH, TDESoundEvents.TYRANNOSAURUS_ATTACK_GROUND, "Tyrannosaurus smashes ground");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.TYRANNOSAURUS_ATTACK_GROUND, "Тираннозавр разбивает землю");

        addSubtitle(Language.ENGLISH, TDESoundEvents.TYRANNOSAURUS_RAM, "Tyrannosaurus rams");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.TYRANNOSAURUS_RAM, "Тираннозавр бодается");

        addSubtitle(Language.ENGLISH, TDESoundEvents.TYRANNOSAURUS_YAWN, "Tyrannosaurus yawns");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.TYRANNOSAURUS_YAWN, "Тираннозавр зевает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.TYRANNOSAURUS_SNIFF, "Tyrannosaurus sniffs");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.TYRANNOSAURUS_SNIFF, "Тираннозавр принюхивается");

        addSubtitle(Language.ENGLISH, TDESoundEvents.TYRANNOSAURUS_ROAR, "Tyrannosaurus roars");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.TYRANNOSAURUS_ROAR, "Тираннозавр рычит");

        addSubtitle(Language.ENGLISH, TDESoundEvents.TYRANNOSAURUS_HURT, "Tyrannosaurus hurts");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.TYRANNOSAURUS_HURT, "Тираннозавр получает урон");

        addSubtitle(Language.ENGLISH, TDESoundEvents.TYRANNOSAURUS_DEATH, "Tyrannosaurus dies");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.TYRANNOSAURUS_DEATH, "Тираннозавр умирает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.TYRANNOSAURUS_STEP, "Tyrannosaurus steps");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.TYRANNOSAURUS_STEP, "Тираннозавр шагает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.MIXOSAURUS_IDLE, "Mixosaurus squeaks");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.MIXOSAURUS_IDLE, "Миксозавр пищит");

        addSubtitle(Language.ENGLISH, TDESoundEvents.MIXOSAURUS_HURT, "Mixosaurus hurts");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.MIXOSAURUS_HURT, "Миксозавр получает урон");

        addSubtitle(Language.ENGLISH, TDESoundEvents.MIXOSAURUS_DEATH, "Mixosaurus dies");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.MIXOSAURUS_DEATH, "Миксозавр умирает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DODO_IDLE, "Dodo clucks");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DODO_IDLE, "Дронт кудахчет");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DODO_HURT, "Dodo hurts");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DODO_HURT, "Дронт получает урон");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DODO_DEATH, "Dodo dies");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DODO_DEATH, "Дронт умирает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DODO_SCREAM, "Dodo screams");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DODO_SCREAM, "Дронт кричит");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DEINONYCHUS_IDLE, "Deinonychus yells");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DEINONYCHUS_IDLE, "Дейноних вскрикивает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DEINONYCHUS_SCREAM, "Deinonychus screams");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DEINONYCHUS_SCREAM, "Дейноних кричит");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DEINONYCHUS_CALL, "Deinonychus calls");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DEINONYCHUS_CALL, "Дейноних зазывает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DEINONYCHUS_ATTACK, "Deinonychus attacks");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DEINONYCHUS_ATTACK, "Дейноних атакует");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DEINONYCHUS_BITE, "Deinonychus bites");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DEINONYCHUS_BITE, "Дейноних кусает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DEINONYCHUS_JUMP, "Deinonychus jumps");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DEINONYCHUS_JUMP, "Дейноних напрыгивает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DEINONYCHUS_HURT, "Deinonychus hurts");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DEINONYCHUS_HURT, "Дейноних получает урон");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DEINONYCHUS_DEATH, "Deinonychus dies");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DEINONYCHUS_DEATH, "Дейноних умирает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DIPLOCAULUS_IDLE, "Diplocaulus squeaks");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DIPLOCAULUS_IDLE, "Диплокаулус пищит");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DIPLOCAULUS_SCREAM, "Diplocaulus screams");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DIPLOCAULUS_SCREAM, "Диплокаулус кричит");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DIPLOCAULUS_HURT, "Diplocaulus hurts");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DIPLOCAULUS_HURT, "Диплокаулус получает урон");

        addSubtitle(Language.ENGLISH, TDESoundEvents.DIPLOCAULUS_DEATH, "Diplocaulus dies");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.DIPLOCAULUS_DEATH, "Диплокаулус умирает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.SACHICASAURUS_IDLE, "Sachicasaurus howls");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.SACHICASAURUS_IDLE, "Сачиказавр воет");

        addSubtitle(Language.ENGLISH, TDESoundEvents.SACHICASAURUS_ROAR, "Sachicasaurus roars");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.SACHICASAURUS_ROAR, "Сачиказавр рычит");

        addSubtitle(Language.ENGLISH, TDESoundEvents.SACHICASAURUS_JAW_OPEN, "Sachicasaurus opened his jaws");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.SACHICASAURUS_JAW_OPEN, "Сачиказавр раскрыл пасть");

        addSubtitle(Language.ENGLISH, TDESoundEvents.SACHICASAURUS_JAW_CLOSE, "Sachicasaurus closed his jaws");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.SACHICASAURUS_JAW_CLOSE, "Сачиказавр закрыл пасть");

        addSubtitle(Language.ENGLISH, TDESoundEvents.SACHICASAURUS_ATTACK, "Sachicasaurus attacks");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.SACHICASAURUS_ATTACK, "Сачиказавр атакует");

        addSubtitle(Language.ENGLISH, TDESoundEvents.SACHICASAURUS_HURT, "Sachicasaurus hurts");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.SACHICASAURUS_HURT, "Сачиказавр получает урон");

        addSubtitle(Language.ENGLISH, TDESoundEvents.SACHICASAURUS_DEATH, "Sachicasaurus dies");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.SACHICASAURUS_DEATH, "Сачиказавр умирает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.EGG_BREAK, "Egg cracks");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.EGG_BREAK, "Яйцо трескается");

        // Uses the String overload: the subtitle key is given directly, so it becomes
        // "subtitles.dawnera.item.whistle.use" without reading any registry object.
        addSubtitle(Language.ENGLISH, "item.whistle.use", "Whistle blows");
        addSubtitle(Language.RUSSIAN, "item.whistle.use", "Дует в свисток");

        addSubtitle(Language.ENGLISH, TDESoundEvents.BOOMERANG_THROW, "Boomerang thrown");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.BOOMERANG_THROW, "Бумеранг кинули");

        addSubtitle(Language.ENGLISH, TDESoundEvents.BOOMERANG_GROUND_IMPACT, "Boomerang lands");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.BOOMERANG_GROUND_IMPACT, "Бумеранг приземляется");

        addSubtitle(Language.ENGLISH, TDESoundEvents.BOOMERANG_FLY, "Boomerang flies");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.BOOMERANG_FLY, "Бумеранг летит");

        addSubtitle(Language.ENGLISH, TDESoundEvents.FRACTURE, "Bones cracks");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.FRACTURE, "Кости ломаются");

        // Also the String overload, giving the key "subtitles.dawnera.generic.eat". This key lives
        // under the dawnera prefix, so it is a separate entry from any vanilla subtitle with a
        // similar name.
        addSubtitle(Language.ENGLISH, "generic.eat", "Chews something");
        addSubtitle(Language.RUSSIAN, "generic.eat", "Что-то жуёт");

        addSubtitle(Language.ENGLISH, TDESoundEvents.TREE_FALL, "Tree falls");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.TREE_FALL, "Дерево падает");

        addSubtitle(Language.ENGLISH, TDESoundEvents.BLOOD_LAND, "Blood dripping");
        addSubtitle(Language.RUSSIAN, TDESoundEvents.BLOOD_LAND, "Кровь капает");
    }

    /**
     * Builds both keys from the same prefix and the advancement id. For an id whose m_135815_()
     * returns "x", the keys are "advancements.dawnera.x.title" and
     * "advancements.dawnera.x.description". The namespace part of the id is not used, so the
     * prefix is always "dawnera".
     */
    protected void addAdvancement(Language language, ResourceLocation advancementId, String name, String advancementDescription) {
        // The two add calls must use the same middle part so that title and description belong to
        // one advancement; m_135815_() is called once per key, on the same id.
        add(language, "advancements.dawnera." + advancementId.m_135815_() + ".title", name);
        add(language, "advancements.dawnera." + advancementId.m_135815_() + ".description", advancementDescription);
    }

    /**
     * The keys come from MobOrder itself: getName() is used as the key for the order's label and
     * getMessage() as the key for its chat message. Renaming those values in MobOrder changes the
     * keys written here with no edit to this file.
     */
    protected void addMobOrder(Language language, MobOrder action, String orderName, String message) {
        add(language, action.getName(), orderName);

        // A null message skips the second add, so an order such as PlayerClick.INVENTORY gets a
        // label key but no message key. Any non-null string, even an empty one, is written.
        if (message != null) {
            add(language, action.getMessage(), message);
        }
    }

    /**
     * The display value is stored under whatever string GenderType.getId() returns, so that id
     * must be usable as a translation key. Two gender values returning the same id would write the
     * same key twice.
     */
    protected void addGender(Language language, GenderType genderType, String value) {
        add(language, genderType.getId(), value);
    }

    /**
     * Resolves the supplier at generation time, so the sound must already be available when this
     * runs. The key is "subtitles.dawnera." followed by the string from m_135815_() on the sound's
     * location, and the location's namespace is dropped.
     */
    protected void addSubtitle(Language language, Supplier<SoundEvent> soundEventSupplier, String value) {
        add(language, "subtitles.dawnera." + soundEventSupplier.get().m_11660_().m_135815_(), value);
    }

    /**
     * For subtitles whose key is not taken from a sound object: the given string is appended to
     * "subtitles.dawnera." unchanged. For example, "generic.eat" yields
     * "subtitles.dawnera.generic.eat".
     */
    protected void addSubtitle(Language language, String subtitles, String value) {
        add(language, "subtitles.dawnera." + subtitles, value);
    }

    /**
     * The key is built by Util.m_137492_ from the fixed word "tab" and the tab's registry id, so
     * the value follows the id automatically if the tab is renamed in its registry.
     */
    protected void addCreativeTab(Language language, RegistryObject<CreativeModeTab> tab, String value) {
        add(language, Util.m_137492_("tab", tab.getId()), value);
    }
}
