// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Blocks: the vanilla blocks the mod names, each
// registered under its minecraft: id; the vanilla tags the mod reads get these blocks as built-in members.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public class Blocks {
    public static final Block f_50016_ = register("air", new AirBlock(Properties.m_284310_()));
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F)));
    public static final Block f_50440_ = register("grass_block", new Block(Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60978_(0.6F)));
    public static final Block f_50493_ = register("dirt", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_49992_ = register("sand", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_49993_ = register("red_sand", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_49994_ = register("gravel", new Block(Properties.m_284310_().m_60978_(0.6F)));
    public static final Block f_50129_ = register("clay", new Block(Properties.m_284310_().m_60978_(0.6F)));
    public static final Block f_49990_ = register("water", new LiquidBlock(Fluids.f_76193_, Properties.m_284310_().m_284180_(MapColor.f_283947_).m_280170_().m_60978_(100.0F).m_278166_(PushReaction.DESTROY)));
    public static final Block f_49991_ = register("lava", new LiquidBlock(Fluids.f_76195_, Properties.m_284310_().m_280170_().m_60978_(100.0F).m_278166_(PushReaction.DESTROY)));
    /**
     * A plain water liquid block here; vanilla's bubble column has its own block class that pushes
     * entities.
     */
    public static final Block f_50628_ = register("bubble_column", new LiquidBlock(Fluids.f_76193_, Properties.m_284310_().m_280170_().m_278166_(PushReaction.DESTROY)));
    public static final Block f_49999_ = register("oak_log", new RotatedPillarBlock(Properties.m_284310_().m_60978_(2.0F)));
    public static final Block f_50050_ = register("oak_leaves", new LeavesBlock(Properties.m_284310_().m_60978_(0.2F).m_60977_().m_60955_()));
    public static final Block f_50037_ = register("seagrass", new SeagrassBlock(Properties.m_284310_().m_280170_().m_60910_().m_60966_().m_278166_(PushReaction.DESTROY)));
    public static final Block f_50038_ = register("tall_seagrass", new TallSeagrassBlock(Properties.m_284310_().m_280170_().m_60910_().m_60966_().m_278166_(PushReaction.DESTROY)));
    public static final Block f_50058_ = register("glass", new Block(Properties.m_284310_().m_60978_(0.3F).m_60955_()));
    public static final Block f_50131_ = register("jukebox", new Block(Properties.m_284310_().m_60913_(2.0F, 6.0F)));
    public static final Block f_50186_ = register("melon", new Block(Properties.m_284310_().m_60978_(1.0F)));
    public static final Block f_50197_ = register("nether_bricks", new Block(Properties.m_284310_().m_60913_(2.0F, 6.0F)));
    public static final Block f_50578_ = register("turtle_egg", new TurtleEggBlock(Properties.m_284310_().m_60978_(0.5F).m_60977_().m_60955_()));
    public static final Block f_50685_ = register("sweet_berry_bush", new SweetBerryBushBlock(Properties.m_284310_().m_60977_().m_60910_()));
    /**
     * Plain block with no moisture; vanilla farmland has its own class with a moisture property.
     */
    public static final Block f_50093_ = register("farmland", new Block(Properties.m_284310_().m_60978_(0.6F)));
    public static final Block f_50092_ = register("wheat", new CropBlock(Properties.m_284310_().m_60910_().m_60977_().m_60966_()));
    /**
     * Grass, fern and tall grass are plain blocks; vanilla makes them bone-mealable plants, tall
     * grass two blocks high.
     */
    public static final Block f_50034_ = register("grass", new Block(Properties.m_284310_().m_60910_().m_60966_()));
    public static final Block f_50035_ = register("fern", new Block(Properties.m_284310_().m_60910_().m_60966_()));
    public static final Block f_50359_ = register("tall_grass", new Block(Properties.m_284310_().m_60910_().m_60966_()));
    public static final Block f_50154_ = register("oak_door", new DoorBlock(Properties.m_284310_().m_60978_(3.0F), true));

    static {
        tag(BlockTags.f_13106_, "oak_log");
        tag(BlockTags.f_13035_, "oak_leaves");
        tag(BlockTags.f_13029_, "sand", "red_sand");
        tag(BlockTags.f_184228_, "grass_block");
    }

    private static void tag(TagKey<Block> tag, String... ids) {
        ResourceLocation[] locs = new ResourceLocation[ids.length];
        for (int i = 0; i < ids.length; i++) locs[i] = new ResourceLocation(ids[i]);
        TagLoader.addBuiltIn(BuiltInRegistries.f_256975_.m_123023_().m_135782_(), tag.f_203868_(), locs);
    }

    private static Block register(String name, Block block) {
        return Registry.m_122961_(BuiltInRegistries.f_256975_, name, block);
    }
}
