// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageTypes: keys of the vanilla damage types.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
    ResourceKey<DamageType> f_268612_ = key("fall");
    ResourceKey<DamageType> f_268722_ = key("drown");
    ResourceKey<DamageType> f_268441_ = key("dry_out");
    ResourceKey<DamageType> f_268724_ = key("generic");
    ResourceKey<DamageType> f_268515_ = key("magic");
    ResourceKey<DamageType> f_268530_ = key("indirect_magic");
    ResourceKey<DamageType> f_268464_ = key("player_attack");
    ResourceKey<DamageType> f_268566_ = key("mob_attack");
    ResourceKey<DamageType> f_268670_ = key("sweet_berry_bush");
    ResourceKey<DamageType> f_268739_ = key("thrown");

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(name));
    }
}
