// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.systems.RenderSystem: GL state calls do nothing; shader, shader colour and textures are kept.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static final float[] shaderColor = {1, 1, 1, 1};
    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
    private static ShaderInstance shader;

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static float[] getShaderColor() { return shaderColor; }

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier.get();
    }

    public static ShaderInstance getShader() { return shader; }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        shaderTextures[unit] = texture;
    }

    public static ResourceLocation getShaderTexture(int unit) { return shaderTextures[unit]; }

    public static void enableBlend() {}

    public static void disableBlend() {}

    public static void defaultBlendFunc() {}

    public static void enableDepthTest() {}

    public static void depthMask(boolean mask) {}

    public static void enableCull() {}

    public static void disableCull() {}

    public static void disableDepthTest() {}

    /** Forge: runs the action as if graphics were set to fancy */
    public static void runAsFancy(Runnable action) {
        // Always runs the action as is. Minecraft's version, when shader transparency is on,
        // switches graphics to fancy for the call and restores it afterwards.
        action.run();
    }
}
