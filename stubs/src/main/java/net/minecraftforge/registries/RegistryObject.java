// Stand-in for Forge's net.minecraftforge.registries.RegistryObject: a handle to an element that a DeferredRegister registers;
// filled when its registry's RegisterEvent has run.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<? extends Registry<?>> registryKey;
    private T value;

    RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<?>> registryKey) {
        this.name = name;
        this.registryKey = registryKey;
    }

    /** Looks the element up in its registry (if that registry exists yet). */
    @SuppressWarnings("unchecked")
    void updateReference() {
        IForgeRegistry<?> registry = RegistryManager.get(registryKey);
        value = registry == null ? null : (T) registry.getValue(name);
    }

    @Override
    public T get() {
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + name);
    }

    public boolean isPresent() { return value != null; }

    public ResourceLocation getId() { return name; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ResourceKey<T> getKey() { return ResourceKey.m_135785_((ResourceKey) registryKey, name); }

    @Override
    public String toString() { return "RegistryObject[" + name + "]"; }
}
