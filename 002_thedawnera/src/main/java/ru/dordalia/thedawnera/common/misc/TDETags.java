/*
 * Declares tag keys only, grouped by registry into the nested Blocks, Items and Entities classes,
 * all in the dawnera namespace. Which blocks, items or entity types belong to a tag is decided by
 * tag data loaded at runtime, not by this code, so a key here matches nothing until its tag data
 * lists entries.
 */
package ru.dordalia.thedawnera.common.misc;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class TDETags {

    public static class Blocks {

        public static TagKey<Block> UNDERWATER_SPAWNABLE = new TagKey<>(Registries.f_256747_,new ResourceLocation("dawnera","underwater_spawnable"));
        /**
         * Both block keys use the block registry, for example dawnera:worm_produce here.
         */
        public static TagKey<Block> WORM_PRODUCE = new TagKey<>(Registries.f_256747_,new ResourceLocation("dawnera","worm_produce"));

    }

    public static class Items {
        /**
         * A single key for prehistoric eggs, kept apart from the food tags below.
         */
        public static TagKey<Item> PREHISTORIC_EGG = new TagKey<>(Registries.f_256913_, new ResourceLocation("dawnera", "prehistoric_egg"));

        //Food tags
        public static TagKey<Item> MEAT_FOOD = new TagKey<>(Registries.f_256913_, new ResourceLocation("dawnera", "meat_food"));
        public static TagKey<Item> PLANT_FOOD = new TagKey<>(Registries.f_256913_, new ResourceLocation("dawnera", "plant_food"));
        public static TagKey<Item> SEEDS_FOOD = new TagKey<>(Registries.f_256913_, new ResourceLocation("dawnera", "seeds_food"));
        public static TagKey<Item> FRUIT_FOOD = new TagKey<>(Registries.f_256913_, new ResourceLocation("dawnera", "fruit_food"));
    }

    public static class Entities {
        //Entity size tags
        public static TagKey<EntityType<?>> SMALL_ANIMAL = new TagKey<>(Registries.f_256939_,new ResourceLocation("dawnera","small_animal"));
        public static TagKey<EntityType<?>> MEDIUM_ANIMAL = new TagKey<>(Registries.f_256939_,new ResourceLocation("dawnera","medium_animal"));
        public static TagKey<EntityType<?>> BIG_ANIMAL = new TagKey<>(Registries.f_256939_,new ResourceLocation("dawnera","big_animal"));
        public static TagKey<EntityType<?>> GIANT_ANIMAL = new TagKey<>(Registries.f_256939_,new ResourceLocation("dawnera","giant_animal"));
        //Damage immunity tags
        public static TagKey<EntityType<?>> FRACTURE_IMMUNITY = new TagKey<>(Registries.f_256939_,new ResourceLocation("dawnera","fracture_immunity"));
        public static TagKey<EntityType<?>> BLEEDING_IMMUNITY = new TagKey<>(Registries.f_256939_,new ResourceLocation("dawnera","bleeding_immunity"));
        //Miscellaneous
        public static TagKey<EntityType<?>> LIVING_FOSSIL = new TagKey<>(Registries.f_256939_,new ResourceLocation("dawnera","living_fossil"));
    }

}
