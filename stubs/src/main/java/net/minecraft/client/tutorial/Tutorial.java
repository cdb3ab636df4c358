// Stand-in for Minecraft 1.20.1's net.minecraft.client.tutorial.Tutorial: the tutorial hints (none shown).
package net.minecraft.client.tutorial;

public class Tutorial {
    /** onMouse */
    public void m_120565_(double dx, double dy) {
    }
}
