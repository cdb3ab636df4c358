// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.MobCategory: spawn categories, extensible at run time as Forge's create allows.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain class rather than the game's enum, so a switch statement or an EnumMap cannot take it.
 */
public final class MobCategory {
    private static final List<MobCategory> VALUES = new ArrayList<>();

    public static final MobCategory MONSTER = create("MONSTER", "monster", 70, false, false, 128);
    public static final MobCategory CREATURE = create("CREATURE", "creature", 10, true, true, 128);
    public static final MobCategory AMBIENT = create("AMBIENT", "ambient", 15, true, false, 128);
    public static final MobCategory AXOLOTLS = create("AXOLOTLS", "axolotls", 5, true, false, 128);
    public static final MobCategory UNDERGROUND_WATER_CREATURE = create("UNDERGROUND_WATER_CREATURE", "underground_water_creature", 5, true, false, 128);
    public static final MobCategory WATER_CREATURE = create("WATER_CREATURE", "water_creature", 5, true, false, 128);
    public static final MobCategory WATER_AMBIENT = create("WATER_AMBIENT", "water_ambient", 20, true, false, 64);
    public static final MobCategory MISC = create("MISC", "misc", -1, true, true, 128);

    private final String enumName;
    private final int ordinal;
    private final String name;
    private final int max;
    private final boolean isFriendly;
    private final boolean isPersistent;
    private final int despawnDistance;
    private final int noDespawnDistance = 32;

    private MobCategory(String enumName, int ordinal, String name, int max, boolean isFriendly, boolean isPersistent, int despawnDistance) {
        this.enumName = enumName;
        this.ordinal = ordinal;
        this.name = name;
        this.max = max;
        this.isFriendly = isFriendly;
        this.isPersistent = isPersistent;
        this.despawnDistance = despawnDistance;
    }

    /** Forge's extension point: adds a new category (or returns the one of that name). */
    public static synchronized MobCategory create(String enumName, String name, int max, boolean isFriendly, boolean isPersistent, int despawnDistance) {
        for (MobCategory c : VALUES) {
            if (c.enumName.equals(enumName)) {
                return c;
            }
        }
        MobCategory category = new MobCategory(enumName, VALUES.size(), name, max, isFriendly, isPersistent, despawnDistance);
        VALUES.add(category);
        return category;
    }

    public static MobCategory[] values() {
        return VALUES.toArray(new MobCategory[0]);
    }

    public String name() {
        return enumName;
    }

    public int ordinal() {
        return ordinal;
    }

    public int m_21608_() {
        return max;
    }

    public int m_21611_() {
        return despawnDistance;
    }

    @Override
    public String toString() {
        return enumName;
    }
}
