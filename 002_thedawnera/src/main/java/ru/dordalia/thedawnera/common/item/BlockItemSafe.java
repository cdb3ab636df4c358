package ru.dordalia.thedawnera.common.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;

/**
 * Block item built from the block's RegistryObject. The item supplier runs after the blocks are
 * registered, so the block is resolved only then.
 */
public class BlockItemSafe extends BlockItem {

    public BlockItemSafe(RegistryObject<? extends Block> block, Properties properties) {
        super(block.get(), properties);
    }
}
