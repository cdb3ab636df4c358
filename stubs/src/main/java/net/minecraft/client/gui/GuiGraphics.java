// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.GuiGraphics: a real pose stack, scissor stack and colour; draw calls do nothing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource;
    private final Deque<int[]> scissorStack = new ArrayDeque<>();

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.bufferSource = bufferSource;
    }

    /** pose */
    public PoseStack m_280168_() { return pose; }

    /** bufferSource */
    public MultiBufferSource.BufferSource m_280091_() { return bufferSource; }

    /** flush */
    public void m_280262_() { bufferSource.m_109911_(); }

    /** setColor */
    public void m_280246_(float r, float g, float b, float a) { RenderSystem.setShaderColor(r, g, b, a); }

    /** enableScissor: the new area is cut to the current one */
    public void m_280588_(int minX, int minY, int maxX, int maxY) {
        int[] area = {minX, minY, maxX, maxY};
        int[] top = scissorStack.peekLast();
        if (top != null) {
            area = new int[]{Math.max(minX, top[0]), Math.max(minY, top[1]), Math.min(maxX, top[2]), Math.min(maxY, top[3])};
        }
        scissorStack.addLast(area);
    }

    /** disableScissor */
    public void m_280618_() {
        if (scissorStack.isEmpty()) throw new IllegalStateException("Scissor stack underflow");
        scissorStack.removeLast();
    }

    /** fill(RenderType, x1, y1, x2, y2, z, colour) */
    public void m_285795_(RenderType type, int x1, int y1, int x2, int y2, int z, int color) {}

    /** blit(texture, x, y, u, v, width, height) */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {}

    /** blit(texture, x, y, z, u, v, width, height, textureWidth, textureHeight) */
    public void m_280398_(ResourceLocation texture, int x, int y, int z, float u, float v, int width, int height, int textureWidth, int textureHeight) {}

    /** blitNineSliced */
    public void m_280027_(ResourceLocation texture, int x, int y, int width, int height, int sliceWidth, int sliceHeight, int uWidth, int vHeight, int u, int v) {}

    /** drawString(Font, String, x, y, colour, shadow): returns the x after the text */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    /** drawString(Font, Component, x, y, colour): returns the x after the text */
    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return x + font.m_92852_(text) + 1;
    }

    /** drawCenteredString(Font, Component, x, y, colour) */
    public void m_280653_(Font font, Component text, int x, int y, int color) {}
}
