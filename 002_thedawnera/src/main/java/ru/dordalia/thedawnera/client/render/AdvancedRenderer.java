/*
 * Draws textured quads and text in immediate mode, each with its own position, rotation and scale.
 * Callers build a Texture, which is one image or several frames, and wrap it in a Sprite with a
 * size, a UV window, blending and a shader. drawSprite then applies the transform, and
 * Sprite.drawTexture sets render state, binds the current frame, emits one quad and puts the state
 * back. Text goes through ConfiguredFont, which wraps either the game font or a font loaded from a
 * TrueType resource. The static helpers return builders with their defaults already filled in.
 */
package ru.dordalia.thedawnera.client.render;

import com.google.common.base.Suppliers;
import com.mojang.blaze3d.Blaze3D;
import com.mojang.blaze3d.font.TrueTypeGlyphProvider;
import com.mojang.blaze3d.platform.TextureUtil;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.font.FontSet;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

import org.joml.Matrix4f;
import org.lwjgl.stb.STBTTFontinfo;
import org.lwjgl.stb.STBTruetype;
import org.lwjgl.system.MemoryUtil;

import ru.astemir.astemirlib.common.math.Color;

public interface AdvancedRenderer {
    static void drawSprite(PoseStack stack, Sprite sprite, float x, float y, float scaleX, float scaleY, float angleZ, float z, Color color){
        // Takes the matrix from the stack and forwards it, so the transform below is applied to
        // that matrix object itself.
        drawSprite(stack.m_85850_().m_252922_(), sprite, x, y, scaleX, scaleY, angleZ, z, color);
    }

    static void drawSprite(Matrix4f matrix, Sprite sprite, float x, float y, float scaleX, float scaleY, float angleZ, float z, Color color){
        // JOML translate, rotateZ and scale change the matrix in place, so the caller's matrix
        // keeps this transform after the call. The order matters: the sprite is moved to (x, y),
        // rotated about that point, then scaled along its rotated axes. Here z goes to the
        // vertices, not into the translation.
        sprite.drawTexture(matrix.translate(x, y, 0).rotateZ(angleZ).scale(scaleX, scaleY, 1), z, color);
    }

    static void drawText(PoseStack stack, ConfiguredFont font, Component text, float x, float y, float scaleX, float scaleY, float angleZ, float z,  boolean centered, boolean shadow, Color color){
        drawText(stack.m_85850_().m_252922_(), font, text, x, y, scaleX, scaleY, angleZ, z, centered, shadow, color);
    }

    static void drawText(Matrix4f matrix, ConfiguredFont fontConfigured, Component text, float x, float y, float scaleX, float scaleY, float angleZ, float z, boolean centered, boolean shadow, Color color){
        // A null component draws nothing and leaves both the matrix and the render state
        // untouched.
        if (text == null) return;
        Font font = fontConfigured.getFont();
        MultiBufferSource mbs = Minecraft.m_91087_().m_91269_().m_110104_();
        // Depth testing is switched off only around this call and is always switched back on
        // afterwards, whatever its state was before.
        RenderSystem.disableDepthTest();
        // Centering shifts the text left by half its measured width, in local units before
        // scaling, so the text straddles x. Unlike drawSprite, z goes into the translation here,
        // and the matrix is changed in place in the same way.
        font.m_272077_(
                text,
                centered ? -font.m_92852_(text) / 2 : 0,
                0,
                color.rgb(),
                shadow,
                matrix
                        .translate(x, y, z)
                        .rotateZ(angleZ)
                        .scale(scaleX, scaleY, 1),
                mbs,
                Font.DisplayMode.NORMAL,
                0,
                15728880
        );
        RenderSystem.enableDepthTest();
    }

    //<editor-fold desc="math">
    record Rect(float x0, float y0, float x1, float y1){
    }

    /**
     * Normalised texture coordinates for a quad's corners; Sprite.Builder starts from the whole
     * texture, 0 to 1.
     */
    record UV(float minU, float minV, float maxU, float maxV){
    }

