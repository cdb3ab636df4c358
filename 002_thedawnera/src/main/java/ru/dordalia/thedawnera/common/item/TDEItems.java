/*
 * Registers the mod's items into one DeferredRegister under the "dawnera" namespace: spawn eggs,
 * special items, foods, and saddles and armor for the dinosaurs. Each static field runs in
 * declaration order during class initialization and calls one of three helpers, which only queue a
 * supplier. The Item objects themselves are built later, when the register fires, and each
 * RegistryObject resolves only after ITEMS has been registered with the mod event bus. Foods
 * differ in how they are built, which the private FoodType enum selects inside registerFoodItem.
 */
package ru.dordalia.thedawnera.common.item;

import java.awt.Color;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BowlFoodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import ru.dordalia.thedawnera.common.entity.TDEEntities;

public class TDEItems {

    /**
     * Chooses the construction path in registerFoodItem: DEFAULT builds a plain Item, while BOWL
     * builds a BowlFoodItem with extra properties.
     */
    private enum FoodType {
        DEFAULT, BOWL
    }

    /**
     * Every field below goes through this register, so each name must be unique within it;
     * registering the same name twice throws at class initialization.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "dawnera");


    /**
     * Each egg takes its entity as a RegistryObject from TDEEntities, so the entity type is read
     * lazily, plus two AWT colors that registerSpawnEgg packs into RGB ints.
     */
    public static final RegistryObject<Item> STRUTHIOMIMUS_SPAWN_EGG = registerSpawnEgg("struthiomimus_spawn_egg", TDEEntities.STRUTHIOMIMUS, new Color(77, 58, 45), new Color(86, 121, 176));
    public static final RegistryObject<Item> DUNKLEOSTEUS_SPAWN_EGG = registerSpawnEgg("dunkleosteus_spawn_egg", TDEEntities.DUNKLEOSTEUS, new Color(191, 171, 75), new Color(86, 87, 54));
    public static final RegistryObject<Item> CERATOSAURUS_SPAWN_EGG = registerSpawnEgg("ceratosaurus_spawn_egg", TDEEntities.CERATOSAURUS, new Color(159, 133, 69), new Color(64, 55, 54));
    public static final RegistryObject<Item> STURGEON_SPAWN_EGG = registerSpawnEgg("sturgeon_spawn_egg", TDEEntities.STURGEON, new Color(73,84,97), new Color(144,137,121));
    public static final RegistryObject<Item> ALLIGATOR_GAR_SPAWN_EGG = registerSpawnEgg("alligator_gar_spawn_egg", TDEEntities.ALLIGATOR_GAR, new Color(93,104,84), new Color(175,105,69));
    public static final RegistryObject<Item> SABERTOOTH_SALMON_SPAWN_EGG = registerSpawnEgg("sabertooth_salmon_spawn_egg", TDEEntities.SABERTOOTH_SALMON, new Color(206,49,54), new Color(218,192,193));
    public static final RegistryObject<Item> COELACANTH_SPAWN_EGG = registerSpawnEgg("coelacanth_spawn_egg", TDEEntities.COELACANTH, new Color(39,45,82), new Color(144,156,177));
    public static final RegistryObject<Item> MIXOSAURUS_SPAWN_EGG = registerSpawnEgg("mixosaurus_spawn_egg", TDEEntities.MIXOSAURUS, new Color(134,137,163), new Color(74,108,147));
    public static final RegistryObject<Item> POND_SNAIL_SPAWN_EGG = registerSpawnEgg("pond_snail_spawn_egg", TDEEntities.POND_SNAIL, new Color(93,70,37), new Color(107,104,69));

    public static final RegistryObject<Item> WORM_SPAWN_EGG = registerSpawnEgg("worm_spawn_egg", TDEEntities.WORM, new Color(210,135,104), new Color(180,100,93));

    public static final RegistryObject<Item> DIABLOCERATOPS_SPAWN_EGG = registerSpawnEgg("diabloceratops_spawn_egg", TDEEntities.DIABLOCERATOPS, new Color(69,83,67), new Color(181,169,95));
    public static final RegistryObject<Item> DIMORPHODON_SPAWN_EGG = registerSpawnEgg("dimorphodon_spawn_egg", TDEEntities.DIMORPHODON, new Color(42,44,61), new Color(228,224,193));

