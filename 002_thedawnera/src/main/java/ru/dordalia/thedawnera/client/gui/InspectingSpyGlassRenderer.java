/*
 * Draws the inspecting spyglass scope and, for a living entity in view, its stats. The static
 * scopeScale persists between frames: each call moves it toward 1.125, and it falls back to 0.5
 * when the outer check passes but the item check fails. While the item matches, it draws the scope
 * square, fills around it, picks an entity along a 32 block ray and, once scopeScale passes 1,
 * prints name, gender and health, plus hunger and stamina for a BaseAnimal.
 */
package ru.dordalia.thedawnera.client.gui;

import com.google.common.base.Predicates;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import ru.astemir.astemirlib.common.math.Color;
import ru.dordalia.thedawnera.common.entity.behaviour.data.GenderType;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.item.TDEItems;

public class InspectingSpyGlassRenderer {
    /**
     * Translation keys for the label half of each stat line; the value follows a ': ' separator.
     */
    public static final String NAME = "inspecting.dawnera.name";
    public static final String GENDER = "inspecting.dawnera.gender";
    public static final String HEALTH = "inspecting.dawnera.health";
    public static final String HUNGER = "inspecting.dawnera.hunger";
    public static final String STAMINA = "inspecting.dawnera.stamina";

    private static final ResourceLocation inspectingSpyglassScope = new ResourceLocation("dawnera", "textures/misc/inspecting_spyglass_scope.png");
    /**
     * Starts at 0 and is only set in this class, so the first use after loading grows from 0
     * rather than from 0.5.
     */
    private static float scopeScale = 0.0f;

    public static void renderInspectingSpyglass(GuiGraphics guiGraphics, int screenWidth, int screenHeight) {
        Minecraft minecraft = Minecraft.m_91087_();
        float f1 = minecraft.m_91297_();
        // Runs on every call, even when nothing is drawn, so the scale keeps moving toward 1.125.
        scopeScale = Mth.m_14179_(0.5f * f1, scopeScale, 1.125f);

        if (minecraft.f_91066_.m_92176_().m_90612_()) {
            if (minecraft.f_91074_.m_21211_().m_150930_(TDEItems.INSPECTING_SPYGLASS.get())) {
                float minSide = (float) Math.min(screenWidth, screenHeight);

                // Keep the scope square, sized by the screen's smallest dimension
                float scale = Math.min(screenWidth / minSide, screenHeight / minSide) * scopeScale;
                int renderSize = Mth.m_14143_(minSide * scale);
                int offsetX = (screenWidth - renderSize) / 2;
                int offsetY = (screenHeight - renderSize) / 2;
                int maxX = offsetX + renderSize;
                int maxY = offsetY + renderSize;

                guiGraphics.m_280398_(inspectingSpyglassScope, offsetX, offsetY, -90, 0.0F, 0.0F, renderSize, renderSize, renderSize, renderSize);

                // The four fills cover below, above, left and right of the square at the same
                // depth as the scope, leaving only the lens area open.
                guiGraphics.m_285795_(RenderType.m_286086_(), 0, maxY, screenWidth, screenHeight, -90, -16777216);
                guiGraphics.m_285795_(RenderType.m_286086_(), 0, 0, screenWidth, offsetY, -90, -16777216);
                guiGraphics.m_285795_(RenderType.m_286086_(), 0, offsetY, offsetX, maxY, -90, -16777216);
                guiGraphics.m_285795_(RenderType.m_286086_(), maxX, offsetY, screenWidth, maxY, -90, -16777216);

                Vec3 eyePosition = minecraft.f_91074_.m_20299_(0f);
                Vec3 viewVector = minecraft.f_91074_.m_20252_(1f);

                Vec3 endVec = eyePosition.m_82520_(viewVector.f_82479_ * 32, viewVector.f_82480_ * 32, viewVector.f_82481_ * 32);
                AABB bb = minecraft.f_91074_.m_20191_().m_82369_(viewVector.m_82490_(32.0)).m_82377_(2.0, 2.0, 2.0);

                // Predicates.alwaysTrue applies no filter here; the LivingEntity and m_142582_
                // checks below do the narrowing.
                EntityHitResult hitResult = ProjectileUtil.m_37304_(minecraft.f_91073_, minecraft.f_91074_, eyePosition, endVec, bb, Predicates.alwaysTrue());
                // scopeScale > 1f holds the text back until the scope has grown most of the way
                // after a reset to 0.5.
                if (hitResult != null && scopeScale >1f && hitResult.m_82443_() instanceof LivingEntity livingEntity && minecraft.f_91074_.m_142582_(livingEntity)){
                    Font font = Minecraft.m_91087_().f_91062_;

                    GenderType genderType = GenderType.UNKNOWN;
                    if (livingEntity instanceof BaseAnimal){
                        genderType = ((BaseAnimal) livingEntity).getGender();
                    }
                    // Checked after BaseAnimal, so an EnderDragon reports FEMALE; any other entity
                    // stays UNKNOWN.
                    if (livingEntity instanceof EnderDragon){
                        genderType = GenderType.FEMALE;
                    }
                    // The name comes from the entity type's toString used as a translation key;
                    // lines centre on screenWidth/2 and step 12 pixels down from 96 above the
                    // middle.
                    guiGraphics.m_280653_(font,Component.m_237115_(NAME).m_7220_(Component.m_237113_(": ")).m_7220_(Component.m_237115_(livingEntity.m_6095_().toString())),screenWidth/2,screenHeight/2-96,Color.GREEN.rgb());
                    guiGraphics.m_280653_(font,Component.m_237115_(GENDER).m_7220_(Component.m_237113_(": ")).m_7220_(Component.m_237115_(genderType.getId())),screenWidth/2,screenHeight/2-84,Color.GREEN.rgb());
                    guiGraphics.m_280653_(font,Component.m_237115_(HEALTH).m_7220_(Component.m_237113_(": ")).m_7220_(Component.m_237113_(livingEntity.m_21223_()+"/"+livingEntity.m_21233_())),screenWidth/2,screenHeight/2-72,Color.GREEN.rgb());
                    // Hunger and stamina appear only for BaseAnimal, and the stamina line shows
                    // the energy values.
                    if (livingEntity instanceof BaseAnimal animal){
                        guiGraphics.m_280653_(font,Component.m_237115_(HUNGER).m_7220_(Component.m_237113_(": ")).m_7220_(Component.m_237113_(animal.getHunger()+"/"+animal.getMaxHunger())),screenWidth/2,screenHeight/2-60,Color.GREEN.rgb());
                        guiGraphics.m_280653_(font,Component.m_237115_(STAMINA).m_7220_(Component.m_237113_(": ")).m_7220_(Component.m_237113_(animal.getEnergy()+"/"+animal.getMaxEnergy())),screenWidth/2,screenHeight/2-48,Color.GREEN.rgb());
                    }
                }
            } else {
                // Resetting to 0.5 rather than 0 makes the scope start part-size the next time the
                // item matches.
                scopeScale = 0.5f;
            }
        }
    }
}
