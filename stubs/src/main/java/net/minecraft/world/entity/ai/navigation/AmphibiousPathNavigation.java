// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation: navigation on land and in water.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class AmphibiousPathNavigation extends PathNavigation {
    public AmphibiousPathNavigation(PathfinderMob mob, Level level) {
        super(mob, level);
    }
}
