// Stand-in for Forge's net.minecraftforge.common.world.MobSpawnSettingsBuilder: a MobSpawnSettings.Builder that starts as a copy
// of existing settings.
package net.minecraftforge.common.world;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class MobSpawnSettingsBuilder extends MobSpawnSettings.Builder {
    public MobSpawnSettingsBuilder(MobSpawnSettings original) {
        for (MobCategory category : MobCategory.values()) {
            for (MobSpawnSettings.SpawnerData data : original.m_151798_(category).m_146338_()) {
                m_48376_(category, data);
            }
        }
    }
}
