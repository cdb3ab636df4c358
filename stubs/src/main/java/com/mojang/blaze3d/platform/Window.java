// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.platform.Window: framebuffer size and GUI scale (no real window).
package com.mojang.blaze3d.platform;

public class Window {
    private int width;
    private int height;
    private double guiScale = 1;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** setWindowed / resize */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** getWidth */
    public int m_85441_() { return width; }

    /** getHeight */
    public int m_85442_() { return height; }

    /** setGuiScale */
    public void m_85378_(double scale) { this.guiScale = scale; }

    /** calculateScale: the largest scale up to maxScale that keeps at least 320x240 GUI pixels */
    public int m_85385_(int maxScale, boolean forceUnicode) {
        int scale = 1;
        while (scale != maxScale && scale < width && scale < height && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) {
            scale++;
        }
        if (forceUnicode && scale % 2 != 0) scale++;
        return scale;
    }

    /** getGuiScaledWidth */
    public int m_85445_() {
        int w = (int) (width / guiScale);
        return width / guiScale > w ? w + 1 : w;
    }

    /** getGuiScaledHeight */
    public int m_85446_() {
        int h = (int) (height / guiScale);
        return height / guiScale > h ? h + 1 : h;
    }
}
