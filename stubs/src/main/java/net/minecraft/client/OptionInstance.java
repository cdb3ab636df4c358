// Stand-in for Minecraft 1.20.1's net.minecraft.client.OptionInstance: one option value.
package net.minecraft.client;

public class OptionInstance<T> {
    private final String key;
    private T value;

    public OptionInstance(String key, T initialValue) {
        this.key = key;
        this.value = initialValue;
    }

    /** get */
    public T m_231551_() { return value; }

    /** set */
    public void m_231514_(T value) { this.value = value; }

    @Override
    public String toString() { return key; }
}
