// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.properties.Property: a named block state property.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final Class<T> clazz;
    private final String name;

    protected Property(String name, Class<T> clazz) {
        this.clazz = clazz;
        this.name = name;
    }

    public String m_61708_() { return name; }

    public Class<T> m_61709_() { return clazz; }

    public abstract Collection<T> m_6908_();

    public abstract String m_6940_(T value);

    public abstract Optional<T> m_6215_(String value);

    /** The value's name, for any value of this property (used when saving states). */
    @SuppressWarnings("unchecked")
    public String valueName(Comparable<?> value) { return m_6940_((T) value); }

    @Override
    public String toString() { return name; }
}
