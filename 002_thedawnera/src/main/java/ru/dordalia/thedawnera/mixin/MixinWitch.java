/*
 * After a witch's ranged attack has set the item on its thrown potion, this mixin replaces that
 * item when the target is an EntityDiplocaulus. A target without the amphibian madness effect is
 * hit with a custom dark-red potion that applies it. A target that already has the effect is hit
 * with one of two vanilla potions, chosen by a threshold on a value read from the target. Other
 * targets keep the vanilla potion.
 */
package ru.dordalia.thedawnera.mixin;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

import ru.astemir.astemirlib.common.math.Color;
import ru.dordalia.thedawnera.common.effect.TDEMobEffects;
import ru.dordalia.thedawnera.common.entity.content.water.EntityDiplocaulus;

@Mixin(Witch.class)
public abstract class MixinWitch extends Raider {

    protected MixinWitch(EntityType<? extends Raider> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The hook runs right after ThrownPotion.setItem, so any item set here overwrites the vanilla
     * choice. CAPTURE_FAILHARD makes a mismatch between these parameters and the method's locals
     * fail at injection time rather than pass silently.
     */
    @Inject(method = "performRangedAttack",at = @At(shift = At.Shift.AFTER,value = "INVOKE", target = "Lnet/minecraft/world/entity/projectile/ThrownPotion;setItem(Lnet/minecraft/world/item/ItemStack;)V"), cancellable = true,locals = LocalCapture.CAPTURE_FAILHARD)
    public void customBehaviourPotion(LivingEntity livingEntity, float power, CallbackInfo ci, Vec3 vec3, double dx, double dy, double dz, double horizontalDist, Potion potion, ThrownPotion thrownPotion){
        if (livingEntity instanceof EntityDiplocaulus diplocaulus){
            // Drop the diplocaulus as a target after this throw
            m_6710_(null);
            // Only a target lacking the effect gets the effect potion, so a repeat throw at an
            // affected target falls to the other branch.
            if (!diplocaulus.m_21023_(TDEMobEffects.AMPHIBIAN_MADNESS.get())){
                // The duration 20*60 is 1200 ticks, which is 60 seconds at 20 ticks per second.
                // The amplifier is 0, meaning level I, and both the ambient and visible flags are
                // true.
                ItemStack itemStack = PotionUtils.m_43552_(new ItemStack(Items.f_42736_), List.of(new MobEffectInstance(TDEMobEffects.AMPHIBIAN_MADNESS.get(), 20*60, 0, true, true)));
                CompoundTag tag = itemStack.m_41784_();
                // Color(0.5, 0, 0, 1) is half-intensity red at full opacity. Its packed rgb is
                // stored under the tag key vanilla reads to tint a potion.
                tag.m_128405_("CustomPotionColor",new Color(0.5f,0,0,1.0f).rgb());
                itemStack.m_41751_(tag);
                thrownPotion.m_37446_(itemStack);
            }else{
                // Reassigning the captured local does not reach the target method. It is only used
                // to build the item just below.
                if (diplocaulus.m_21223_() <= 4){
                    potion = Potions.f_43623_;
                }else{
                    potion = Potions.f_43587_;
                }
                thrownPotion.m_37446_(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), potion));
            }
        }
    }

}
