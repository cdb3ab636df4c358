// Stand-in for Minecraft 1.20.1's net.minecraft.tags.TagKey: a tag id within one registry.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> f_203867_, ResourceLocation f_203868_) {
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        // No interning here, unlike vanilla: equal keys are equal, not identical.
        return new TagKey<>(registry, location);
    }

    public boolean m_207645_(ResourceKey<? extends Registry<?>> registry) {
        return f_203867_.equals(registry);
    }

    @Override
    public String toString() { return "TagKey[" + f_203867_.m_135782_() + " / " + f_203868_ + "]"; }
}