    record Size(float width, float height){
        public static final Size ZERO = new Size(0, 0);
    }
    //</editor-fold>

    static Sprite.Builder sprite(Texture texture, float width, float height){
        return new Sprite.Builder().create(texture, width, height);
    }

    /**
     * The size is the texture's pixel size and is used only to turn a pixel Rect into UVs. Passing
     * several locations makes an animated texture whose frames are shown in order.
     */
    static Texture.Builder texture(float width, float height, ResourceLocation...textures){
        return new Texture.Builder().create(new Size(width, height), textures);
    }

    static BlendOptions.Builder blending(){
        return new BlendOptions.Builder();
    }

    /**
     * Sprite.Builder.uv reads x1 and y1 as a width and height, not as end coordinates.
     */
    static Rect rect(float x0, float y0, float x1, float y1){
        return new Rect(x0, y0, x1, y1);
    }

    /**
     * Has no setters; holds everything drawTexture needs apart from the transform, z and colour.
     */
    class Sprite {
        private Texture texture;
        private Size size;
        private UV uv;
        private boolean centered;
        private BlendOptions blendOptions;
        /**
         * The supplier is read on every draw, so it only has to return a shader by the time the
         * sprite is drawn.
         */
        private Supplier<ShaderInstance> shader;
        public Sprite(Texture texture, Size size, UV uv, boolean centered, BlendOptions blendOptions, Supplier<ShaderInstance> shader) {
            this.texture = texture;
            this.size = size;
            this.uv = uv;
            this.centered = centered;
            this.blendOptions = blendOptions;
            this.shader = shader;
        }

        /**
         * Setup and teardown are paired around the upload. Blending and the texture begin first;
         * afterwards texture filtering is restored, the shader colour is reset to white and
         * blending is ended.
         */
        public void drawTexture(Matrix4f matrix, float z, Color color) {
            float pX1 = 0;
            float pY1 = 0;
            float pX2 = pX1 + this.size.width;
            float pY2 = pY1 + this.size.height;
            // Centering moves the quad back by half its size: a 16 by 8 sprite spans (-8, -4) to
            // (8, 4) instead of (0, 0) to (16, 8).
            if (centered) {
                pX1 -= this.size.width / 2;
                pX2 -= this.size.width / 2;
                pY1 -= this.size.height / 2;
                pY2 -= this.size.height / 2;
            }
            this.blendOptions.begin();
            RenderSystem.setShaderColor(color.r, color.g, color.b, color.a);
            RenderSystem.setShader(shader);
            // The uniform lookup result is used directly, so any shader drawn here must declare
            // iTime. It receives the current Blaze3D time, which lets the shader animate.
            shader.get().m_173356_("iTime").m_5985_((float) Blaze3D.m_83640_());
            // Binds the frame for the current time and applies this texture's blur and mipmap
            // flags until end() is called.
            texture.begin();
            BufferBuilder bufferbuilder = Tesselator.m_85913_().m_85915_();

            // The corners run bottom-left, bottom-right, top-right, top-left. The larger y gets
            // maxV, so V grows with y.
            bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
            bufferbuilder.m_252986_(matrix, pX1, pY2, z).m_7421_(uv.minU, uv.maxV).m_5752_();
            bufferbuilder.m_252986_(matrix, pX2, pY2, z).m_7421_(uv.maxU, uv.maxV).m_5752_();
            bufferbuilder.m_252986_(matrix, pX2, pY1, z).m_7421_(uv.maxU, uv.minV).m_5752_();
            bufferbuilder.m_252986_(matrix, pX1, pY1, z).m_7421_(uv.minU, uv.minV).m_5752_();

            // Finishes the buffer and draws it at once, before texture.end() puts filtering back.
            BufferUploader.m_231202_(bufferbuilder.m_231175_());
            texture.end();
            RenderSystem.setShaderColor(1, 1, 1, 1);
            this.blendOptions.end();
        }

