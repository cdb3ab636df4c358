/*
 * Base for clickable widgets that draw a textured background plus one line of text, and send both
 * mouse clicks and accepted key presses to the abstract onPress. The background row depends on the
 * widget's two flags through getTextureY, and the label uses the mod's font in the public
 * textColor.
 */
package ru.dordalia.thedawnera.client.gui.widget;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.navigation.CommonInputs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import ru.astemir.astemirlib.common.math.Color;
import ru.dordalia.thedawnera.client.render.TDEFonts;

public abstract class TDEAbstractButton extends AbstractWidget {
    public static final ResourceLocation WIDGETS_LOCATION = new ResourceLocation("textures/gui/widgets.png");
    protected static final int TEXTURE_Y_OFFSET = 46;
    protected static final int TEXTURE_WIDTH = 200;
    protected static final int TEXTURE_HEIGHT = 20;
    protected static final int TEXTURE_BORDER_X = 20;
    protected static final int TEXTURE_BORDER_Y = 4;
    protected static final int TEXT_MARGIN = 2;
    public Color textColor = Color.WHITE;

    public TDEAbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /**
     * Runs for every click reaching m_5716_ and for key presses accepted by m_7933_.
     */
    public abstract void onPress();

    @Override
    protected void m_87963_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // Only the background gets f_93625_ as its fourth color component; all four are set back
        // to 1F before the text is drawn.
        pGuiGraphics.m_280246_(1F, 1F, 1F, this.f_93625_);
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        // Draws the background with border sizes 20 and 4 over a 200 by 20 source area at u 0,
        // with v from getTextureY.
        pGuiGraphics.m_280027_(AbstractWidget.f_93617_, this.m_252754_(), this.m_252907_(), this.m_5711_(), this.m_93694_(), 20, 4, 200, 20, 0, this.getTextureY());
        pGuiGraphics.m_280246_(1F, 1F, 1F, 1F);
        // The label is inset 3 pixels on each side; textColor is read on every draw.
        this.m_280372_(pGuiGraphics, TDEFonts.MINECRAFT_FONT.getFont(), 3, textColor.rgb());
    }

    protected void m_280372_(GuiGraphics pGuiGraphics, Font pFont, int pTextMargin, int pTextColor) {
        int i = this.m_252754_() + pTextMargin;
        int j = this.m_252754_() + this.m_5711_() - pTextMargin;
        m_280138_(pGuiGraphics, pFont, this.m_6035_(), i, this.m_252907_() + 7, j, this.m_252907_() + this.m_93694_(), pTextColor);
    }

    /**
     * Picks a 20-pixel row: 0 when f_93623_ is false, 2 when m_198029_() is true, otherwise 1, so
     * v is 46, 86 or 66.
     */
    private int getTextureY() {
        int i = 1;
        if (!this.f_93623_) {
            i = 0;
        } else if (this.m_198029_()) {
            i = 2;
        }

        return 46 + i * 20;
    }

    @Override
    public void m_5716_(double pMouseX, double pMouseY) {
        this.onPress();
    }

    @Override
    public boolean m_7933_(int pKeyCode, int pScanCode, int pModifiers) {
        // Acts only when both f_93623_ and f_93624_ are set and CommonInputs.m_278691_ accepts the
        // key code; any other case returns false and leaves the key unconsumed.
        if (this.f_93623_ && this.f_93624_) {
            if (CommonInputs.m_278691_(pKeyCode)) {
                this.m_7435_(Minecraft.m_91087_().m_91106_());
                this.onPress();
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
