// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.platform.InputConstants: input types and keys.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_ESCAPE = 256;

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        /** getOrCreate */
        public Key m_84895_(int value) {
            return new Key(this, value);
        }
    }

    public record Key(Type type, int value) {
        /** getValue */
        public int m_84873_() { return value; }
    }
}