        public static class Builder {
            private Texture texture;
            private Size size;
            private UV uv;
            /**
             * When not changed, a sprite has no blending, uses this GameRenderer shader supplier,
             * is not centered and gets the full UV set by create.
             */
            private BlendOptions blendOptions = BlendOptions.DEFAULT;
            private Supplier<ShaderInstance> shader = GameRenderer::m_172817_;
            private boolean centered = false;

            /**
             * Call this first. uv(Rect) reads the texture stored here, and this call resets the UV
             * to the whole texture, so calling it after uv discards that window.
             */
            public Builder create(Texture texture, float width, float height) {
                this.texture = texture;
                this.size = new Size(width, height);
                this.uv = new UV(0, 0, 1, 1);
                return this;
            }

            /**
             * Treats x0, y0 as the pixel corner and x1, y1 as width and height, all divided by the
             * texture's declared size. With a 64 by 32 texture, rect(16, 8, 16, 8) gives UV (0.25,
             * 0.25, 0.5, 0.5).
             */
            public Builder uv(Rect rect) {
                float minU = rect.x0 / texture.size.width;
                float minV = rect.y0 / texture.size.height;
                float maxU = (rect.x0 + rect.x1) / texture.size.width;
                float maxV = (rect.y0 + rect.y1) / texture.size.height;
                this.uv = new UV(minU,minV, maxU, maxV);
                return this;
            }

            public Builder blend(BlendOptions options) {
                this.blendOptions = options;
                return this;
            }

            public Builder centered() {
                this.centered = true;
                return this;
            }

            public Builder shader(Supplier<ShaderInstance> shader){
                this.shader = shader;
                return this;
            }

            public Sprite build() {
                return new Sprite(texture, size, uv, centered, blendOptions, shader);
            }
        }
    }

    /**
     * One still image or a loop of frames, plus the filtering flags that apply while it is bound.
     */
    class Texture {
        private ResourceLocation[] paths;
        private Size size;
        private double speed;
        private boolean blur;
        private boolean mipmap;
        /**
         * Records which frame begin() bound, so end() restores filtering on that same texture even
         * if the time has moved to another frame between the two calls.
         */
        private ResourceLocation boundPath;
        public Texture(ResourceLocation[] paths, Size size, float speed, boolean blur, boolean mipmap) {
            this.paths = paths;
            this.speed = speed;
            this.size = size;
            this.blur = blur;
            this.mipmap = mipmap;
        }

        /**
         * The multiply and divide by frameTime cancel out, so the index is floor(t * speed) modulo
         * the frame count. With 3 frames, speed 2 and t = 2.2, the value is 4.4 % 3 = 1.4, which
         * gives frame 1. A speed of 0 makes frameTime infinite, and the index comes out as 0.
         */
        public ResourceLocation getPath(){
            if (paths.length > 1) {
                // Pick the animation frame from the elapsed time and playback speed
                double frameTime = 1/this.speed;
                int i = (int) ((Blaze3D.m_83640_() / frameTime % paths.length * frameTime) / frameTime);
                // Guards against rounding pushing the index to exactly the frame count.
                if (i == paths.length) {
                    i = 0;
                }
                return paths[i];
            }
            return paths[0];
        }

        public void begin(){
            ResourceLocation path = getPath();
            RenderSystem.setShaderTexture(0, path);
            this.boundPath = path;
            // Sets blur and mipmap on the texture object the game holds for this location; end()
            // restores the previous setting.
            AbstractTexture abstractTexture = Minecraft.m_91087_().f_90987_.m_118506_(path);
            abstractTexture.setBlurMipmap(blur, mipmap);
        }

        /**
         * Call only after begin(), because boundPath is set there.
         */
        public void end(){
            ResourceLocation path = this.boundPath;
            AbstractTexture abstractTexture = Minecraft.m_91087_().f_90987_.m_118506_(path);
            abstractTexture.restoreLastBlurMipmap();
        }

