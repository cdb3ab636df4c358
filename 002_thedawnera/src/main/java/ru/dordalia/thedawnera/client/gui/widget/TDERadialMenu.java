/*
 * Draws a ring of equal pie segments, one per Option, around the point (m_252754_(), m_252907_()).
 * It marks the segment under the mouse and runs that option's Runnable from m_6375_. Each m_87963_
 * call works out the mouse angle and distance and marks at most one Option as selected. It then
 * has every Option add its quads to one shared QUADS buffer, which is uploaded once at the end.
 * The selection flag on each Option carries state from the draw pass to the next m_6375_ call.
 * Builder collects the position, radii and options; Option.Builder supplies an option's action and
 * text color.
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

public class TDERadialMenu extends AbstractWidget {
    private List<Option> children;
    private float radiusIn;
    private float radiusOut;

    /**
     * Scale factors applied about the ring's centre before drawing; 1 leaves the menu at its built
     * size.
     */
    public float scaleX = 1f;
    public float scaleY = 1f;

    private AdvancedRenderer.BlendOptions blendOptions = AdvancedRenderer.blending().build();

    public TDERadialMenu(int x, int y, float radiusIn, float radiusOut, List<Option> children) {
        super(x,y,(int)radiusOut,(int)radiusOut,Component.m_237119_());
        this.children = children;
        this.radiusIn = radiusIn;
        this.radiusOut = radiusOut;
    }

    @Override
    protected void m_87963_(GuiGraphics pGuiGraphics, int mouseX, int mouseY, float pPartialTick) {
        PoseStack poseStack = pGuiGraphics.m_280168_();
        poseStack.m_85836_();
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        // Translate to the centre, scale, then translate back, so scaling shrinks or grows the
        // ring around its centre rather than around the matrix origin.
        matrix.translate(m_252754_(),m_252907_(),0f);
        matrix.scale(scaleX,scaleY,1f);
        matrix.translate(-m_252754_(),-m_252907_(),0f);

        blendOptions.begin();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShader(GameRenderer::m_172811_);
        BufferBuilder bufferbuilder = Tesselator.m_85913_().m_85915_();
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        // Angle in degrees from atan2, in the range -180 to 180; 0 points right and, because
        // screen y grows downward, 90 points straight down.
        double angle = Math.toDegrees(Math.atan2(mouseY - m_252907_(),mouseX - m_252754_()));
        double distance = Math.sqrt(Math.pow(mouseX - m_252754_(),2) + Math.pow(mouseY - m_252907_(),2));

        // diff trims each end of every segment by 0.0025 of a turn (0.9 degrees), leaving a 1.8
        // degree gap between neighbours in which nothing is selected.
        float diff = 0.0025f;
        // Wrap the mouse angle into the range covered by the segments
        if (angle < (0.25f - 0.5f/children.size()) * 360f)
            angle += 360;

        // Segment i is centred on 90 + 360*i/n degrees. For n = 4, segment 0 spans 45.9 to 134.1
        // and segment 3 spans 315.9 to 404.1. A mouse straight above (-90) becomes 270 after the
        // wrap and falls in segment 2 (225.9 to 314.1). A hit also needs the distance to lie in
        // [radiusIn, radiusOut); the enlarged outer edge of a selected segment is not counted.
        // With no options both loops are skipped, and nothing is selected or drawn.
        int selectedItem = -1;
        for (int i = 0;i<children.size();i++) {
            float startAngle =  360f * ((i - 0.5f)/children.size() + 0.25f + diff);
            float endAngle = 360f * ((i + 0.5f)/children.size() + 0.25f - diff);
            if (angle >= startAngle && angle < endAngle) {
                if (distance >= radiusIn && distance < radiusOut)
                    selectedItem = i;
            }
        }

        for (int i = 0;i<children.size();i++) {
            Option option = children.get(i);
            // Every option's flag is rewritten each frame, so m_6375_ acts on the selection from
            // the latest draw.
            option.selected = selectedItem == i;
            float startAngle =  360f * ((i - 0.5f)/children.size() + 0.25f + diff);
            float endAngle = 360f * ((i + 0.5f)/children.size() + 0.25f - diff);
            // textAngle is the segment's centre angle in radians, matching the degree bounds
            // above.
            float textAngle =  2 * (float)Math.PI * ((float)i/children.size() + 0.25f);
            option.draw(matrix,bufferbuilder,m_252754_(),m_252907_(),0f,radiusIn,radiusOut,startAngle,endAngle,textAngle,pPartialTick);
        }
        // Options only add vertices; the buffer begun above is finished and drawn here once for
        // all of them.
        BufferUploader.m_231202_(bufferbuilder.m_231175_());
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        blendOptions.end();
        poseStack.m_85849_();
    }

    @Override
    public boolean m_6375_(double x, double y, int type) {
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
    protected void m_168797_(NarrationElementOutput output) {
    }


    public List<Option> getChildren() {
        return children;
    }

    /**
     * One segment: its text lines, the action run on click, the text color, the selection flag set
     * by the menu and an animated extra outer radius.
     */
    public static class Option {

        private List<Component> components;
        private Runnable runnable;
        public Color textColor;
        public boolean selected;
        /**
         * Grows toward 8 while selected and shrinks toward 0 otherwise; it extends the segment's
         * outer edge and scales its text.
         */
        private float radiusSelected = 0f;

        public Option(List<Component> components,Runnable runnable, Color textColor) {
            this.components = components;
            this.runnable = runnable;
            this.textColor = textColor;
        }



        /**
         * Moves radiusSelected toward its target through MathUtils.lerp with partialTick as the
         * factor, so the change spreads over several frames. It then draws the dark background
         * segment, then a band 1 unit wide at the inner edge in textColor. Each text line sits 0.6
         * of (radiusIn + radiusOut) from the centre, e.g. 48 for radii 20 and 60, and lines stack
         * downward by the font's line height. Text scale is 0.75 + radiusSelected/32, which
         * reaches 1.0 when radiusSelected is 8.
         */
        public void draw(Matrix4f matrix, BufferBuilder bufferbuilder, float x, float y, float zOffset, float radiusIn, float radiusOut, float startAngle, float endAngle, float textAngle, float partialTick){
            Color color;
            if (selected){
                radiusSelected = MathUtils.lerp(radiusSelected,8f,partialTick);
                // A selected segment uses a lower alpha than an unselected one (0.3 against 0.4),
                // so its black overlay darkens less.
                color = Color.BLACK.alpha(0.3f);
            }
            else{
                radiusSelected = MathUtils.lerp(radiusSelected,0f,partialTick);
                color = Color.BLACK.alpha(0.4f);
            }
            drawSegment(matrix,bufferbuilder,x,y,zOffset,radiusIn,radiusOut + radiusSelected,startAngle,endAngle,color);
            drawSegment(matrix,bufferbuilder,x,y,zOffset,radiusIn,radiusIn + 1,startAngle,endAngle,textColor.alpha(0.6f));
            var configuredFont = AdvancedRenderer.ConfiguredFont.vanilla();
            for (int i = 0;i < components.size();i++) {
                Component component = components.get(i);
                int lineHeight = configuredFont.getFont().f_92710_;
                // A copy of the matrix is passed, so changes made inside drawText cannot reach the
                // matrix still used for the remaining quads.
                AdvancedRenderer.drawText(new Matrix4f(matrix), configuredFont, component,x + (radiusIn + radiusOut) * 0.6f * (float)Math.cos(textAngle), y + lineHeight * i + (radiusIn + radiusOut) * 0.6f * (float)Math.sin(textAngle), 0.75f + radiusSelected / 32f,0.75f + radiusSelected / 32f,0, zOffset,true,false,textColor);
            }
        }

        /**
         * Splits the arc into quads, each a slice between radiusIn and radiusOut. Vertices go in
         * the order outer-from, inner-from, inner-to, outer-to.
         */
        private void drawSegment(Matrix4f matrix, BufferBuilder buffer, float x, float y, float zOffset, float radiusIn, float radiusOut, float startAngle, float endAngle, Color color){
            float difference = endAngle - startAngle;
            // The section count is taken while the angles are still in degrees: the span divided
            // into 5-degree steps through m_14167_, never below 1. The conversion to radians comes
            // only after.
            int sections = Math.max(1, Mth.m_14167_(difference / 5f));
            startAngle = (float)Math.toRadians(startAngle);
            endAngle = (float)Math.toRadians(endAngle);
            difference = endAngle - startAngle;
            for (int i = 0;i<sections;i++){
                float fromAngle = startAngle + (float)i/sections * difference;
                float toAngle = startAngle + (float)(i + 1)/sections * difference;
                buffer.m_252986_(matrix, x + radiusOut * (float)Math.cos(fromAngle), y + radiusOut * (float)Math.sin(fromAngle), zOffset).m_193479_(color.rgba()).m_5752_();
                buffer.m_252986_(matrix, x + radiusIn * (float)Math.cos(fromAngle), y + radiusIn * (float)Math.sin(fromAngle), zOffset).m_193479_(color.rgba()).m_5752_();
                buffer.m_252986_(matrix, x + radiusIn * (float)Math.cos(toAngle), y + radiusIn * (float)Math.sin(toAngle), zOffset).m_193479_(color.rgba()).m_5752_();
                buffer.m_252986_(matrix, x + radiusOut * (float)Math.cos(toAngle), y + radiusOut * (float)Math.sin(toAngle), zOffset).m_193479_(color.rgba()).m_5752_();
            }
        }


        /**
         * Defaults to a no-op action and white text, so build needs only the text lines.
         */
        public static class Builder{

            private Runnable runnable = () -> {};
            private Color color =  Color.WHITE;

            public Builder execute(Runnable runnable){
                this.runnable = runnable;
                return this;
            }

            public Builder color(Color color) {
                this.color = color;
                return this;
            }

            public Option build(List<Component> components) {
                return new Option(components,runnable,color);
            }
        }
    }

    /**
     * Holds the position and radii from create plus the options in the order added; that order
     * fixes each option's segment, with the first centred straight below.
     */
    public static class Builder{
        private List<Option> children = new ArrayList<>();
        private float radiusIn;
        private float radiusOut;
        private int x;
        private int y;

        public Builder create(int x, int y, float radiusIn, float radiusOut) {
            this.x = x;
            this.y = y;
            this.radiusIn = radiusIn;
            this.radiusOut = radiusOut;
            return this;
        }

        public Builder addOption(Option option) {
            children.add(option);
            return this;
        }

        public TDERadialMenu build(){
            // The menu keeps this same list object, so options added after build also appear in
            // it.
            return new TDERadialMenu(x,y,radiusIn,radiusOut,children);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Option.Builder option() {
        return new Option.Builder();
    }
}
