// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.FrameType: the advancement frame.
package net.minecraft.advancements;

public enum FrameType {
    TASK("task"), CHALLENGE("challenge"), GOAL("goal");

    private final String name;

    FrameType(String name) {
        this.name = name;
    }

    public String m_15402_() { return name; }

    public static FrameType m_15410_(String name) {
        for (FrameType t : values()) if (t.name.equals(name)) return t;
        throw new IllegalArgumentException("Unknown frame type '" + name + "'");
    }
}
