// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSources: makes damage sources from the level's damage-type registry.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final Registry<DamageType> damageTypes;
    private final java.util.Map<ResourceKey<DamageType>, DamageSource> plainSources = new java.util.HashMap<>();

    /** The vanilla types these sources use, with their message ids; added to the registry when the data lacks them. */
    private static final java.util.Map<ResourceKey<DamageType>, String> BUILT_IN = java.util.Map.of(
            DamageTypes.f_268612_, "fall", DamageTypes.f_268722_, "drown", DamageTypes.f_268441_, "dryout",
            DamageTypes.f_268724_, "generic", DamageTypes.f_268515_, "magic", DamageTypes.f_268530_, "indirectMagic",
            DamageTypes.f_268464_, "player", DamageTypes.f_268566_, "mob", DamageTypes.f_268670_, "sweetBerryBush",
            DamageTypes.f_268739_, "thrown");

    public DamageSources(RegistryAccess registryAccess) {
        this.damageTypes = registryAccess.m_175515_(Registries.f_268580_);
        // Minecraft's constructor only reads the registry, and a missing type throws when it
        // builds its cached sources.
        BUILT_IN.forEach((key, msgId) -> {
            if (damageTypes.m_203636_(key).isEmpty()) {
                Registry.m_194579_(damageTypes, key, new DamageType(msgId));
            }
        });
    }

    /** Sources without entities are made once, so callers may compare them by identity. */
    public DamageSource m_269079_(ResourceKey<DamageType> key) {
        // Every key is cached, unlike Minecraft, where this builds a new source on each call and
        // only the sources held in fields are shared.
        return plainSources.computeIfAbsent(key, k -> new DamageSource(damageTypes.m_246971_(k)));
    }

    private DamageSource source(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(damageTypes.m_246971_(key), direct, causing);
    }

    public DamageSource m_268989_() {
        return m_269079_(DamageTypes.f_268612_);
    }

    public DamageSource m_269063_() {
        return m_269079_(DamageTypes.f_268722_);
    }

    public DamageSource m_269483_() {
        return m_269079_(DamageTypes.f_268441_);
    }

    public DamageSource m_269555_() {
        return m_269079_(DamageTypes.f_268670_);
    }

    public DamageSource m_269425_() {
        return m_269079_(DamageTypes.f_268515_);
    }

    public DamageSource m_269104_(@Nullable Entity direct, @Nullable Entity causing) {
        return source(DamageTypes.f_268530_, direct, causing);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return source(DamageTypes.f_268566_, mob, mob);
    }

    public DamageSource m_269075_(Player player) {
        return source(DamageTypes.f_268464_, player, player);
    }

    public DamageSource m_269390_(Entity direct, @Nullable Entity causing) {
        return source(DamageTypes.f_268739_, direct, causing);
    }
}