    /**
     * Both colors here are near-black; for example, Color(21, 13, 13) packs to 0xFF150D0D with
     * full alpha.
     */
    public static final RegistryObject<Item> TYRANNOSAURUS_SPAWN_EGG = registerSpawnEgg("tyrannosaurus_spawn_egg", TDEEntities.TYRANNOSAURUS, new Color(21, 13, 13), new Color(30, 22, 22));
    public static final RegistryObject<Item> PSITTACOSAURUS_SPAWN_EGG = registerSpawnEgg("psittacosaurus_spawn_egg", TDEEntities.PSITTACOSAURUS, new Color(109, 86, 131), new Color(195, 189, 171));
    public static final RegistryObject<Item> TRICERATOPS_SPAWN_EGG = registerSpawnEgg("triceratops_spawn_egg", TDEEntities.TRICERATOPS, new Color(109, 103, 85), new Color(156, 81, 61));
    public static final RegistryObject<Item> DODO_SPAWN_EGG = registerSpawnEgg("dodo_spawn_egg", TDEEntities.DODO, new Color(98,118,134), new Color(210,156,115));
    public static final RegistryObject<Item> DEINONYCHUS_SPAWN_EGG = registerSpawnEgg("deinonychus_spawn_egg", TDEEntities.DEINONYCHUS, new Color(103,57,60), new Color(57,70,78));

    public static final RegistryObject<Item> DIPLOCAULUS_SPAWN_EGG = registerSpawnEgg("diplocaulus_spawn_egg", TDEEntities.DIPLOCAULUS, new Color(45, 51, 56), new Color(87, 119, 92));
    public static final RegistryObject<Item> SACHICASAURUS_SPAWN_EGG = registerSpawnEgg("sachicasaurus_spawn_egg", TDEEntities.SACHICASAURUS, new Color(159, 164, 164), new Color(49, 52, 67));

    public static final RegistryObject<Item> AEGIROCASSIS_SPAWN_EGG = registerSpawnEgg("aegirocassis_spawn_egg", TDEEntities.AEGIROCASSIS, new Color(211,79,50), new Color(247,213,206));

    /**
     * The method reference defers construction, so ItemDiplorang's constructor and its attribute
     * map run only when the register calls the supplier.
     */
    public static final RegistryObject<Item> DIPLORANG = registerItem("diplorang", ItemDiplorang::new);

    /**
     * These item classes are referenced through no-argument constructors, which is what lets them
     * fit the Supplier that registerItem takes.
     */
    public static final RegistryObject<Item> DIPLOCAULUS_BUCKET = registerItem("diplocaulus_bucket", ItemDiplocaulusBucket::new);

    public static final RegistryObject<Item> INSPECTING_SPYGLASS = registerItem("inspecting_spyglass", ItemInspectingSpyglass::new);
    public static final RegistryObject<Item> BONE_WHISTLE = registerItem("bone_whistle", ItemBoneWhistle::new);

