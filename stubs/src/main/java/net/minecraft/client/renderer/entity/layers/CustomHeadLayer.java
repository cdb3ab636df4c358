// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.layers.CustomHeadLayer: the head-item placement helper.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

public class CustomHeadLayer {
    /** translateToHead: the head item's placement is a drawing detail; the pose is left as it is */
    public static void m_174483_(PoseStack poseStack, boolean villagerHead) {
    }
}
