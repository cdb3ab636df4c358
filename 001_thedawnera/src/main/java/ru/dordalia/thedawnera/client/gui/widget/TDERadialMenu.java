/*
 * Draws a ring of slices around the widget's x,y point, one slice per Option, and runs the chosen
 * option's Runnable on a mouse click. On each frame the renderer turns the mouse position into an
 * angle and a distance, marks at most one option as selected, and has every option write its quads
 * into one shared buffer that is uploaded in a single call. The selection lives in each Option's
 * selected flag, so a click acts on the state left by the latest render. Menus and options are put
 * together through the two nested builders.
 */
package ru.dordalia.thedawnera.client.gui.widget;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;

import ru.astemir.astemirlib.common.math.Color;
import ru.astemir.astemirlib.common.math.MathUtils;
import ru.dordalia.thedawnera.client.render.AdvancedRenderer;
import ru.dordalia.thedawnera.client.render.TDEFonts;

public class TDERadialMenu extends AbstractWidget {

    private List<Option> children;
    private float radiusIn;
    private float radiusOut;
    private AdvancedRenderer.BlendOptions blendOptions = AdvancedRenderer.blending().build();
    /**
     * Applied about the x,y point in render; the hit test there compares against radiusIn and
     * radiusOut without these factors.
     */
    public float scaleX = 1F;
    public float scaleY = 1F;

    public static class Option{
        private List<Component> components;
        private Runnable runnable;
        public Color textColor;
        public boolean selected;

        public Option(List<Component> components,Runnable runnable,Color color){
            this.components = components;
            this.runnable = runnable;
            this.textColor = color;
        }

        /**
         * Extra outward reach of the slice, kept between frames and eased toward 8 while selected
         * and toward 0 otherwise, so the slice grows and shrinks gradually.
         */
        private float radiusSelected = 0F;

        public void draw(Matrix4f matrix,BufferBuilder bufferbuilder,float x, float y, float zOffset, float radiusIn, float radiusOut, float startAngle, float endAngle,float textAngle,float partialTick){
            Color color;
            if (selected){
                radiusSelected = MathUtils.lerp(radiusSelected,8,partialTick);
                color = Color.BLACK.alpha(0.3F);
            }else {
                radiusSelected = MathUtils.lerp(radiusSelected,0,partialTick);
                color = Color.BLACK.alpha(0.4F);
            }
            drawSegment(matrix,bufferbuilder,x,y,zOffset,radiusIn,radiusOut + radiusSelected,startAngle,endAngle,color);
            drawSegment(matrix,bufferbuilder,x,y,zOffset,radiusIn,radiusIn + 1,startAngle,endAngle,textColor.alpha(0.6F));
            for (int i = 0; i < components.size(); i++) {
                Component component = components.get(i);
                Objects.requireNonNull(TDEFonts.MINECRAFT_FONT.getFont());
                int lineHeight = 9;
                // Text scale is 1 plus radiusSelected/32, so a fully raised slice with
                // radiusSelected at 8 draws its text at 1.25.
                AdvancedRenderer.drawText(new Matrix4f(matrix), TDEFonts.MINECRAFT_FONT,component,x + (radiusIn + radiusOut) * 0.6F * (float)Math.cos(textAngle),y + lineHeight * i + (radiusIn + radiusOut) * 0.6F * (float)Math.sin(textAngle),1F + radiusSelected / 32F,1F + radiusSelected / 32F,0F,zOffset,true,false,textColor);
            }
        }

        /**
         * Writes the four corners of each section in the order outer-from, inner-from, inner-to,
         * outer-to, which matches the QUADS mode that render opened the buffer with.
         */
        private void drawSegment(Matrix4f matrix,BufferBuilder vertexBuffer, float x, float y, float zOffset, float radiusIn, float radiusOut, float startAngle, float endAngle,Color color) {
            float difference = endAngle - startAngle;
            // One quad per roughly 5 degrees of arc
            int sections = Math.max(1, Mth.m_14167_(difference/5));

            // The section count comes from the span in degrees; only after that are the angles
            // converted to radians for the trigonometry.
            startAngle = (float)Math.toRadians(startAngle);
            endAngle = (float)Math.toRadians(endAngle);

            difference = endAngle - startAngle;

            for (int i = 0; i < sections; i++) {
                float fromAngle = startAngle + ((float)i / sections) * difference;
                float toAngle = startAngle + ((float)(i+1) / sections) * difference;

                vertexBuffer.m_252986_(matrix, x + radiusOut * (float)Math.cos(fromAngle),y + radiusOut * (float)Math.sin(fromAngle), zOffset).m_193479_(color.rgba()).m_5752_();
                vertexBuffer.m_252986_(matrix, x + radiusIn * (float)Math.cos(fromAngle), y + radiusIn * (float)Math.sin(fromAngle), zOffset).m_193479_(color.rgba()).m_5752_();
                vertexBuffer.m_252986_(matrix, x + radiusIn * (float)Math.cos(toAngle), y + radiusIn * (float)Math.sin(toAngle), zOffset).m_193479_(color.rgba()).m_5752_();
                vertexBuffer.m_252986_(matrix, x + radiusOut * (float)Math.cos(toAngle), y + radiusOut * (float)Math.sin(toAngle), zOffset).m_193479_(color.rgba()).m_5752_();
            }
        }