        public static class Builder {
            private ResourceLocation[] paths;
            private Size size;
            /**
             * The number of frames advanced per unit of the Blaze3D clock; it stays 1 unless
             * speed() is called.
             */
            private float speed = 1;
            private boolean blur;
            private boolean mipmap;

            public Builder create(Size size, ResourceLocation...paths){
                this.paths = paths;
                this.size = size;
                return this;
            }

            public Builder blur(){
                this.blur = true;
                return this;
            }

            public Builder mipmap(){
                this.mipmap = true;
                return this;
            }

            public Builder speed(float speed){
                this.speed = speed;
                return this;
            }

            public Texture build(){
                return new Texture(paths, size, speed, blur, mipmap);
            }
        }
    }

    /**
     * When enabled, turns on blending with the default blend function for the draw and turns it
     * off afterwards. When disabled, it leaves the blend state as it is.
     */
    class BlendOptions {
        /**
         * The shared instance Sprite.Builder uses when no blending is chosen.
         */
        public static final BlendOptions DEFAULT = new BlendOptions(false);
        private boolean blendEnabled;

        public BlendOptions(boolean blendEnabled) {
            this.blendEnabled = blendEnabled;
        }

        public void begin() {
            if (this.blendEnabled) {
                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();
            }
        }

        public void end() {
            if (this.blendEnabled) {
                RenderSystem.disableBlend();
                RenderSystem.defaultBlendFunc();
            }
        }

        public static class Builder {
            private boolean blendEnabled = false;

            /**
             * Returns nothing, so it is called as its own statement before build().
             */
            public void enabled() {
                blendEnabled = true;
            }

            public BlendOptions build() {
                return new BlendOptions(blendEnabled);
            }
        }
    }

    /**
     * Pairs a font supplier with the size it was created at. The size is only stored and returned;
     * drawText does not apply it.
     */
    class ConfiguredFont {
        private Supplier<Font> font;
        private float fontSize;
        public ConfiguredFont(Supplier<Font> font, float fontSize){
            this.font = font;
            this.fontSize = fontSize;
        }

        public Font getFont() {
            return font.get();
        }

        public float getFontSize() {
            return fontSize;
        }

        public static ConfiguredFont vanilla() {
            // Reads the game's font on every getFont call. 7 is the size recorded for it.
            return new ConfiguredFont(() -> Minecraft.m_91087_().f_91062_, 7F);
        }

        /**
         * Loads a TrueType resource into a new font set and returns a font over it. If the
         * resource cannot be read or is not a valid font, it frees the native font info and buffer
         * and returns null. On success the buffer is kept, because the glyph provider reads from
         * it.
         */
        public static ConfiguredFont createFromTTF(ResourceLocation loc, float fontSize, float oversample, float shiftX, float shiftY) {
            ResourceManager manager = Minecraft.m_91087_().m_91098_();
            FontSet fontSet = new FontSet(Minecraft.m_91087_().f_90987_, loc);
            STBTTFontinfo stbttFontinfo = STBTTFontinfo.malloc();
            ByteBuffer bytebuffer = null;
            try {
                // The stream is closed as soon as it has been read; the bytes stay in the native
                // buffer.
                try (InputStream inputstream = manager.m_215595_(loc)) {
                    bytebuffer = TextureUtil.readResource(inputstream);
                }
                bytebuffer.flip();
                if (!STBTruetype.stbtt_InitFont(stbttFontinfo, bytebuffer)) {
                    throw new IOException("Invalid ttf");
                }
                fontSet.f_95055_.add(new TrueTypeGlyphProvider(bytebuffer, stbttFontinfo, fontSize, oversample, shiftX, shiftY, ""));
                // The Font is built once, on the first getFont call. It resolves every location it
                // is asked for to this one font set.
                return new ConfiguredFont(Suppliers.memoize(() -> new Font(res -> fontSet, true)), fontSize);
            }
            catch (IOException e){
                stbttFontinfo.free();
                MemoryUtil.memFree(bytebuffer);
                return null;
            }
        }
    }
}
