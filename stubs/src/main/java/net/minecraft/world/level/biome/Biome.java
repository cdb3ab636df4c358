// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.biome.Biome: a biome with its mob spawn settings
// (Forge's biome modifiers replace these through setMobSettings).
package net.minecraft.world.level.biome;

public class Biome {
    private MobSpawnSettings mobSettings;

    public Biome(MobSpawnSettings mobSettings) {
        this.mobSettings = mobSettings;
    }

    public MobSpawnSettings m_96442_() { return mobSettings; }

    /** Forge's ModifiableBiomeInfo hands the modified settings back through this. */
    public void setMobSettings(MobSpawnSettings settings) { this.mobSettings = settings; }
}
