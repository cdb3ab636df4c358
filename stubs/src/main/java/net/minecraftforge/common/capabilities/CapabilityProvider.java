// Stand-in for Forge 47's net.minecraftforge.common.capabilities.CapabilityProvider: base of capability holders (entities, item
// stacks); holds no capabilities of its own, so lookups answer empty unless a subclass overrides getCapability.
package net.minecraftforge.common.capabilities;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraftforge.common.util.LazyOptional;

public abstract class CapabilityProvider<B> {
    protected CapabilityProvider(Class<B> baseClass) {
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        return LazyOptional.empty();
    }

    /** Called when the holder is removed; subclasses invalidate the capabilities they hand out. */
    public void invalidateCaps() {
    }
}
