/*
 * Lets the mod's BaseAnimal entities veto instant mob effects applied to them.
 */
package ru.dordalia.thedawnera.mixin;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

@Mixin(MobEffect.class)
public abstract class MixinMobEffect {

    @Inject(method = "applyInstantenousEffect", at = @At("HEAD"), cancellable = true)
    public void onApplyInstant(Entity pSource, Entity pIndirectSource, LivingEntity pLivingEntity, int pAmplifier, double pHealth, CallbackInfo ci) {
        // The double cast is needed because the mixin class is not a MobEffect at compile time.
        // When applyInstantEffect returns false the original method is cancelled; other entities
        // always get the vanilla effect.
        if (pLivingEntity instanceof BaseAnimal<?> baseAnimal && !baseAnimal.applyInstantEffect((MobEffect) (Object)this, pSource, pIndirectSource, pLivingEntity)){
            ci.cancel();
        }
    }

}
