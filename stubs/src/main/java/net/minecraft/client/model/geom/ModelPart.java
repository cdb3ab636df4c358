// Stand-in for Minecraft 1.20.1's net.minecraft.client.model.geom.ModelPart: a bone with offset, rotation, scale and children; rendering draws nothing.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class ModelPart {
    /** x, y, z */
    public float f_104200_, f_104201_, f_104202_;
    /** xRot, yRot, zRot (radians) */
    public float f_104203_, f_104204_, f_104205_;
    /** xScale, yScale, zScale */
    public float f_233553_ = 1, f_233554_ = 1, f_233555_ = 1;
    /** visible */
    public boolean f_104207_ = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    /** translateAndRotate */
    public void m_104299_(PoseStack poseStack) {
        poseStack.m_252880_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
        if (f_233553_ != 1 || f_233554_ != 1 || f_233555_ != 1) {
            poseStack.m_85841_(f_233553_, f_233554_, f_233555_);
        }
    }

    /** offsetPos */
    public void m_252854_(Vector3f offset) {
        f_104200_ += offset.x();
        f_104201_ += offset.y();
        f_104202_ += offset.z();
    }

    /** offsetRotation */
    public void m_252899_(Vector3f offset) {
        f_104203_ += offset.x();
        f_104204_ += offset.y();
        f_104205_ += offset.z();
    }

    /** A box of the part (geometry is not kept). */
    public static class Cube {
    }
}
