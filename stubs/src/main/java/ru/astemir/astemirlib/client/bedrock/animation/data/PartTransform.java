// Replaces astemirlib's ru.astemir.astemirlib.client.bedrock.animation.data.PartTransform (written from the mod's calls).
package ru.astemir.astemirlib.client.bedrock.animation.data;

import ru.astemir.astemirlib.common.math.AVector3f;

/**
 * The custom transform of one bone, added on top of its animation: position in model pixels,
 * rotation in degrees, scale, and a look direction (yaw, pitch in degrees).
 */
public class PartTransform {
    private AVector3f customPosition = new AVector3f(0f, 0f, 0f);
    private AVector3f customRotation = new AVector3f(0f, 0f, 0f);
    private AVector3f customScale = new AVector3f(1f, 1f, 1f);
    private float lookYaw;
    private float lookPitch;

    public AVector3f getCustomPosition() { return customPosition; }
    public AVector3f getCustomRotation() { return customRotation; }
    public AVector3f getCustomScale() { return customScale; }
    public float getLookYaw() { return lookYaw; }
    public float getLookPitch() { return lookPitch; }

    public void setCustomPosition(AVector3f v) { customPosition = new AVector3f(v.x, v.y, v.z); }
    public void setCustomRotation(AVector3f v) { customRotation = new AVector3f(v.x, v.y, v.z); }
    public void setCustomScale(AVector3f v) { customScale = new AVector3f(v.x, v.y, v.z); }
    public void setCustomPosition(float x, float y, float z) { customPosition = new AVector3f(x, y, z); }
    public void setCustomRotation(float x, float y, float z) { customRotation = new AVector3f(x, y, z); }
    public void setCustomScale(float x, float y, float z) { customScale = new AVector3f(x, y, z); }

    public void setLookAt(float yaw, float pitch) {
        this.lookYaw = yaw;
        this.lookPitch = pitch;
    }
}
