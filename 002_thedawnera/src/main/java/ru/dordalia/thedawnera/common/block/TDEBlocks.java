/*
 * Registers the mod's blocks with Forge under the "dawnera" namespace, most of them paired with a
 * block item of the same name. Each field hands a supplier to a DeferredRegister, so block
 * constructors and the shape builders inside them run only when registration fires. Egg blocks
 * receive a BlockShapeBuilder whose chained box(...).build(stage) calls store one shape per stage
 * before the finished builder is passed in.
 */
package ru.dordalia.thedawnera.common.block;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import ru.dordalia.thedawnera.common.block.eggs.BlockSeaGrassEggs;
import ru.dordalia.thedawnera.common.block.eggs.BlockTallSeaGrassEggs;
import ru.dordalia.thedawnera.common.block.eggs.TDEBlockEgg;
import ru.dordalia.thedawnera.common.block.eggs.TDEBlockFishEgg;
import ru.dordalia.thedawnera.common.block.eggs.TDEBlockRoe;
import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.item.BlockItemSafe;
import ru.dordalia.thedawnera.common.item.TDEItems;

public class TDEBlocks 
{
    /**
     * Every RegistryObject below comes from this register and holds no block until registration
     * has run.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS,"dawnera");

    /**
     * The four roe entries share one property chain, with strength 0.1f and PushReaction.DESTROY.
     * They also share a flat stage-1 shape covering the full 16 by 16 footprint and 2 high. Only
     * two of them pass the trailing item argument.
     */
    public static final RegistryObject<TDEBlockEgg> STURGEON_ROE = registerBlockAndItem("sturgeon_roe",() -> new TDEBlockRoe(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283761_).m_280606_().m_60978_(0.1f).m_60918_(SoundType.f_222466_).m_60977_().m_60955_().m_278166_(PushReaction.DESTROY),TDEEntities.STURGEON,new BlockShapeBuilder().box(0,0,0,16,2,16).build(1),1,1,TDEItems.BOWL_OF_CAVIAR));
    public static final RegistryObject<TDEBlockEgg> SABERTOOTH_SALMON_ROE = registerBlockAndItem("sabertooth_salmon_roe",() -> new TDEBlockRoe(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283761_).m_280606_().m_60978_(0.1f).m_60918_(SoundType.f_222466_).m_60977_().m_60955_().m_278166_(PushReaction.DESTROY),TDEEntities.SABERTOOTH_SALMON,new BlockShapeBuilder().box(0,0,0,16,2,16).build(1),1,1,TDEItems.BOWL_OF_SABERTOOTH_SALMON_ROE));
    public static final RegistryObject<TDEBlockEgg> ALLIGATOR_GAR_ROE = registerBlockAndItem("alligator_gar_roe",() -> new TDEBlockRoe(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283761_).m_280606_().m_60978_(0.1f).m_60918_(SoundType.f_222466_).m_60977_().m_60955_().m_278166_(PushReaction.DESTROY),TDEEntities.ALLIGATOR_GAR,new BlockShapeBuilder().box(0,0,0,16,2,16).build(1),1,1));
    public static final RegistryObject<TDEBlockEgg> DIPLOCAULUS_ROE = registerBlockAndItem("diplocaulus_roe",() -> new TDEBlockRoe(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283761_).m_280606_().m_60978_(0.1f).m_60918_(SoundType.f_222466_).m_60977_().m_60955_().m_278166_(PushReaction.DESTROY),TDEEntities.DIPLOCAULUS,new BlockShapeBuilder().box(0,0,0,16,2,16).build(1),1,1));
    /**
     * The fish egg uses its own class and a single stage. Here box(5,0,5,6,8,6) spans 5 to 11 on
     * both horizontal arguments and 0 to 8 up.
     */
    public static final RegistryObject<TDEBlockEgg> DUNKLEOSTEUS_EGG = registerBlockAndItem("dunkleosteus_egg",() -> new TDEBlockFishEgg(TDEEntities.DUNKLEOSTEUS,new BlockShapeBuilder().box(5,0,5,6,8,6).build(1),2,1));

    /**
     * This chain stores stages 1 to 4. Stage 1 spans 5 to 11, and stage 4 widens to 0 to 16. In
     * every egg entry here, the last constructor argument equals the highest stage built.
     */
    public static final RegistryObject<TDEBlockEgg> CERATOSAURUS_EGG = registerBlockAndItem("ceratosaurus_egg",() -> new TDEBlockEgg(TDEEntities.CERATOSAURUS,new BlockShapeBuilder().box(5,0,5,6,12,6).build(1).box(2,0,2,12,12,12).build(2).box(2,0,2,12,12,12).build(3).box(0,0,0,16,12,16).build(4),2,4));
    public static final RegistryObject<TDEBlockEgg> DIMORPHODON_EGG = registerBlockAndItem("dimorphodon_egg",() -> new TDEBlockEgg(TDEEntities.DIMORPHODON,new BlockShapeBuilder().box(7,0,7,2,4,2).build(1).box(5,0,5,6,4,6).build(2).box(5,0,5,6,4,6).build(3).box(5,0,5,6,4,6).build(4),2,4));   
    public static final RegistryObject<TDEBlockEgg> DIABLOCERATOPS_EGG = registerBlockAndItem("diabloceratops_egg",() -> new TDEBlockEgg(TDEEntities.DIABLOCERATOPS,new BlockShapeBuilder().box(5,0,5,6,8,6).build(1).box(1,0,1,15,8,15).build(2).box(1,0,1,15,8,15).build(3).box(1,0,1,15,8,15).build(4),2,4));   

    /**
     * Single-stage eggs build only stage 1 and pass 1 last; getShape falls back to stage 1 for any
     * other stage.
     */
    public static final RegistryObject<TDEBlockEgg> TYRANNOSAURUS_EGG = registerBlockAndItem("tyrannosaurus_egg",() -> new TDEBlockEgg(TDEEntities.TYRANNOSAURUS,new BlockShapeBuilder().box(3,0,3,10,14,10).build(1),2,1));
    public static final RegistryObject<TDEBlockEgg> TRICERATOPS_EGG = registerBlockAndItem("triceratops_egg",() -> new TDEBlockEgg(TDEEntities.TRICERATOPS,new BlockShapeBuilder().box(3,0,3,10,14,10).build(1),2,1));
    /**
     * The six stages differ per axis. For example, stage 1 spans 6 to 11 on the first axis and 5
     * to 10 on the third.
     */
    public static final RegistryObject<TDEBlockEgg> STRUTHIOMIMUS_EGG = registerBlockAndItem("struthiomimus_egg",() -> new TDEBlockEgg(TDEEntities.STRUTHIOMIMUS,new BlockShapeBuilder().box(6,0,5,5,7,5).build(1).box(4,0,3,9,7,9).build(2).box(4,0,3,10,7,10).build(3).box(3,0,3,11,7,11).build(4).box(2,0,2,12,8,12).build(5).box(2,0,2,12,7,12).build(6),2,6));
    
    public static final RegistryObject<TDEBlockEgg> PSITTACOSAURUS_EGG = registerBlockAndItem("psittacosaurus_egg",() -> new TDEBlockEgg(TDEEntities.PSITTACOSAURUS,new BlockShapeBuilder().box(6,0,6,4,8,4).build(1).box(4,0,4,8,8,8).build(2).box(3,0,3,10,8,10).build(3).box(2,0,2,12,8,12).build(4).box(2,0,2,12,8,12).build(5).box(2,0,2,12,8,12).build(6).box(1,0,1,14,8,14).build(7).box(1,0,1,14,8,14).build(8),2,8));
    public static final RegistryObject<TDEBlockEgg> DEINONYCHUS_EGG = registerBlockAndItem("deinonychus_egg",() -> new TDEBlockEgg(TDEEntities.DEINONYCHUS,new BlockShapeBuilder().box(6,0,6,4,8,4).build(1).box(4,0,4,8,8,8).build(2).box(3,0,3,10,8,10).build(3).box(2,0,2,12,8,12).build(4).box(2,0,2,13,8,13).build(5),2,5));
    /**
     * Fractional positions work too: stage 1 here spans 6.5 to 9.5.
     */
    public static final RegistryObject<TDEBlockEgg> DODO_EGG = registerBlockAndItem("dodo_egg",() -> new TDEBlockEgg(TDEEntities.DODO,new BlockShapeBuilder().box(6.5,0,6.5,3,5,3).build(1).box(4,0,4,8,5,8).build(2).box(3,0,3,10,5,10).build(3),2,3));

    /**
     * Uses a no-argument constructor, so shape and properties come from that class.
     */
    public static final RegistryObject<Block> SEAGRASS_EGGS = registerBlockAndItem("seagrass_eggs",() -> new BlockSeaGrassEggs());
    /**
     * Registered through registerBlock, so no item is created under this name.
     */
    public static final RegistryObject<Block> TALL_SEAGRASS_EGGS = registerBlock("tall_seagrass_eggs",() -> new BlockTallSeaGrassEggs());

    public static final RegistryObject<Block> WORM_DIRT = registerBlockAndItem("worm_dirt",() -> new BlockWormDirt());


    private static <T extends Block> RegistryObject<T> registerBlock(String name,Supplier<T> block)
    {
        return BLOCKS.register(name,block);
    }

    /**
     * Registers the block, then an item of the same name in TDEItems.ITEMS. The item receives the
     * RegistryObject rather than a block instance.
     */
    private static <T extends Block> RegistryObject<T> registerBlockAndItem(String name,Supplier<T> block)
    {
        RegistryObject<T> blockObj = BLOCKS.register(name,block);
        TDEItems.ITEMS.register(name,() -> new BlockItemSafe(blockObj,new Item.Properties()));
        return blockObj;
    }


    /**
     * Performs the same corner-plus-size conversion as Box.shape, without a builder. For example,
     * posBox(3,0,3,10,14,10) spans 3 to 13, 0 to 14 and 3 to 13.
     */
    public static VoxelShape posBox(double x,double y,double z,double width,double height,double depth)
    {
        return Block.m_49796_(x,y,z,x+width,y+height,z+depth);
    }
}
