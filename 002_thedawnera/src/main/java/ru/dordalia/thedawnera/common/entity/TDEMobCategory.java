/*
 * Creates custom MobCategory values at class load and records each one in a shared list. Every
 * constant goes through create, which builds the category and appends it to MOB_CATEGORIES, so the
 * list holds them in declaration order.
 */
package ru.dordalia.thedawnera.common.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.MobCategory;

public class TDEMobCategory {
    /**
     * Must be declared before the constants below, because each of their initializers calls
     * create, which appends to this list; placed lower, it would still be null at that point.
     */
    public static final List<MobCategory> MOB_CATEGORIES = new ArrayList<>();

    /**
     * The arguments after the two names are the spawn cap, peaceful flag, animal flag and despawn
     * distance. Every category here uses true, false and 128, so only the cap differs: herbivores
     * step down from 8 to 6 to 4 to 2, and water mobs from 8 to 5 to 3.
     */
    public static final MobCategory SMALL_HERBIVORE = TDEMobCategory.create("DAWNERA_SMALL_HERBIVORE", "dawnera_small_herbivore", 8, true, false, 128); // Dodo
    public static final MobCategory AVERAGE_HERBIVORE = TDEMobCategory.create("DAWNERA_AVERAGE_HERBIVORE", "dawnera_average_herbivore", 6, true, false, 128); // Diabloceratops
    public static final MobCategory BIG_HERBIVORE = TDEMobCategory.create("DAWNERA_BIG_HERBIVORE", "dawnera_big_herbivore", 4, true, false, 128); // Triceratops
    public static final MobCategory GIANT_HERBIVORE = TDEMobCategory.create("DAWNERA_GIANT_HERBIVORE", "dawnera_giant_herbivore", 2, true, false, 128);
    public static final MobCategory SMALL_CARNIVORE = TDEMobCategory.create("DAWNERA_SMALL_CARNIVORE", "dawnera_small_carnivore", 8, true, false, 128); // Dimorphodon
    public static final MobCategory AVERAGE_CARNIVORE = TDEMobCategory.create("DAWNERA_AVERAGE_CARNIVORE", "dawnera_average_carnivore", 6, true, false, 128); // Ceratosaurus
    public static final MobCategory BIG_CARNIVORE = TDEMobCategory.create("DAWNERA_BIG_CARNIVORE", "dawnera_big_carnivore", 4, true, false, 128);
    public static final MobCategory GIANT_CARNIVORE = TDEMobCategory.create("DAWNERA_GIANT_CARNIVORE", "dawnera_giant_carnivore", 2, true, false, 128);
    public static final MobCategory SMALL_WATER_MOB = TDEMobCategory.create("DAWNERA_SMALL_WATER_MOB", "dawnera_small_water_mob", 8, true, false, 128); // Coelacanth
    public static final MobCategory AVERAGE_WATER_MOB = TDEMobCategory.create("DAWNERA_AVERAGE_WATER_MOB", "dawnera_average_water_mob", 5, true, false, 128); // Dunkleosteus
    public static final MobCategory BIG_WATER_MOB = TDEMobCategory.create("DAWNERA_BIG_WATER_MOB", "dawnera_big_water_mob", 3, true, false, 128);
    public static final MobCategory SMALL_AMBIENT_CRITTER = TDEMobCategory.create("DAWNERA_SMALL_AMBIENT_CRITTER", "dawnera_small_ambient_critter", 4, true, false, 128); // Worm

    /**
     * Adds to the list on every call and never checks for an existing entry, so calling it twice
     * with the same name records two entries.
     */
    public static MobCategory create(String name, String id, int maxNumberOfCreatureIn, boolean isPeacefulCreatureIn, boolean isAnimalIn, int despawnDistance) {
        MobCategory category = MobCategory.create(name, id, maxNumberOfCreatureIn, isPeacefulCreatureIn, isAnimalIn, despawnDistance);
        MOB_CATEGORIES.add(category);

        return category;
    }
}
