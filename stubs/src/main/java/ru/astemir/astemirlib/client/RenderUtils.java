// Replaces astemirlib's ru.astemir.astemirlib.client.RenderUtils (written from the mod's calls).
package ru.astemir.astemirlib.client;

import org.joml.Quaternionf;

import com.mojang.blaze3d.vertex.PoseStack;

public final class RenderUtils {
    private RenderUtils() {}

    /** A new pose stack whose current pose is a copy of the given one. */
    public static PoseStack fromPose(PoseStack.Pose pose) {
        PoseStack stack = new PoseStack();
        stack.m_85850_().m_252922_().set(pose.m_252922_());
        stack.m_85850_().m_252943_().set(pose.m_252943_());
        return stack;
    }

    /** Rotates about the point (x, y, z) instead of the origin. */
    public static void mulPoseCentered(PoseStack stack, Quaternionf rotation, float x, float y, float z) {
        stack.m_252880_(x, y, z);
        stack.m_252781_(rotation);
        stack.m_252880_(-x, -y, -z);
    }
}
