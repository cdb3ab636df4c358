package ru.dordalia.thedawnera.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import ru.astemir.astemirlib.common.math.AVector2f;
import ru.astemir.astemirlib.common.math.Color;
import ru.astemir.astemirlib.common.math.Rect2f;

/**
 * Static GUI drawing helpers on top of AdvancedRenderer.
 */
public class TDERenderUtils {

    /**
     * Draws the region uv (in pixels of a texture of textureSize) into rect, blended and tinted by
     * color.
     */
    public static void blit(PoseStack poseStack, Rect2f rect, Rect2f uv, AVector2f textureSize, ResourceLocation texture, Color color) {
        AdvancedRenderer.Texture sheet = AdvancedRenderer.texture(textureSize.x, textureSize.y, texture).build();
        AdvancedRenderer.Sprite sprite = AdvancedRenderer.sprite(sheet, rect.width, rect.height)
                .uv(AdvancedRenderer.rect(uv.x, uv.y, uv.width, uv.height))
                .blend(new AdvancedRenderer.BlendOptions(true))
                .build();
        // drawSprite moves the current pose in place, so it is drawn inside its own push.
        poseStack.m_85836_();
        AdvancedRenderer.drawSprite(poseStack, sprite, rect.x, rect.y, 1, 1, 0, 0, color);
        poseStack.m_85849_();
    }

    /**
     * Draws text centred on x.
     */
    public static void drawCenteredString(GuiGraphics graphics, Font font, String text, int x, int y, int color, boolean shadow) {
        graphics.m_280056_(font, text, x - font.m_92895_(text) / 2, y, color, shadow);
    }
}
