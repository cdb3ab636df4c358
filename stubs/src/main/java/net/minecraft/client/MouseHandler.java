// Stand-in for Minecraft 1.20.1's net.minecraft.client.MouseHandler: cursor position, accumulated turn, button presses to screens and key mappings.
package net.minecraft.client;

import com.mojang.blaze3d.Blaze3D;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.util.SmoothDouble;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

public class MouseHandler {
    private final Minecraft f_91503_;
    private double f_91507_;
    private double f_91508_;
    private boolean f_91520_;
    private final SmoothDouble f_91514_ = new SmoothDouble();
    private final SmoothDouble f_91515_ = new SmoothDouble();
    private double f_91516_;
    private double f_91517_;
    private double f_91519_ = Double.MIN_VALUE;

    public MouseHandler(Minecraft minecraft) {
        this.f_91503_ = minecraft;
    }

    /** onPress: a button press or release (action 1/0) at the current cursor */
    public void m_91530_(long window, int button, int action, int mods) {
        // The window handle is ignored here, unlike the game, which only acts on button events
        // from its own window.
        if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, action, mods))) return;
        handlePress(button, action);
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Post(button, action, mods));
    }

    private void handlePress(int button, int action) {
        boolean pressed = action == 1;
        var screen = f_91503_.f_91080_;
        if (screen != null) {
            double x = m_91589_() * f_91503_.m_91268_().m_85445_() / f_91503_.m_91268_().m_85441_();
            double y = m_91594_() * f_91503_.m_91268_().m_85446_() / f_91503_.m_91268_().m_85442_();
            if (pressed) screen.m_6375_(x, y, button);
            else screen.m_6348_(x, y, button);
            return;
        }
        // Grabbing here only sets the flag. The game's grabMouse also checks that the window is
        // active, hides and centres the cursor, and skips the next move.
        if (pressed && !f_91520_) m_91601_();
        InputConstants.Key key = InputConstants.Type.MOUSE.m_84895_(button);
        KeyMapping.m_90837_(key, pressed);
        if (pressed) KeyMapping.m_90835_(key);
    }

    /** onMove: the cursor moved to (x, y) in window pixels */
    public void m_91561_(long window, double x, double y) {
        // Unlike the game, this does not check the window handle, does not pass the move to an
        // open screen, and does not turn the player, so the turn waits for m_91523_.
        if (f_91520_ && f_91503_.m_91302_()) {
            f_91516_ += x - f_91507_;
            f_91517_ += y - f_91508_;
        }
        f_91507_ = x;
        f_91508_ = y;
    }

    // mixin target: turnPlayer
    public void m_91523_() {
        double now = Blaze3D.m_83640_();
        f_91519_ = now;
        if (m_91600_() && f_91503_.m_91302_()) {
            double s = f_91503_.f_91066_.m_231964_().m_231551_() * 0.6 + 0.2;
            double k = s * s * s * 8.0; // ordinary turning speed (a vanilla spyglass's slower scope turning is not modelled)
            // The cinematic smooth-camera option is never read here, and the two SmoothDouble
            // filters are only reset. The game smooths the turn through them when that option is
            // on.
            f_91514_.m_14236_();
            f_91515_.m_14236_();
            double dx = f_91516_ * k;
            double dy = f_91517_ * k;
            f_91516_ = 0;
            f_91517_ = 0;
            int invert = f_91503_.f_91066_.m_231820_().m_231551_() ? -1 : 1;
            f_91503_.m_91301_().m_120565_(dx, dy);
            if (f_91503_.f_91074_ != null) {
                f_91503_.f_91074_.m_19884_(dx, dy * invert);
            }
        } else {
            f_91516_ = 0;
            f_91517_ = 0;
        }
    }

    /** isMouseGrabbed */
    public boolean m_91600_() { return f_91520_; }

    /** grabMouse */
    public void m_91601_() { f_91520_ = true; }

    /** releaseMouse */
    public void m_91602_() { f_91520_ = false; }

    /** xpos */
    public double m_91589_() { return f_91507_; }

    /** ypos */
    public double m_91594_() { return f_91508_; }
}
