/*
 * Registers the sprite_glint shader on the client when shaders are registered, and keeps the
 * created instance for later lookups.
 */
package ru.dordalia.thedawnera.client.render;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import java.io.IOException;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dawnera", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TDEShaders {
    /**
     * Null until the registration callback has run; each time the event fires, the callback
     * replaces it.
     */
    private static ShaderInstance SPRITE_GLINT;

    @SubscribeEvent
    public static void onRegisterShaders(RegisterShadersEvent e){
        try {
            // Uses the same vertex format as Sprite quads. A load failure is rethrown unchecked,
            // so registration fails instead of leaving the field null.
            e.registerShader(new ShaderInstance(e.getResourceProvider(), new ResourceLocation("dawnera", "sprite_glint"), DefaultVertexFormat.f_85817_), s -> SPRITE_GLINT = s);
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Works as a method reference for Sprite.Builder.shader. drawTexture then sets its iTime
     * uniform, so the shader must declare one.
     */
    public static ShaderInstance getSpriteGlint() {
        return SPRITE_GLINT;
    }
}
