// Stand-in for Minecraft 1.20.1's net.minecraft.client.KeyMapping: a named key binding with down state and queued clicks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyMapping implements Comparable<KeyMapping> {
    private static final Map<String, KeyMapping> ALL = new HashMap<>();
    private final String name;
    private final String category;
    private final InputConstants.Key key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.category = category;
        this.key = type.m_84895_(keyCode);
        ALL.put(name, this);
    }

    /** click: a press of the key counts once for every mapping bound to it */
    public static void m_90835_(InputConstants.Key key) {
        for (KeyMapping mapping : bound(key)) mapping.clickCount++;
    }

    /** set: the down state of every mapping bound to the key */
    public static void m_90837_(InputConstants.Key key, boolean down) {
        for (KeyMapping mapping : bound(key)) mapping.m_7249_(down);
    }

    /** releaseAll */
    public static void m_90862_() {
        for (KeyMapping mapping : ALL.values()) mapping.m_7249_(false);
    }

    private static List<KeyMapping> bound(InputConstants.Key key) {
        List<KeyMapping> list = new ArrayList<>();
        for (KeyMapping mapping : ALL.values()) if (mapping.key.equals(key)) list.add(mapping);
        return list;
    }

    /** isDown */
    public boolean m_90857_() { return isDown; }

    /** setDown */
    public void m_7249_(boolean down) { this.isDown = down; }

    /** consumeClick */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** Forge: getKey */
    public InputConstants.Key getKey() { return key; }

    @Override
    public int compareTo(KeyMapping o) {
        int c = category.compareTo(o.category);
        return c != 0 ? c : name.compareTo(o.name);
    }
}
