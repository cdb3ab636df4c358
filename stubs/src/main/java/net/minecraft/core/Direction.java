// Stand-in for Minecraft 1.20.1's net.minecraft.core.Direction: the six block faces.
package net.minecraft.core;

import net.minecraft.util.RandomSource;

public enum Direction {
    DOWN(0, -1, 0, "down"),
    UP(0, 1, 0, "up"),
    NORTH(0, 0, -1, "north"),
    SOUTH(0, 0, 1, "south"),
    WEST(-1, 0, 0, "west"),
    EAST(1, 0, 0, "east");

    private final Vec3i normal;
    private final String name;

    Direction(int x, int y, int z, String name) {
        this.normal = new Vec3i(x, y, z);
        this.name = name;
    }

    public int m_122429_() { return normal.m_123341_(); }

    public int m_122430_() { return normal.m_123342_(); }

    public int m_122431_() { return normal.m_123343_(); }

    public Vec3i m_122436_() { return normal; }

    public String m_122433_() { return name; }

    public org.joml.Vector3f m_253071_() { return new org.joml.Vector3f(m_122429_(), m_122430_(), m_122431_()); }

    public Direction m_122424_() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    /** Clockwise around Y. */
    public Direction m_122427_() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public Direction m_122428_() { return m_122427_().m_122424_(); }

    public Axis m_122434_() {
        return normal.m_123341_() != 0 ? Axis.X : normal.m_123342_() != 0 ? Axis.Y : Axis.Z;
    }

    /** Horizontal index (S=0, W=1, N=2, E=3), -1 for up/down. */
    public int m_122416_() {
        return switch (this) {
            case SOUTH -> 0;
            case WEST -> 1;
            case NORTH -> 2;
            case EAST -> 3;
            default -> -1;
        };
    }

    public float m_122435_() { return (float) ((m_122416_() & 3) * 90); }

    public static Direction m_122364_(double yaw) {
        int i = (int) Math.floor(yaw / 90.0 + 0.5) & 3;
        return new Direction[]{SOUTH, WEST, NORTH, EAST}[i];
    }

    public static Direction m_122372_(double x, double y, double z) {
        Direction best = NORTH;
        // The search starts below every dot product, so a zero vector gives DOWN, the first
        // constant; Minecraft starts at Float.MIN_VALUE and returns NORTH for it.
        double bestDot = -Double.MAX_VALUE;
        for (Direction d : values()) {
            double dot = x * d.m_122429_() + y * d.m_122430_() + z * d.m_122431_();
            if (dot > bestDot) {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    public static Direction m_235672_(RandomSource random) {
        return values()[random.m_188503_(values().length)];
    }

    @Override
    public String toString() { return name; }

    public enum Axis {
        X, Y, Z;

        public boolean m_122478_() { return this != Y; }

        public boolean m_122479_() { return this == Y; }
    }

    public enum Plane {
        HORIZONTAL, VERTICAL
    }
}
