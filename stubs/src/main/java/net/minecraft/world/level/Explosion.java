// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.Explosion: an explosion at a point (with Forge's getPosition).
package net.minecraft.world.level;

import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Vec3 position;

    public Explosion(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    public Vec3 getPosition() { return position; }
}
