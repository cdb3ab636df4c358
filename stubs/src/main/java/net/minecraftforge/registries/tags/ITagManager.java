// Stand-in for Forge's net.minecraftforge.registries.tags.ITagManager: makes tag keys of one registry.
package net.minecraftforge.registries.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface ITagManager<V> {
    TagKey<V> createTagKey(ResourceLocation location);
}
