/*
 * Draws the riding HUD for a BaseAnimal and the control hints for a KeyInputMob. renderGui reads a
 * corner offset from TDEClientConfig and calls renderBar once per stat, each call shifted 20
 * pixels along x. renderBar layers a background, a fill clipped to the stat fraction, a percentage
 * label and an icon, all from the bars sheet. renderControls walks the mob's input map and passes
 * mouse keys to renderMouseButton, which stacks one icon and label per row.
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
import ru.dordalia.thedawnera.common.entity.behaviour.input.InputKey;
import ru.dordalia.thedawnera.common.entity.behaviour.input.InputType;
import ru.dordalia.thedawnera.common.entity.behaviour.input.KeyInputMob;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.io.TDEClientConfig;

public class DinoGuiRenderer {

    private static ResourceLocation rightMouseButton = new ResourceLocation("dawnera", "textures/gui/misc/right_mouse_button.png");
    private static ResourceLocation leftMouseButton = new ResourceLocation("dawnera", "textures/gui/misc/left_mouse_button.png");

    private static ResourceLocation keyButton = new ResourceLocation("dawnera", "textures/gui/misc/keyboard_button.png");
    private static ResourceLocation spaceButton = new ResourceLocation("dawnera", "textures/gui/misc/space_button.png");

    private static ResourceLocation bars = new ResourceLocation("dawnera", "textures/gui/bars.png");

    public static void renderGui(Player player, GuiGraphics graphics, BaseAnimal vehicle, int screenWidth, int screenHeight){
        PoseStack poseStack = graphics.m_280168_();
        // These are distances from the right and bottom edges, because renderBar subtracts them
        // from the screen size.
        int x = TDEClientConfig.DINOSAUR_GUI.getA().get();
        int y = TDEClientConfig.DINOSAUR_GUI.getB().get();

        renderBar(graphics,poseStack,DinoBarSprite.BAR_HEALTH,DinoBarSprite.BACKGROUND_HEALTH,DinoBarSprite.ICON_HEALTH,vehicle.m_21223_()/vehicle.m_21233_(),x,y,screenWidth,screenHeight);
        // Passing x-20 puts this bar 20 pixels right of the health bar, since renderBar computes
        // screenWidth minus x; energy at x-40 sits another 20 further right.
        renderBar(graphics,poseStack,DinoBarSprite.BAR_HUNGER,DinoBarSprite.BACKGROUND_HUNGER,DinoBarSprite.ICON_HUNGER,vehicle.getHunger()/vehicle.getMaxHunger(),x-20,y,screenWidth,screenHeight);
        renderBar(graphics,poseStack,DinoBarSprite.BAR_ENERGY,DinoBarSprite.BACKGROUND_ENERGY,DinoBarSprite.ICON_ENERGY,vehicle.getEnergy()/vehicle.getMaxEnergy(),x-40,y,screenWidth,screenHeight);
    }

    public static void renderControls(Player player, GuiGraphics guiGraphics, int screenWidth, int screenHeight){
        // Nothing is drawn unless the result of m_20202_ is a KeyInputMob.
        if (player.m_20202_() instanceof KeyInputMob vehicle){
            int linesCount = 0;
            // linesCount rises for every key, mouse or not, so each mouse key keeps the row
            // matching its position in the key list.
            for (InputKey key : vehicle.getInputMap().getKeys()){
                if (key.getInputType() == InputType.MOUSE){
                    renderMouseButton(guiGraphics,key,screenWidth,screenHeight, linesCount);
                }

                linesCount++;
            }
        }
    }

    private static void renderBar(GuiGraphics graphics, PoseStack poseStack, DinoBarSprite sprite, DinoBarSprite bgSprite, DinoBarSprite iconSprite, float percentage, int x, int y, int screenWidth, int screenHeight){
        AVector2f textureSize = new AVector2f(256,256);
        // A percentage of 0.5 gives the label 50%, rounded to no decimals.
        String barText = "%.0f".formatted(percentage*100) + "%";
        x = screenWidth-x;
        y = screenHeight-y;
        int width = 13;
        int height = 60;
        TDERenderUtils.blit(poseStack,new Rect2f(x,y,width,height),
                new Rect2f(bgSprite.getUvX(),bgSprite.getUvY(),bgSprite.getTextureWidth(),bgSprite.getTextureHeight()),
                textureSize, bars, Color.WHITE);

        // Clip the filled bar to the current percentage, growing from the bottom
        graphics.m_280588_(x,(int) (y+(height-percentage*height)),x+width,y+height);

        TDERenderUtils.blit(poseStack,new Rect2f(x,y,width,height),
                new Rect2f(sprite.getUvX(),sprite.getUvY(),sprite.getTextureWidth(),sprite.getTextureHeight()),
                textureSize, bars, Color.WHITE);

        graphics.m_280618_();

        TDERenderUtils.drawCenteredString(graphics, TDEFonts.PIXELATED_FONT.getFont(), barText, x+7, (y+30), Color.GREEN.rgb(),false);

        // The icon keeps its own sprite size rather than the bar size, so icons 7, 9 and 8 wide
        // keep their proportions.
        TDERenderUtils.blit(poseStack,new Rect2f(x+6, y + 55, iconSprite.getTextureWidth(), iconSprite.getTextureHeight()),
                new Rect2f(iconSprite.getUvX(),iconSprite.getUvY(),iconSprite.getTextureWidth(),iconSprite.getTextureHeight()), textureSize, bars, Color.WHITE);
    }

    private static void renderMouseButton(GuiGraphics graphics, InputKey key, int screenWidth, int screenHeight, int line){
        int y = -65;
        // cooldownProgress stays 0, so the translucent grey tint depends only on whether the key
        // is down.
        float cooldownProgress = 0.0f;
        // Rows sit at screenHeight - 65 + line*20, so on a 480 high screen row 0 is at 415 and row
        // 1 at 435, with the icon 60 pixels from the right edge.
        TDERenderUtils.blit(graphics.m_280168_(),new Rect2f(screenWidth-60, y+line*20+screenHeight,20,20),new Rect2f(0,0,20,20),
                new AVector2f(20,20), key.getButtonId() == InputKey.Id.MOUSE_BUTTON_LEFT ? leftMouseButton : rightMouseButton,
                key.isDown() && cooldownProgress == 0 ? new Color(0.9f,0.9f,0.9f,0.5f) : Color.WHITE);
        // The label sits 20 pixels right of the icon and 10 below its top, translated from
        // key.dawnera plus the key's name.
        graphics.m_280430_(Minecraft.m_91087_().f_91062_, Component.m_237115_("key.dawnera."+key.getName()), screenWidth-40,
                y+30+line*20-20+screenHeight, Color.WHITE.rgb());
    }

}
