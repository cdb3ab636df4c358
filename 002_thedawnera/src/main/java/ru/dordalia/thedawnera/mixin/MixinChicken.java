/*
 * Makes chickens accept the mod's worm item as food, in addition to whatever the original isFood
 * check accepts.
 */
package ru.dordalia.thedawnera.mixin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.dordalia.thedawnera.common.item.TDEItems;

@Mixin(Chicken.class)
public abstract class MixinChicken extends Animal {

    protected MixinChicken(EntityType<? extends Animal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Inject(method = "isFood", at = @At(value = "HEAD"), cancellable = true)
    public void customFood(ItemStack pStack, CallbackInfoReturnable<Boolean> cir) {
        // Setting a return value at the head cancels the original method, so worms return true
        // without it running; any other stack falls through to the vanilla check untouched.
        if (pStack.m_150930_(TDEItems.WORM.get())) {
            cir.setReturnValue(true);
        }
    }

}
