/*
 * Fixed table of sprite regions on the 256 by 256 bars sheet, read by DinoGuiRenderer through the
 * getters: each constant holds the left and top texel of its region, then its width and height.
 */
package ru.dordalia.thedawnera.client.gui;

public enum DinoBarSprite {

    /**
     * Bars and backgrounds are all 13 by 60, the same size renderBar draws them at.
     */
    BAR_ENERGY(8,7,13,60),
    BAR_HEALTH(25,7,13,60),
    BAR_HUNGER(42,7,13,60),
    BACKGROUND_ENERGY(62,7,13,60),
    BACKGROUND_HEALTH(79,7,13,60),
    BACKGROUND_HUNGER(97,7,13,60),
    ICON_ENERGY(11,69,7,8),
    ICON_HEALTH(22,69,9,8),
    ICON_HUNGER(34,69,8,8);
    private int uvX;
    private int uvY;
    private int textureWidth;
    private int textureHeight;

    DinoBarSprite(int uvX, int uvY, int textureWidth, int textureHeight) {
        this.uvX = uvX;
        this.uvY = uvY;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public int getUvX() {
        return uvX;
    }

    public int getUvY() {
        return uvY;
    }

    public int getTextureWidth() {
        return textureWidth;
    }

    public int getTextureHeight() {
        return textureHeight;
    }
}
