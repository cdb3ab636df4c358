// Stand-in for Minecraft 1.20.1's net.minecraft.client.Camera: position, rotation and the move/zoom maths (move and getMaxZoom public).
package net.minecraft.client;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class Camera {
    private BlockGetter level;
    private boolean detached;
    private Vec3 position = new Vec3(0, 0, 0);
    private float yRot;
    private float xRot;
    private final Quaternionf rotation = new Quaternionf();
    private final Vector3f forwards = new Vector3f(0, 0, 1);
    private final Vector3f up = new Vector3f(0, 1, 0);
    private final Vector3f left = new Vector3f(1, 0, 0);

    /** setup: at the entity's eyes; when detached, pulled back as far as the blocks allow (4 blocks at most) */
    public void m_90575_(BlockGetter level, Entity entity, boolean detached, boolean mirrored, float partialTick) {
        this.level = level;
        this.detached = detached;
        m_90572_(entity.m_146908_(), entity.m_146909_());
        m_90584_(entity.m_20299_(partialTick));
        if (detached) {
            if (mirrored) m_90572_(yRot + 180, -xRot);
            m_90568_(-m_90566_(4.0), 0, 0);
        }
    }

    /** setRotation */
    public void m_90572_(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
        rotation.rotationYXZ(-yRot * ((float) Math.PI / 180F), xRot * ((float) Math.PI / 180F), 0);
        forwards.set(0, 0, 1).rotate(rotation);
        up.set(0, 1, 0).rotate(rotation);
        left.set(1, 0, 0).rotate(rotation);
    }

    /** Forge: setAnglesInternal (after ViewportEvent.ComputeCameraAngles) */
    public void setAnglesInternal(float yaw, float pitch) {
        m_90572_(yaw, pitch);
    }

    /** setPosition */
    public void m_90584_(Vec3 pos) {
        this.position = pos;
    }

    /** move: along the view (forwards), up and left vectors */
    public void m_90568_(double forward, double upward, double sideways) {
        m_90584_(new Vec3(
                position.f_82479_ + forwards.x() * forward + up.x() * upward + left.x() * sideways,
                position.f_82480_ + forwards.y() * forward + up.y() * upward + left.y() * sideways,
                position.f_82481_ + forwards.z() * forward + up.z() * upward + left.z() * sideways));
    }

    /** getMaxZoom: the distance behind the camera, up to maxZoom, before the first block with a shape (fluids have none; sampled every 0.1 block) */
    public double m_90566_(double maxZoom) {
        if (level == null) return maxZoom;
        for (double d = 0.1; d < maxZoom; d += 0.1) {
            double x = position.f_82479_ - forwards.x() * d;
            double y = position.f_82480_ - forwards.y() * d;
            double z = position.f_82481_ - forwards.z() * d;
            BlockPos pos = BlockPos.m_274561_(x, y, z);
            if (!level.m_8055_(pos).m_60812_(level, pos).m_83281_()) return Math.max(0, d - 0.1);
        }
        return maxZoom;
    }

    /** getPosition */
    public Vec3 m_90583_() { return position; }

    /** getXRot */
    public float m_90589_() { return xRot; }

    /** getYRot */
    public float m_90590_() { return yRot; }

    /** isDetached */
    public boolean m_90594_() { return detached; }
}
