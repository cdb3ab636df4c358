// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistry: an IForgeRegistry handing on to a Minecraft Registry
// (the built-in one, or a MappedRegistry of its own for Forge-only registries), so both see the same elements. A defaulted
// registry answers its default element for an unknown id.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.tags.ITagManager;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Registry<V> registry;
    private final ResourceLocation defaultKey;

    public ForgeRegistry(ResourceKey<Registry<V>> key, Registry<V> registry, ResourceLocation defaultKey) {
        this.key = key;
        this.registry = registry;
        this.defaultKey = defaultKey;
    }

    public Registry<V> getVanillaRegistry() { return registry; }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    @Override
    public ResourceLocation getRegistryName() { return key.m_135782_(); }

    /**
     * A name without a namespace lands under minecraft in this stub, while Forge's class puts the
     * namespace of the mod being loaded in front of it.
     */
    @Override
    public void register(String key, V value) { register(new ResourceLocation(key), value); }

    @Override
    public void register(ResourceLocation key, V value) { registry.register(key, value); }

    @Override
    public boolean containsKey(ResourceLocation key) { return registry.m_7804_(key); }

    @Override
    public boolean containsValue(V value) { return registry.m_7981_(value) != null; }

    @Override
    public boolean isEmpty() { return registry.m_6566_().isEmpty(); }

    @Override
    public V getValue(ResourceLocation key) {
        V value = registry.m_7745_(key);
        return value == null && defaultKey != null ? registry.m_7745_(defaultKey) : value;
    }

    @Override
    public ResourceLocation getKey(V value) { return registry.m_7981_(value); }

    @Override
    public Set<ResourceLocation> getKeys() { return registry.m_6566_(); }

    @Override
    public Collection<V> getValues() {
        Collection<V> values = new ArrayList<>();
        registry.forEach(values::add);
        return values;
    }

    @Override
    public Set<Map.Entry<ResourceKey<V>, V>> getEntries() { return registry.m_6579_(); }

    @Override
    public Iterator<V> iterator() { return getValues().iterator(); }

    @Override
    public ITagManager<V> tags() { return location -> TagKey.m_203882_(key, location); }

    @Override
    public String toString() { return "ForgeRegistry[" + key.m_135782_() + "]"; }
}
