// Stand-in for Minecraft 1.20.1's net.minecraft.client.model.geom.ModelPart: a bone with offset, rotation, scale and children; rendering draws nothing.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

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

    /** getChild */
    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    /** hasChild */
    public boolean m_233562_(String name) { return children.containsKey(name); }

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

    /** copyFrom */
    public void m_104315_(ModelPart other) {
        f_104203_ = other.f_104203_;
        f_104204_ = other.f_104204_;
        f_104205_ = other.f_104205_;
        f_104200_ = other.f_104200_;
        f_104201_ = other.f_104201_;
        f_104202_ = other.f_104202_;
        f_233553_ = other.f_233553_;
        f_233554_ = other.f_233554_;
        f_233555_ = other.f_233555_;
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

    /** offsetScale */
    public void m_271808_(Vector3f offset) {
        f_233553_ += offset.x();
        f_233554_ += offset.y();
        f_233555_ += offset.z();
    }

    /** render: walks the visible bones with their transforms; draws nothing */
    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) {
        m_104301_(poseStack, consumer, packedLight, packedOverlay, 1, 1, 1, 1);
    }

    /** render with colour */
    public void m_104301_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, float r, float g, float b, float a) {
        if (!f_104207_ || cubes.isEmpty() && children.isEmpty()) return;
        poseStack.m_85836_();
        m_104299_(poseStack);
        for (ModelPart child : children.values()) child.m_104301_(poseStack, consumer, packedLight, packedOverlay, r, g, b, a);
        poseStack.m_85849_();
    }

    /** A box of the part (geometry is not kept). */
    public static class Cube {
    }
}