    /**
     * Each food passes an int and then a float to the builder; effect takes a supplier, so a fresh
     * MobEffectInstance is made each time, here lasting 100 ticks at amplifier 0 with a chance of
     * 0.5.
     */
    public static final RegistryObject<Item> WORM = registerFoodItem("worm", FoodType.DEFAULT, new FoodProperties.Builder().m_38760_(1).m_38758_(0.1F).m_38766_().effect(() -> new MobEffectInstance(MobEffects.f_19604_, 100, 0),0.5F));
    /**
     * The raw and cooked pairs differ only in the two numbers given to the builder, and none of
     * them adds an effect.
     */
    public static final RegistryObject<Item> RAW_STURGEON = registerFoodItem("raw_sturgeon", FoodType.DEFAULT, new FoodProperties.Builder().m_38760_(2).m_38758_(0.5F));
    public static final RegistryObject<Item> COOKED_STURGEON = registerFoodItem("cooked_sturgeon", FoodType.DEFAULT, new FoodProperties.Builder().m_38760_(4).m_38758_(1.0F));
    public static final RegistryObject<Item> PSITTACOSAURUS_MEAT = registerFoodItem("psittacosaurus_meat", FoodType.DEFAULT, new FoodProperties.Builder().m_38760_(6).m_38758_(0.6F));
    public static final RegistryObject<Item> COOKED_PSITTACOSAURUS_MEAT = registerFoodItem("cooked_psittacosaurus_meat", FoodType.DEFAULT, new FoodProperties.Builder().m_38760_(8).m_38758_(0.9F));
    public static final RegistryObject<Item> STRUTHIOMIMUS_MEAT = registerFoodItem("struthiomimus_meat", FoodType.DEFAULT, new FoodProperties.Builder().m_38760_(6).m_38758_(0.4F));
    public static final RegistryObject<Item> COOKED_STRUTHIOMIMUS_MEAT = registerFoodItem("cooked_struthiomimus_meat", FoodType.DEFAULT, new FoodProperties.Builder().m_38760_(9).m_38758_(0.6F));
    public static final RegistryObject<Item> RAW_COELACANTH = registerFoodItem("raw_coelacanth", FoodType.DEFAULT, new FoodProperties.Builder().m_38760_(2).m_38758_(0.4F));
    public static final RegistryObject<Item> COOKED_COELACANTH = registerFoodItem("cooked_coelacanth", FoodType.DEFAULT, new FoodProperties.Builder().m_38760_(5).m_38758_(0.6F));
    public static final RegistryObject<Item> RAW_SABERTOOTH_SALMON = registerFoodItem("raw_sabertooth_salmon", FoodType.DEFAULT, new FoodProperties.Builder().m_38760_(3).m_38758_(0.5F));
    public static final RegistryObject<Item> COOKED_SABERTOOTH_SALMON = registerFoodItem("cooked_sabertooth_salmon", FoodType.DEFAULT, new FoodProperties.Builder().m_38760_(6).m_38758_(0.8F));
    /**
     * BOWL sends this entry to BowlFoodItem; its effect lasts 160 ticks with a chance of 1.0, so
     * it is applied every time.
     */
    public static final RegistryObject<Item> BOWL_OF_SABERTOOTH_SALMON_SOUP = registerFoodItem("bowl_of_sabertooth_salmon_soup", FoodType.BOWL, new FoodProperties.Builder().m_38760_(10).m_38758_(0.7F).effect(() -> new MobEffectInstance(MobEffects.f_19605_, 160, 0),1.0F));
    /**
     * The two extra true arguments to MobEffectInstance are its ambient and visible flags; the
     * effect lasts 80 ticks with a chance of 0.3.
     */
    public static final RegistryObject<Item> RAW_ALLIGATOR_GAR = registerFoodItem("raw_alligator_gar", FoodType.DEFAULT, new FoodProperties.Builder().m_38760_(4).m_38758_(0.3F).effect(() -> new MobEffectInstance(MobEffects.f_19614_, 80, 0, true, true), 0.3F));
    public static final RegistryObject<Item> COOKED_ALLIGATOR_GAR = registerFoodItem("cooked_alligator_gar", FoodType.DEFAULT, new FoodProperties.Builder().m_38760_(8).m_38758_(0.6F).effect(() -> new MobEffectInstance(MobEffects.f_19612_, 80, 0, true, true), 0.3F));
    public static final RegistryObject<Item> RAW_DODO = registerFoodItem("raw_dodo", FoodType.DEFAULT, new FoodProperties.Builder().m_38760_(3).m_38758_(0.3F));
    public static final RegistryObject<Item> COOKED_DODO = registerFoodItem("cooked_dodo", FoodType.DEFAULT, new FoodProperties.Builder().m_38760_(7).m_38758_(0.6F));


    /**
     * The three roe foods all call m_38765_() and share the effect f_19608_, differing in duration
     * (100, 300 and 60 ticks) and chance (0.5, 1.0 and 0.3).
     */
    public static final RegistryObject<Item> BOWL_OF_CAVIAR = registerFoodItem("bowl_of_caviar", FoodType.BOWL, new FoodProperties.Builder().m_38760_(8).m_38758_(0.5F).m_38765_().effect(() -> new MobEffectInstance(MobEffects.f_19608_, 100, 0),0.5F));
    public static final RegistryObject<Item> CAVIAR_SANDWICH = registerFoodItem("caviar_sandwich", FoodType.DEFAULT, new FoodProperties.Builder().m_38760_(10).m_38758_(1.0F).m_38765_().effect(() -> new MobEffectInstance(MobEffects.f_19608_, 300, 0),1.0F));
    public static final RegistryObject<Item> BOWL_OF_SABERTOOTH_SALMON_ROE = registerFoodItem("bowl_of_sabertooth_salmon_roe", FoodType.BOWL, new FoodProperties.Builder().m_38760_(6).m_38758_(0.3F).m_38765_().effect(() -> new MobEffectInstance(MobEffects.f_19608_, 60, 0),0.3F));

