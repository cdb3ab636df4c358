// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.AbstractWidget: a rectangle with hover, click and focus handling; drawing is left to subclasses.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike the game's class, this one does not implement LayoutElement, so layouts cannot place or
 * resize it.
 */
public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry {
    /** WIDGETS_LOCATION */
    public static final ResourceLocation f_93617_ = new ResourceLocation("textures/gui/widgets.png");
    /** width */
    protected int f_93618_;
    /** height */
    protected int f_93619_;
    /**
     * The position is fixed at construction. In the game, a widget's setX, setY and setPosition
     * can move it after it is made.
     */
    private final int x;
    private final int y;
    private final Component message;
    /** isHovered */
    protected boolean f_93622_;
    /** active */
    public boolean f_93623_ = true;
    /** visible */
    public boolean f_93624_ = true;
    /** alpha */
    protected float f_93625_ = 1.0F;
    private boolean focused;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        f_93622_ = mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
        // No tooltip is updated after drawing. The game's render refreshes the widget's tooltip
        // each frame it is visible.
        m_87963_(graphics, mouseX, mouseY, partialTick);
    }

    /** renderWidget */
    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    /** renderScrollingString: drawing does nothing */
    protected static void m_280138_(GuiGraphics graphics, Font font, Component text, int minX, int minY, int maxX, int maxY, int color) {
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (f_93623_ && f_93624_ && m_7972_(button) && m_93680_(mouseX, mouseY)) {
            m_7435_(Minecraft.m_91087_().m_91106_());
            m_5716_(mouseX, mouseY);
            return true;
        }
        return false;
    }

    /** isValidClickButton */
    protected boolean m_7972_(int button) { return button == 0; }

    /** clicked */
    protected boolean m_93680_(double mouseX, double mouseY) {
        return f_93623_ && f_93624_ && mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
    }

    /** onClick */
    public void m_5716_(double mouseX, double mouseY) {}

    /** playDownSound: no sound engine */
    public void m_7435_(SoundManager soundManager) {}

    /** isHoveredOrFocused */
    public boolean m_198029_() { return f_93622_ || focused; }

    @Override
    public void m_93692_(boolean focused) { this.focused = focused; }

    @Override
    public boolean m_93696_() { return focused; }

    /** getX */
    public int m_252754_() { return x; }

    /** getY */
    public int m_252907_() { return y; }

    /** getWidth */
    public int m_5711_() { return f_93618_; }

    /** getHeight */
    public int m_93694_() { return f_93619_; }

    /** getMessage */
    public Component m_6035_() { return message; }

    @Override
    public final void m_142291_(NarrationElementOutput output) {
        m_168797_(output);
    }

    /** updateWidgetNarration */
    protected abstract void m_168797_(NarrationElementOutput output);
}
