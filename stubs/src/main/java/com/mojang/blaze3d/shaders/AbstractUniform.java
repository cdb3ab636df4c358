// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.shaders.AbstractUniform: a named shader uniform that keeps the last value set.
package com.mojang.blaze3d.shaders;

public class AbstractUniform {
    private final String name;
    private float[] values = new float[0];

    public AbstractUniform(String name) {
        this.name = name;
    }

    public float[] getValues() { return values; }

    /** set(float) */
    public void m_5985_(float value) {
        values = new float[]{value};
    }
}
