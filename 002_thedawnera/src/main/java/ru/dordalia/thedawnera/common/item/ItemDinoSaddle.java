/*
 * A saddle item used on a living entity: it places a new stack of the same item in slot 0 of a
 * matching BaseAnimal's inventory. The animal must pass canBeEquipped, must not be saddled, must
 * be saddleable, and the player must pass m_21830_. The inventory write, the game event and the
 * shrinking of the held stack happen only when the player's level has f_46443_ false. Both sides
 * return m_19078_.
 */
package ru.dordalia.thedawnera.common.item;

import java.util.function.Supplier;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gameevent.GameEvent;

import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

public class ItemDinoSaddle extends Item {

    private Supplier<? extends EntityType> entityType;

    public ItemDinoSaddle(Properties properties, Supplier<? extends EntityType> entityType) {
        super(properties.m_41487_(1));
        this.entityType = entityType;
    }

    @Override
    public InteractionResult m_6880_(ItemStack itemStack, Player player, LivingEntity livingEntity, InteractionHand hand) {
        if (entityType.get() == livingEntity.m_6095_() && canBeEquipped(livingEntity)){
            BaseAnimal baseAnimal = (BaseAnimal)livingEntity;
            if (!baseAnimal.isSaddled() && baseAnimal.isSaddleable() && baseAnimal.m_21830_(player)){
                if (!player.m_9236_().f_46443_) {
                    // Builds a new stack from itemStack.m_41720_(), so nothing beyond the item
                    // itself is carried over from the held stack.
                    baseAnimal.getInventory().m_6836_(0, new ItemStack(itemStack.m_41720_()));
                    livingEntity.m_9236_().m_220400_(livingEntity, GameEvent.f_157811_, livingEntity.m_20182_());
                    // Unlike ItemDinoArmor, this shrink does not check the player's m_150110_()
                    // flag.
                    itemStack.m_41774_(1);
                }
                return InteractionResult.m_19078_(player.m_9236_().f_46443_);
            }
        }
        return InteractionResult.PASS;
    }

    public boolean canBeEquipped(LivingEntity livingEntity){
        return livingEntity instanceof BaseAnimal && livingEntity.m_6084_() && entityType.get().equals(livingEntity.m_6095_());
    }
}
