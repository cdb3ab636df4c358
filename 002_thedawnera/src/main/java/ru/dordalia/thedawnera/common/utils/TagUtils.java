/*
 * Turns strings into tag keys for four Forge registries by parsing each one as a ResourceLocation,
 * so "a:b" names tag b in namespace a. A string without a colon uses the default namespace. A new
 * key is made on each call, and nothing here checks that the tag exists.
 */
package ru.dordalia.thedawnera.common.utils;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class TagUtils {

    public static TagKey<Item> itemTag(String key){
        return ForgeRegistries.ITEMS.tags().createTagKey(new ResourceLocation(key));
    }

    public static TagKey<Block> blockTag(String key){
        return ForgeRegistries.BLOCKS.tags().createTagKey(new ResourceLocation(key));
    }

    public static TagKey<Biome> biomeTag(String key){
        return ForgeRegistries.BIOMES.tags().createTagKey(new ResourceLocation(key));
    }

    public static TagKey<EntityType<?>> entityTag(String key){
        return ForgeRegistries.ENTITY_TYPES.tags().createTagKey(new ResourceLocation(key));
    }

}
