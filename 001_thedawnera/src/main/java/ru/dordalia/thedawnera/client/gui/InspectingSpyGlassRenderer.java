/*
 * Draws the inspecting spyglass overlay: a scope texture that grows toward full size, black fill
 * around it, and green stat lines for a living entity found along the player's view. The static
 * scopeScale carries this animation from frame to frame and is shared by every call. Each call
 * moves it toward 1.125 through Mth.m_14179_ with factor 0.5 × frame delta. It is set back to 0.5
 * when the key check passes but m_21211_ is not the inspecting spyglass. Entity lines appear only
 * once scopeScale is above 1.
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
import ru.dordalia.thedawnera.common.entity.data.GenderType;
import ru.dordalia.thedawnera.common.entity.entity.base.BaseAnimal;
import ru.dordalia.thedawnera.common.item.TDEItems;

public class InspectingSpyGlassRenderer {

    /**
     * Translation keys for the labels; each line is built as the label, a literal ": ", then the
     * value.
     */
    public static final String NAME = "inspecting.dawnera.name";
    public static final String GENDER = "inspecting.dawnera.gender";
    public static final String HEALTH = "inspecting.dawnera.health";
    public static final String HUNGER = "inspecting.dawnera.hunger";
    public static final String STAMINA = "inspecting.dawnera.stamina";

    private static final ResourceLocation inspectingSpyglassScope = new ResourceLocation("dawnera", "textures/misc/inspecting_spyglass_scope.png");
    private static float scopeScale = 0.0f;

    public static void renderInspectingSpyglass(GuiGraphics guiGraphics, int screenWidth, int screenHeight){
        Minecraft minecraft = Minecraft.m_91087_();
        float deltaFrame = minecraft.m_91297_();
        // Updated before any check, so the scale keeps moving even on frames where nothing is
        // drawn.
        scopeScale = Mth.m_14179_(0.5f * deltaFrame, scopeScale, 1.125f);
        if (minecraft.f_91066_.m_92176_().m_90612_()){
            if (minecraft.f_91074_.m_21211_().m_150930_(TDEItems.INSPECTING_SPYGLASS.get())) {
                float minSize = Math.min(screenWidth, screenHeight);
                // scale reduces to scopeScale: minSize equals one side, so one ratio is exactly 1
                // and the other is at least 1. On a 1920×1080 screen at 1.125, the scope is 1215
                // pixels square with scopeX 352 and scopeY −67 (integer division truncates toward
                // zero).
                float scale = Math.min(screenWidth / minSize,screenHeight / minSize) * scopeScale;
                int scopeWidth = Mth.m_14143_(minSize * scale);
                int scopeHeight = Mth.m_14143_(minSize * scale);
                int scopeX = (screenWidth - scopeWidth) / 2;
                int scopeY = (screenHeight - scopeHeight) / 2;
                int scopeRight = scopeX + scopeWidth;
                int scopeBottom = scopeY + scopeHeight;
                // The texture and all four fills use depth −90. The fills cover below, above, left
                // and right, and the side bands span only scopeY to scopeBottom so the corners are
                // not covered twice.
                guiGraphics.m_280398_(inspectingSpyglassScope, scopeX, scopeY, -90, 0.0f, 0.0f, scopeWidth, scopeHeight, scopeWidth, scopeHeight);
                // Opaque black fill around the scope texture
                guiGraphics.m_285795_(RenderType.m_286086_(), 0, scopeBottom, screenWidth, screenHeight, -90, -16777216);
                guiGraphics.m_285795_(RenderType.m_286086_(), 0, 0, screenWidth, scopeY, -90, -16777216);
                guiGraphics.m_285795_(RenderType.m_286086_(), 0, scopeY, scopeX, scopeBottom, -90, -16777216);
                guiGraphics.m_285795_(RenderType.m_286086_(), scopeRight, scopeY, screenWidth, scopeBottom, -90, -16777216);
                // The hit search runs from eyePos to reachEnd, 32 times lookVec away. The box is
                // the player's box grown by that same vector and by 2 on each axis, and
                // Predicates.alwaysTrue accepts any entity in it.
                Vec3 eyePos = minecraft.f_91074_.m_20299_(0.0f);
                Vec3 lookVec = minecraft.f_91074_.m_20252_(1.0f);
                Vec3 reachEnd = eyePos.m_82520_(lookVec.f_82479_ * 32, lookVec.f_82480_ * 32, lookVec.f_82481_ * 32);
                AABB searchBox = minecraft.f_91074_.m_20191_().m_82369_(lookVec.m_82490_(32)).m_82377_(2.0, 2.0, 2.0);
                EntityHitResult hitResult = ProjectileUtil.m_37304_(minecraft.f_91073_, minecraft.f_91074_, eyePos,
                        reachEnd, searchBox, Predicates.alwaysTrue());
                // Needs both a hit and scopeScale above 1, so no text shows while the scale climbs
                // from 0.5.
                if (hitResult != null && scopeScale > 1){
                    if (hitResult.m_82443_() instanceof LivingEntity livingEntity && minecraft.f_91074_.m_142582_(livingEntity)) {
                        Font font = Minecraft.m_91087_().f_91062_;
                        // Gender starts as UNKNOWN. A BaseAnimal supplies its own, and an
                        // EnderDragon is set to FEMALE.
                        GenderType genderType = GenderType.UNKNOWN;
                        if (livingEntity instanceof BaseAnimal baseAnimal){
                            genderType = baseAnimal.getGender();
                        }
                        if (livingEntity instanceof EnderDragon){
                            genderType = GenderType.FEMALE;
                        }
                        // Rows are centred horizontally at 96, 84 and 72 pixels above screen
                        // centre, 12 apart; a BaseAnimal adds hunger and stamina at 60 and 48. The
                        // name row uses the entity type's toString() as its translation key.
                        guiGraphics.m_280653_(font, Component.m_237115_(NAME).m_7220_(Component.m_237113_(": ")).m_7220_(Component.m_237115_(livingEntity.m_6095_().toString())),
                                screenWidth / 2, screenHeight / 2 - 96, Color.GREEN.rgb());
                        guiGraphics.m_280653_(font, Component.m_237115_(GENDER).m_7220_(Component.m_237113_(": ")).m_7220_(Component.m_237115_(genderType.getId())),
                                screenWidth / 2, screenHeight / 2 - 84, Color.GREEN.rgb());
                        guiGraphics.m_280653_(font, Component.m_237115_(HEALTH).m_7220_(Component.m_237113_(": ")).m_7220_(Component.m_237113_(livingEntity.m_21223_() + "/" + livingEntity.m_21233_())),
                                screenWidth / 2, screenHeight / 2 - 72, Color.GREEN.rgb());
                        if (livingEntity instanceof BaseAnimal baseAnimalStats){
                            guiGraphics.m_280653_(font, Component.m_237115_(HUNGER).m_7220_(Component.m_237113_(": ")).m_7220_(Component.m_237113_(baseAnimalStats.getHunger() + "/" + baseAnimalStats.getMaxHunger())),
                                    screenWidth / 2, screenHeight / 2 - 60, Color.GREEN.rgb());
                            guiGraphics.m_280653_(font, Component.m_237115_(STAMINA).m_7220_(Component.m_237113_(": ")).m_7220_(Component.m_237113_(baseAnimalStats.getEnergy() + "/" + baseAnimalStats.getMaxEnergy())),
                                    screenWidth / 2, screenHeight / 2 - 48, Color.GREEN.rgb());
                        }
                    }
                }
            }else {
                // The reset happens only in this branch, so the next use of the spyglass grows the
                // scope again from 0.5.
                scopeScale = 0.5f;
            }
        }
    }
}
