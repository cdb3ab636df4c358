// Stand-in for Minecraft 1.20.1's net.minecraft.tags.BlockTags: the vanilla block tags the mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> f_13106_ = create("logs");
    public static final TagKey<Block> f_13035_ = create("leaves");
    public static final TagKey<Block> f_13072_ = create("wart_blocks");
    public static final TagKey<Block> f_184228_ = create("animals_spawnable_on");
    public static final TagKey<Block> f_13029_ = create("sand");

    private static TagKey<Block> create(String name) {
        return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(name));
    }
}
