/*
 * Draws the HUD for a ridden BaseAnimal: three vertical bars for health, hunger and energy, plus
 * icons and labels for the rider's mouse controls. Bar positions come from
 * TDEClientConfig.DINOSAUR_GUI as offsets counted back from the right and bottom edges of the
 * screen. All sprites come from fixed texture locations. Both public methods only draw; the caller
 * decides when, and supplies the screen size.
 */
package ru.dordalia.thedawnera.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import ru.astemir.astemirlib.common.math.AVector2f;
import ru.astemir.astemirlib.common.math.Color;
import ru.astemir.astemirlib.common.math.Rect2f;
import ru.dordalia.thedawnera.client.render.TDEFonts;
import ru.dordalia.thedawnera.client.render.TDERenderUtils;
import ru.dordalia.thedawnera.common.entity.entity.base.BaseAnimal;
import ru.dordalia.thedawnera.common.entity.input.InputKey;
import ru.dordalia.thedawnera.common.entity.input.InputType;
import ru.dordalia.thedawnera.common.entity.input.KeyInputMob;
import ru.dordalia.thedawnera.common.io.config.TDEClientConfig;

public class DinoGuiRenderer {

    private static ResourceLocation rightMouseButton = new ResourceLocation("dawnera","textures/gui/misc/right_mouse_button.png");
    private static ResourceLocation leftMouseButton = new ResourceLocation("dawnera","textures/gui/misc/left_mouse_button.png");
    private static ResourceLocation keyButton =  new ResourceLocation("dawnera","textures/gui/misc/keyboard_button.png");
    private static ResourceLocation spaceButton =  new ResourceLocation("dawnera","textures/gui/misc/space_button.png");
    private static ResourceLocation bars = new ResourceLocation("dawnera","textures/gui/bars.png");

    /**
     * Each fill is current over max. The hunger bar gets x − 20, so finalX = screenWidth − x + 20
     * puts it 20 pixels right of health. Energy sits 40 pixels right of health.
     */
    public static void renderGui(Player player, GuiGraphics graphics, BaseAnimal vehicle, int screenWidth, int screenHeight){
        PoseStack poseStack = graphics.m_280168_();
        int x = TDEClientConfig.DINOSAUR_GUI.getA().get();
        int y = TDEClientConfig.DINOSAUR_GUI.getB().get();
        renderBar(graphics, poseStack, DinoBarSprite.BAR_HEALTH, DinoBarSprite.BACKGROUND_HEALTH, DinoBarSprite.ICON_HEALTH, vehicle.m_21223_() / vehicle.m_21233_(), x, y, screenWidth, screenHeight);
        renderBar(graphics, poseStack, DinoBarSprite.BAR_HUNGER, DinoBarSprite.BACKGROUND_HUNGER, DinoBarSprite.ICON_HUNGER,vehicle.getHunger() / vehicle.getMaxHunger(), x - 20, y, screenWidth, screenHeight);
        renderBar(graphics, poseStack, DinoBarSprite.BAR_ENERGY,DinoBarSprite.BACKGROUND_ENERGY, DinoBarSprite.ICON_ENERGY,vehicle.getEnergy() / vehicle.getMaxEnergy(), x - 40, y, screenWidth, screenHeight);
    }

    public static void renderControls(Player player, GuiGraphics guiGraphics, int screenWidth, int screenHeight){
        // Works only when the player's m_20202_ result is a KeyInputMob. linesCount counts every
        // key, including non-mouse keys that are not drawn, so a mouse key keeps the row of its
        // place in the input map. For keys [keyboard, mouse], the mouse button goes on row 1, 20
        // pixels lower.
        if (player.m_20202_() instanceof KeyInputMob keyInputMob){
            int linesCount = 0;
            for (InputKey key : keyInputMob.getInputMap().getKeys()) {
                if (key.getInputType() == InputType.MOUSE){
                    renderMouseButton(guiGraphics, key, screenWidth, screenHeight, linesCount);
                }
                linesCount++;
            }
        }
    }

    private static void renderBar(GuiGraphics graphics, PoseStack poseStack, DinoBarSprite sprite, DinoBarSprite bgSprite, DinoBarSprite iconSprite,
                                  float percentage, int x, int y, int screenWidth, int screenHeight){
        // The 13×60 background is drawn first. The fill sprite is drawn next, between m_280588_
        // and m_280618_, with a rectangle whose top is finalY + (height − percentage·height). At
        // 0.25 that top is finalY + 45, covering the lower 15 of 60 pixels, so the fill rises from
        // the bottom.
        AVector2f textureSize = new AVector2f(256,256);
        // %.0f rounds to a whole percent, so 0.666 shows as 67%.
        String barText = "%.0f".formatted(percentage * 100) + "%";
        int finalX = screenWidth - x;
        int finalY = screenHeight - y;
        int width = 13;
        int height = 60;

        TDERenderUtils.blit(poseStack, new Rect2f(finalX,finalY,width,height), new Rect2f(bgSprite.getUvX(), bgSprite.getUvY(), bgSprite.getTextureWidth(), bgSprite.getTextureHeight()),
                textureSize, bars, Color.WHITE);
        graphics.m_280588_(finalX, (int)(finalY + (height - percentage * height)), finalX + width, finalY + height);
        TDERenderUtils.blit(poseStack, new Rect2f(finalX,finalY,width,height), new Rect2f(sprite.getUvX(), sprite.getUvY(), sprite.getTextureWidth(), sprite.getTextureHeight()),
                textureSize, bars, Color.WHITE);
        graphics.m_280618_();
        // Text is centred at x + 7 in the 13-wide bar, 30 pixels down (half of 60). The icon is
        // placed 55 pixels down, near the bottom edge.
        TDERenderUtils.drawCenteredString(graphics, TDEFonts.PIXELATED_FONT.getFont(), barText, finalX + 7, finalY + 30, Color.GREEN.rgb(), false);
        TDERenderUtils.blit(poseStack, new Rect2f(finalX + 6,finalY + 55, iconSprite.getTextureWidth(), iconSprite.getTextureHeight()),
                new Rect2f(iconSprite.getUvX(), iconSprite.getUvY(), iconSprite.getTextureWidth(), iconSprite.getTextureHeight()),
                textureSize, bars, Color.WHITE);
    }

    private static void renderMouseButton(GuiGraphics graphics, InputKey key, int screenWidth, int screenHeight, int line){
        // cooldownProgress stays 0, so the tint depends only on key.isDown(): a held button is
        // drawn at 0.9 grey with 0.5 alpha. Row n's 20×20 icon sits at screenWidth − 60,
        // screenHeight − 65 + 20n. Its label, keyed key.dawnera.<name>, sits at screenWidth − 40,
        // 10 pixels below the icon's top.
        int y = -65;
        float cooldownProgress = 0;
        TDERenderUtils.blit(graphics.m_280168_(), new Rect2f(screenWidth - 60, y + line * 20 + screenHeight, 20, 20), new Rect2f(0, 0, 20, 20),
                new AVector2f(20,20), key.getButtonId() == InputKey.Id.MOUSE_BUTTON_LEFT ? leftMouseButton : rightMouseButton,
                key.isDown() && cooldownProgress == 0.0f ? new Color(0.9f,0.9f,0.9f,0.5f) : Color.WHITE);
        graphics.m_280430_(Minecraft.m_91087_().f_91062_, Component.m_237115_("key.dawnera." + key.getName()), screenWidth - 40, y + 30 + line * 20 - 20 + screenHeight, Color.WHITE.rgb());
    }
}
