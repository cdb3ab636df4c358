// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.NameTagItem: renames a mob.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

public class NameTagItem extends Item {
    public NameTagItem(Properties properties) {
        super(properties);
    }

    // mixin target: interactLivingEntity
    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (stack.m_41788_() && !(target instanceof Player)) {
            if (!player.m_9236_().f_46443_ && target.m_6084_()) {
                target.m_6593_(stack.m_41786_());
                if (target instanceof Mob mob) mob.m_21530_();
                stack.m_41774_(1);
            }
            return InteractionResult.m_19078_(player.m_9236_().f_46443_);
        }
        return InteractionResult.PASS;
    }
}
