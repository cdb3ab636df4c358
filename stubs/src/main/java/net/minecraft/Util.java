// Stand-in for Minecraft 1.20.1's net.minecraft.Util: small shared helpers.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class Util {
    public static String m_137492_(String type, @Nullable ResourceLocation id) {
        return id == null ? type + ".unregistered_sadface" : type + "." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    public static long m_137550_() { return System.nanoTime(); }

    /**
     * Wall-clock time here; Minecraft divides the nano timer by a million instead.
     */
    public static long m_137569_() { return System.currentTimeMillis(); }

    public static <T> T m_137469_(T value, Consumer<T> init) {
        init.accept(value);
        return value;
    }

    public static <T> T m_137537_(Supplier<T> supplier) { return supplier.get(); }
}
