/*
 * Extends the fish-egg block so that using it while holding a bowl turns the whole block into a
 * bowl-of-roe item. The bowl path runs only when a bowl-of-roe supplier was passed to the
 * constructor. For any other held item, or when no supplier was given, the click goes to the
 * fish-egg block's normal handling.
 */
package ru.dordalia.thedawnera.common.block.eggs;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import ru.dordalia.thedawnera.common.block.BlockShapeBuilder;
import ru.dordalia.thedawnera.common.utils.TDEUtils;

public class TDEBlockRoe extends TDEBlockFishEgg {

    /**
     * Stays null when the block is built through either constructor without a bowl item, which
     * turns the bowl interaction off for that block.
     */
    private Supplier<Item> bowlWithRoeItem;

    public TDEBlockRoe(BlockBehaviour.Properties properties, Supplier<? extends EntityType<? extends AgeableMob>> toHatch, BlockShapeBuilder shapeBuilder, int maxHatchLevel, int maxEggs, Supplier<Item> bowlWithRoeItem) {
        super(properties, toHatch, shapeBuilder, maxHatchLevel, maxEggs);
        this.bowlWithRoeItem = bowlWithRoeItem;
    }

    public TDEBlockRoe(BlockBehaviour.Properties properties, Supplier<? extends EntityType<? extends AgeableMob>> toHatch, BlockShapeBuilder shapeBuilder, int maxHatchLevel, int maxEggs) {
        super(properties, toHatch, shapeBuilder, maxHatchLevel, maxEggs);
    }

    public TDEBlockRoe(Supplier<? extends EntityType<? extends AgeableMob>> toHatch, BlockShapeBuilder shapeBuilder, int maxHatchLevel, int maxEggs, Supplier<Item> bowlWithRoeItem) {
        super(toHatch, shapeBuilder, maxHatchLevel, maxEggs);
        this.bowlWithRoeItem = bowlWithRoeItem;
    }

    public TDEBlockRoe(Supplier<? extends EntityType<? extends AgeableMob>> toHatch, BlockShapeBuilder shapeBuilder, int maxHatchLevel, int maxEggs) {
        super(toHatch, shapeBuilder, maxHatchLevel, maxEggs);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // This null check is what lets the bowl-less constructors share this class.
        if (bowlWithRoeItem != null) {
            ItemStack itemStack = player.m_21120_(hand);
            if (itemStack.m_150930_(Items.f_42399_)) {
                // Creative-mode players keep their bowl, while all other players lose one bowl
                // from the held stack.
                if (!player.m_150110_().f_35937_) itemStack.m_41774_(1);
                TDEUtils.giveItem(bowlWithRoeItem.get().m_7968_(), player);
                // Passing false removes the block without dropping its own loot, so the bowl of
                // roe is the only yield.
                level.m_46961_(pos, false);
                // Returning CONSUME ends the interaction here, so the parent's use handling never
                // runs for a bowl click.
                return InteractionResult.CONSUME;
            }
        }
        return super.m_6227_(state, level, pos, player, hand, hitResult);
    }
}
