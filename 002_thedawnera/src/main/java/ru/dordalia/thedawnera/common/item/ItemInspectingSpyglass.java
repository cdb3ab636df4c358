package ru.dordalia.thedawnera.common.item;

import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Used like a spyglass: while it is the player's use item, the client zooms in and draws the scope
 * with the looked-at mob's info (InspectingSpyGlassRenderer, ClientEventListenerMisc.onFov).
 */
public class ItemInspectingSpyglass extends Item {

    public ItemInspectingSpyglass() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    /**
     * Looking lasts at most 1200 ticks per use, as with the vanilla spyglass.
     */
    @Override
    public int m_8105_(ItemStack itemStack) {
        return 1200;
    }

    @Override
    public UseAnim m_6164_(ItemStack itemStack) {
        return UseAnim.SPYGLASS;
    }
}