    public static final RegistryObject<Item> PSITTACO = registerFoodItem("psittaco", FoodType.DEFAULT, new FoodProperties.Builder().m_38760_(12).m_38758_(0.9F).m_38765_().effect(() -> new MobEffectInstance(MobEffects.f_19606_, 300, 0),100F));

    public static final RegistryObject<Item> TRICERATOPS_HORN = registerItem("triceratops_horn", () -> new Item(new Item.Properties()));

    /**
     * Each dinosaur gets a saddle and an armor tied to its entity RegistryObject; the int given to
     * ItemDinoArmor is 10 here, 8 for Ceratosaurus and 16 for both Tyrannosaurus and Triceratops.
     */
    public static final RegistryObject<Item> DIABLOCERATOPS_SADDLE = registerItem("diabloceratops_saddle", () -> new ItemDinoSaddle(new Item.Properties(), TDEEntities.DIABLOCERATOPS));
    public static final RegistryObject<Item> DIABLOCERATOPS_ARMOR = registerItem("diabloceratops_armor", () -> new ItemDinoArmor(new Item.Properties(), TDEEntities.DIABLOCERATOPS, 10));

    public static final RegistryObject<Item> CERATOSAURUS_SADDLE = registerItem("ceratosaurus_saddle", () -> new ItemDinoSaddle(new Item.Properties(), TDEEntities.CERATOSAURUS));
    public static final RegistryObject<Item> CERATOSAURUS_ARMOR = registerItem("ceratosaurus_armor", () -> new ItemDinoArmor(new Item.Properties(), TDEEntities.CERATOSAURUS, 8));

    public static final RegistryObject<Item> TYRANNOSAURUS_SADDLE = registerItem("tyrannosaurus_saddle", () -> new ItemDinoSaddle(new Item.Properties(), TDEEntities.TYRANNOSAURUS));
    public static final RegistryObject<Item> TYRANNOSAURUS_ARMOR = registerItem("tyrannosaurus_armor", () -> new ItemDinoArmor(new Item.Properties(), TDEEntities.TYRANNOSAURUS, 16));

    public static final RegistryObject<Item> TRICERATOPS_SADDLE = registerItem("triceratops_saddle", () -> new ItemDinoSaddle(new Item.Properties(), TDEEntities.TRICERATOPS));
    public static final RegistryObject<Item> TRICERATOPS_ARMOR = registerItem("triceratops_armor", () -> new ItemDinoArmor(new Item.Properties(), TDEEntities.TRICERATOPS, 16));
    
    /**
     * Public, so other classes can add to ITEMS; the returned handle resolves to the item only
     * after registration has run.
     */
    public static RegistryObject<Item> registerItem(String name, Supplier<? extends Item> item){
        return ITEMS.register(name, item);
    }

    public static RegistryObject<Item> registerFoodItem(String name, FoodType foodType, FoodProperties.Builder foodProperties){
        // The FoodProperties are built at once during class initialization, while the Item is
        // built later inside the supplier.
        Item.Properties properties = new Item.Properties();
        // The same properties object is captured by the lambdas below, and the BOWL branch changes
        // it further when its supplier runs.
        properties.m_41489_(foodProperties.m_38767_());
        switch (foodType) {
            case DEFAULT:
                return ITEMS.register(name, () -> new Item(properties));
            case BOWL:
                // Bowl foods call m_41487_(1) and m_41495_(Items.f_42399_) on the captured
                // properties when the supplier runs, not when the field is initialized.
                return ITEMS.register(name, () -> new BowlFoodItem(properties.m_41487_(1).m_41495_(Items.f_42399_)));
            default:
                return null;
        }
    }

    /**
     * Unlike the other two helpers this one is private; getRGB includes full alpha, so Color(77,
     * 58, 45) becomes 0xFF4D3A2D.
     */
    private static <T extends Mob> RegistryObject<Item> registerSpawnEgg(final String name, final RegistryObject<EntityType<T>> type, final Color primaryColor, final Color secondaryColor) {
        return ITEMS.register(name, () -> new ForgeSpawnEggItem(type, primaryColor.getRGB(), secondaryColor.getRGB(), new Item.Properties()));
    }
}
