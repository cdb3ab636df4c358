/*
 * Declares three damage-type keys under dawnera (fracture, bleeding and boomerang) and builds
 * DamageSource objects for them. Each factory resolves its key against the damage-type registry of
 * the given RegistryAccess, so the type must be present there when the factory is called.
 */
package ru.dordalia.thedawnera.common.misc;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;

public class TDEDamageTypes {

    public static final ResourceKey<DamageType> FRACTURE = ResourceKey.m_135785_(Registries.f_268580_,new ResourceLocation("dawnera","fracture"));
    public static final ResourceKey<DamageType> BLEEDING = ResourceKey.m_135785_(Registries.f_268580_,new ResourceLocation("dawnera","bleeding"));
    public static final ResourceKey<DamageType> BOOMERANG = ResourceKey.m_135785_(Registries.f_268580_,new ResourceLocation("dawnera","boomerang"));

    public static DamageSource causeFractureDamage(RegistryAccess reg, Entity attacker){
        // Optional.get() on the registry lookup throws NoSuchElementException when the access
        // holds no damage-type registry.
        return new DamageSource(reg.m_6632_(Registries.f_268580_).get().m_246971_(FRACTURE),attacker);
    }

    public static DamageSource causeBleedingDamage(RegistryAccess reg, Entity attacker){
        return new DamageSource(reg.m_6632_(Registries.f_268580_).get().m_246971_(BLEEDING),attacker);
    }

    public static DamageSource causeBoomerangDamage(RegistryAccess reg, Entity sender, Entity attacker){
        // The boomerang source takes two entities, sender first and attacker second, in that order
        // in the DamageSource constructor.
        return new DamageSource(reg.m_6632_(Registries.f_268580_).get().m_246971_(BOOMERANG),sender,attacker);
    }

}
