package ru.dordalia.thedawnera.mixin;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.NameTagItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.dordalia.thedawnera.common.advancement.TDEAdvancementCriteria;

@Mixin(NameTagItem.class)
public abstract class MixinNameTag extends Item {

    public MixinNameTag(Properties pProperties) {
        super(pProperties);
    }

    /**
     * Runs at every return, but only results that consumed the action count. Only server-side players fire the
     * criterion, so client-side calls never trigger it. The return value is left untouched.
     */
    @Inject(method = "interactLivingEntity", at = @At(value = "RETURN"), cancellable = true)
    public void onRename(ItemStack pStack, Player pPlayer, LivingEntity pInteractionTarget, InteractionHand pUsedHand, CallbackInfoReturnable<InteractionResult> cir) {
        if (pPlayer instanceof ServerPlayer serverPlayer && cir.getReturnValue().m_19077_()){
            TDEAdvancementCriteria.NAME_MOB.trigger(serverPlayer, pInteractionTarget);
        }
    }

}
