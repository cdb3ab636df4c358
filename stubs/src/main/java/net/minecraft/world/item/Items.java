// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Items: the vanilla items the mod names (code, mob JSONs, tags,
// recipes, loot tables), each registered under its minecraft: id (by field where the mod's code names one, else by id
// alone; the melon slice and the fish are food, as the mod's mobs and players eat them), plus the block items of the
// stand-in vanilla blocks. The vanilla fishes tag gets its items as built-in members.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;

public class Items {
    public static final Item f_41852_ = register("air", new AirItem());
    public static final Item f_42399_ = register("bowl", new Item(new Item.Properties()));
    public static final Item f_42402_ = register("feather", new Item(new Item.Properties()));
    public static final Item f_42405_ = register("wheat", new Item(new Item.Properties()));
    public static final Item f_42404_ = register("wheat_seeds", new Item(new Item.Properties()));
    public static final Item f_42578_ = register("melon_seeds", new Item(new Item.Properties()));
    public static final Item f_42577_ = register("pumpkin_seeds", new Item(new Item.Properties()));
    public static final Item f_42733_ = register("beetroot_seeds", new Item(new Item.Properties()));
    public static final Item f_42499_ = register("bone_meal", new BoneMealItem(new Item.Properties()));
    /**
     * A plain Item here; Minecraft's turtle helmet is an ArmorItem.
     */
    public static final Item f_42354_ = register("turtle_helmet", new Item(new Item.Properties().m_41503_(275)));
    public static final Item f_42355_ = register("scute", new Item(new Item.Properties()));
    /**
     * Both potion items are plain Items here; Minecraft uses PotionItem and SplashPotionItem for
     * them.
     */
    public static final Item f_42589_ = register("potion", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42736_ = register("splash_potion", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42780_ = register("sweet_berries", new Item(new Item.Properties()));
    public static final Item f_42655_ = register("lead", new Item(new Item.Properties()));
    public static final Item f_42656_ = register("name_tag", new NameTagItem(new Item.Properties()));
    public static final Item f_151059_ = register("spyglass", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42690_ = register("enchanted_book", new EnchantedBookItem(new Item.Properties().m_41487_(1)));
    public static final Item f_41867_ = register("kelp", new Item(new Item.Properties()));
    public static final Item f_41983_ = register("clay_ball", new Item(new Item.Properties()));
    public static final Item f_42715_ = register("nautilus_shell", new Item(new Item.Properties()));
    /**
     * Bread and potato carry no food properties here, though both are food in Minecraft.
     */
    public static final Item f_42406_ = register("bread", new Item(new Item.Properties()));
    public static final Item f_42620_ = register("potato", new Item(new Item.Properties()));
    public static final Item f_42426_ = register("iron_hoe", new HoeItem(new Item.Properties().m_41503_(250)));
    public static final Item f_42446_ = register("bucket", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42447_ = register("water_bucket", new Item(new Item.Properties().m_41495_(f_42446_).m_41487_(1)));

    static {
        register("melon_slice", food(2, 0.3F));
        register("cod", food(2, 0.1F));
        register("salmon", food(2, 0.1F));
        register("tropical_fish", food(1, 0.1F));
        // Minecraft's pufferfish gives poison, hunger and nausea when eaten; this one has no
        // effects.
        register("pufferfish", food(1, 0.1F));
        register("cooked_cod", food(5, 0.6F));
        register("cooked_salmon", food(6, 0.8F));
        // These are plain items without food; in Minecraft the meats, apple, carrot and berries
        // are food, and hay_block is a block item.
        for (String name : new String[] {"prismarine_shard", "torchflower_seeds", "beef", "porkchop", "chicken", "mutton", "rabbit",
                "apple", "glow_berries", "carrot", "beetroot", "hay_block"}) {
            register(name, new Item(new Item.Properties()));
        }
        // Minecraft fills this tag from data files; here its members are built in.
        TagLoader.addBuiltIn(Registries.f_256913_.m_135782_(), ItemTags.f_13156_.f_203868_(), new ResourceLocation("cod"),
                new ResourceLocation("cooked_cod"), new ResourceLocation("salmon"), new ResourceLocation("cooked_salmon"),
                new ResourceLocation("pufferfish"), new ResourceLocation("tropical_fish"));
        net.minecraft.world.level.block.Blocks.f_50016_.m_49966_();
        for (Block block : BuiltInRegistries.f_256975_) {
            ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(block);
            if (!Block.f_49789_.containsKey(block) && !BuiltInRegistries.f_257033_.m_7804_(id) && !block.m_49966_().m_60795_()) {
                Registry.m_122965_(BuiltInRegistries.f_257033_, id, new BlockItem(block, new Item.Properties()));
            }
        }
    }

    private static Item register(String name, Item item) {
        return Registry.m_122961_(BuiltInRegistries.f_257033_, name, item);
    }

    private static Item food(int nutrition, float saturation) {
        return new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturation).m_38767_()));
    }

    static class AirItem extends Item {
        AirItem() {
            super(new Item.Properties());
        }
    }
}
