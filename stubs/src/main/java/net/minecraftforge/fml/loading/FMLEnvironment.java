// Stand-in for Forge's net.minecraftforge.fml.loading.FMLEnvironment: the dist this run plays as (set by ModLoader).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
