/*
 * Widens isSameItemSameTags so that stacks which are variations of one another can count as the
 * same.
 */
package ru.dordalia.thedawnera.mixin;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.CapabilityProvider;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.dordalia.thedawnera.common.utils.TDEItemUtils;

@Mixin(ItemStack.class)
public abstract class MixinItemStack extends CapabilityProvider<ItemStack> {
    protected MixinItemStack(Class<ItemStack> baseClass) {
        super(baseClass);
    }

    @Inject(method = "isSameItemSameTags", at = @At(value = "RETURN"), cancellable = true)
    private static void _isSameItemTags(ItemStack pStack, ItemStack pOther, CallbackInfoReturnable<Boolean> cir) {
        // A true result is never overturned; only a false one between variations is reconsidered,
        // and it becomes true only when both stacks' variation-stripped tags pass m_128456_. The
        // return value is always set, even when unchanged.
        var result = cir.getReturnValue();
        if (!result && TDEItemUtils.isItemVariationOf(pStack,pOther)){
            var tagA = TDEItemUtils.getTagIgnoredVariation(pStack);
            var tagB = TDEItemUtils.getTagIgnoredVariation(pOther);
            result = tagA.m_128456_() && tagB.m_128456_();
        }
        cir.setReturnValue(result);
    }

}
