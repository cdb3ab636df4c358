// Stand-in for Forge's net.minecraftforge.common.capabilities.Capability: the identity of one kind of capability (compared by ==).
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
    private final String name;

    public Capability(String name) { this.name = name; }

    public String getName() { return name; }

    @Override
    public String toString() { return "Capability[" + name + "]"; }
}