        public static class Builder{
            /**
             * Defaults are a Runnable that does nothing and white text.
             */
            private Runnable runnable = () -> {};
            private Color color = Color.WHITE;

            public Builder execute(Runnable runnable){
                this.runnable = runnable;
                return this;
            }

            public Builder color(Color color){
                this.color = color;
                return this;
            }

            public Option build(List<Component> text){
                return new Option(text,runnable,color);
            }
        }
    }

    public TDERadialMenu(int x, int y, float radiusIn,float radiusOut,List<Option> children) {
        // Width and height are both set to the truncated outer radius.
        super(x, y, (int)radiusOut,(int)radiusOut, Component.m_237119_());
        this.children = children;
        this.radiusIn = radiusIn;
        this.radiusOut = radiusOut;
    }

    @Override
    protected void m_87963_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        PoseStack pose = pGuiGraphics.m_280168_();
        pose.m_85836_();
        Matrix4f matrix = pose.m_85850_().m_252922_();

        // Translating to x,y, scaling, and translating back makes the scale act about the menu's
        // centre instead of the screen origin.
        matrix.translate(m_252754_(),m_252907_(),0);
        matrix.scale(scaleX,scaleY,1F);
        matrix.translate(-m_252754_(),-m_252907_(),0);
        blendOptions.begin();

        RenderSystem.setShaderColor(1,1,1,1);
        RenderSystem.setShader(GameRenderer::m_172811_);

        BufferBuilder bufferbuilder = Tesselator.m_85913_().m_85915_();
        // Every option writes into this one buffer, which is uploaded once after the drawing loop.
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);


        // atan2 gives degrees between -180 and 180; because screen y grows downward, 90 points
        // straight below the centre.
        double angle = Math.toDegrees(Math.atan2(pMouseY - m_252907_(), pMouseX - m_252754_()));
        double distance = Math.sqrt(Math.pow(pMouseX - m_252754_(), 2) + Math.pow(pMouseY - m_252907_(), 2));
        // Trimmed from both ends of every arc as a fraction of a full turn: 0.9 degrees on each
        // side, which leaves a 1.8-degree gap between neighbouring slices.
        float diff = 0.0025F;
        // Moves angles below the first slice's start into the last slice's range. With 4 options
        // the threshold is 45, so a mouse angle of 0 becomes 360 and falls inside option 3's arc
        // of about 315.9 to 404.1.
        if (angle < (-0.5F / children.size() + 0.25F) * 360F){
            angle += 360.0;
        }

        int selectedItem = -1;
        for (int i = 0; i < children.size(); i++) {
            // Option i is centred at (i/n + 0.25) turns, so option 0 sits at 90 degrees; with 4
            // options its arc runs from 45.9 to 134.1.
            float startAngle = ((float) (i - 0.5F) / children.size() + 0.25F + diff) * 360.0F;
            float endAngle = ((float) (i + 0.5F) / children.size() + 0.25F - diff) * 360.0F;
            // A point inside a gap, inside radiusIn, or at or beyond radiusOut leaves selectedItem
            // at -1, and then no option is selected.
            if (angle >= startAngle && angle < endAngle && distance >= radiusIn && distance < radiusOut) {
                selectedItem = i;
                break;
            }
        }

        for (int i = 0; i < children.size(); i++) {
            Option option = children.get(i);
            // Rewritten on every frame; m_6375_ reads these flags.
            option.selected = selectedItem == i;
            float startAngle = ((float) (i - 0.5F) / children.size() + 0.25F + diff) * 360.0F;
            float endAngle = ((float) (i + 0.5F) / children.size() + 0.25F - diff) * 360.0F;
            // Uses the same centre as the arc, in radians, so the text sits in the middle of its
            // slice.
            float textAngle = ((float)i / children.size() + 0.25F) * 2.0F * 3.1415927F;
            option.draw(matrix,bufferbuilder,m_252754_(),m_252907_(),0,radiusIn,radiusOut,startAngle,endAngle,textAngle,pPartialTick);
        }

        BufferUploader.m_231202_(bufferbuilder.m_231175_());
        RenderSystem.setShaderColor(1, 1, 1, 1);
        blendOptions.end();

        pose.m_85849_();
    }

    @Override
    public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
        for (Option child : children) {
            if (child.selected){
                child.runnable.run();
                this.m_7435_(Minecraft.m_91087_().m_91106_());
                return true;
            }
        }
        return false;
    }

    @Override
    protected void m_168797_(NarrationElementOutput pNarrationElementOutput) {

    }

    /**
     * Returns the live list, so changes to it show on the next render.
     */
    public List<Option> getChildren() {
        return children;
    }

    public static class Builder{
        /**
         * build hands this list itself to the menu, so options added after build also appear in
         * that menu.
         */
        private List<Option> children = new ArrayList<>();
        private float radiusIn;
        private float radiusOut;
        private int x;
        private int y;

        public Builder create(int x,int y,float innerRadius,float outerRadius){
            this.x = x;
            this.y = y;
            this.radiusIn = innerRadius;
            this.radiusOut = outerRadius;
            return this;
        }

        public Builder addOption(Option child){
            children.add(child);
            return this;
        }

        public TDERadialMenu build(){
            return new TDERadialMenu(x,y,radiusIn,radiusOut,children);
        }
    }

    public static Builder builder(){
        return new Builder();
    }

    public static Option.Builder option(){
        return new Option.Builder();
    }
}
