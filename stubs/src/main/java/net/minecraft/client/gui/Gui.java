// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.Gui (as Forge's ForgeGui runs it): each HUD overlay in order, with Forge's Pre/Post overlay events; drawing does nothing.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;

public class Gui {
    protected final Minecraft f_92986_;

    public Gui(Minecraft minecraft) {
        this.f_92986_ = minecraft;
    }

    /** render: a cancelled Pre skips that overlay and its Post */
    public void m_280421_(GuiGraphics graphics, float partialTick) {
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(f_92986_.m_91268_(), graphics, partialTick, overlay.type()))) continue;
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(f_92986_.m_91268_(), graphics, partialTick, overlay.type()));
        }
    }
}
