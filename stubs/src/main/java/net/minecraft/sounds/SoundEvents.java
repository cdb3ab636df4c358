// Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundEvents: the vanilla sounds the mod names.
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11779_ = register("item.bucket.empty_axolotl");
    public static final SoundEvent f_11782_ = register("entity.axolotl.death");
    public static final SoundEvent f_11934_ = register("entity.generic.death");
    public static final SoundEvent f_11935_ = register("entity.generic.hurt");
    public static final SoundEvent f_11938_ = register("entity.generic.swim");
    public static final SoundEvent f_11973_ = register("item.armor.equip_generic");
    public static final SoundEvent f_12019_ = register("entity.item.pickup");
    public static final SoundEvent f_12034_ = register("entity.horse.saddle");
    public static final SoundEvent f_12328_ = register("entity.cod.hurt");
    public static final SoundEvent f_12330_ = register("entity.cod.death");
    public static final SoundEvent f_12386_ = register("entity.slime.squish_small");
    public static final SoundEvent f_12457_ = register("entity.generic.eat");
    public static final SoundEvent f_215685_ = register("block.frogspawn.hatch");
    public static final SoundEvent f_12321_ = register("entity.generic.splash");
    public static final SoundEvent f_12032_ = register("entity.generic.hurt");
    public static final SoundEvent f_11983_ = register("entity.generic.death");

    private static SoundEvent register(String name) {
        ResourceLocation id = new ResourceLocation(name);
        return Registry.m_122965_(BuiltInRegistries.f_256894_, id, SoundEvent.m_262824_(id));
    }
}
