// Replaces astemirlib's ru.astemir.astemirlib.common.math.AVector3f (written from the mod's calls).
package ru.astemir.astemirlib.common.math;

import org.joml.Vector3f;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.world.phys.Vec3;

/** A mutable float 3-vector. Arithmetic returns new vectors; x, y and z can be set directly. */
public class AVector3f {
    public float x, y, z;

    public AVector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public AVector3f(double x, double y, double z) {
        this((float) x, (float) y, (float) z);
    }

    public static AVector3f from(Vec3 v) {
        return new AVector3f(v.f_82479_, v.f_82480_, v.f_82481_);
    }

    public static AVector3f from(Vec3i v) {
        return new AVector3f(v.m_123341_(), v.m_123342_(), v.m_123343_());
    }

    public static AVector3f from(Vector3f v) {
        return new AVector3f(v.x, v.y, v.z);
    }

    /** The unit look vector for a yaw and pitch in degrees (Minecraft's convention: yaw 0 faces +z). */
    public static AVector3f fromYawPitch(float yaw, float pitch) {
        float yr = MathUtils.rad(yaw), pr = MathUtils.rad(pitch);
        float cp = MathUtils.cos(pr);
        return new AVector3f(-MathUtils.sin(yr) * cp, -MathUtils.sin(pr), MathUtils.cos(yr) * cp);
    }

    public AVector3f add(float ax, float ay, float az) {
        return new AVector3f(x + ax, y + ay, z + az);
    }

    public AVector3f sub(AVector3f o) {
        return new AVector3f(x - o.x, y - o.y, z - o.z);
    }

    public AVector3f mul(float f) {
        return new AVector3f(x * f, y * f, z * f);
    }

    public AVector3f mul(float fx, float fy, float fz) {
        return new AVector3f(x * fx, y * fy, z * fz);
    }

    public float length() {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    /** The unit vector; a zero vector stays zero. */
    public AVector3f normalize() {
        float l = length();
        return l == 0 ? new AVector3f(0f, 0f, 0f) : mul(1f / l);
    }

    /** The unit vector pointing from this point to the other. */
    public AVector3f direction(AVector3f to) {
        return to.sub(this).normalize();
    }

    public AVector3f interpolate(AVector3f to, InterpolationType type, float t) {
        return new AVector3f(type.interpolate(x, to.x, t), type.interpolate(y, to.y, t), type.interpolate(z, to.z, t));
    }

    public Vec3 toVec3() {
        return new Vec3(x, y, z);
    }

    public Vec3i toVec3i() {
        return new Vec3i((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos toBlockPos() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
