/*
 * A dinosaur armor item used on a living entity: it moves one item from the held stack into slot 1
 * of a BaseAnimal's inventory. That happens only when the entity's type matches the configured
 * type, canBeEquipped passes, the player passes m_21830_, and the animal is not already armored.
 * The armor value is stored only to be read back through getProtection.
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
import net.minecraftforge.registries.RegistryObject;

import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

public class ItemDinoArmor extends Item {

    /**
     * Resolved with get() on every check rather than once at construction.
     */
    private Supplier<? extends EntityType> entityType;
    private int armor;

    public ItemDinoArmor(Properties properties, RegistryObject<? extends EntityType> entityType, int armor) {
        super(properties.m_41487_(1));
        this.entityType = entityType;
        this.armor = armor;
    }

    @Override
    public InteractionResult m_6880_(ItemStack itemStack, Player player, LivingEntity livingEntity, InteractionHand hand) {
        // Once canBeEquipped has passed, the instanceof test it contains makes the cast to
        // BaseAnimal below succeed.
        if (entityType.get() == livingEntity.m_6095_() && canBeEquipped(livingEntity)){
            BaseAnimal baseAnimal = (BaseAnimal) livingEntity;
            if (baseAnimal.m_21830_(player) && !baseAnimal.isArmored()){
                // Runs on whichever side the interaction is handled, unlike ItemDinoSaddle, which
                // changes the inventory only when f_46443_ is false.
                baseAnimal.getInventory().m_6836_(1, itemStack.m_255036_(1));
                livingEntity.m_9236_().m_220400_(livingEntity, GameEvent.f_157811_, livingEntity.m_20182_());
                // The held stack shrinks only when the player's m_150110_().f_35937_ flag is
                // false; otherwise the player keeps the item.
                if (!player.m_150110_().f_35937_) {
                    itemStack.m_41774_(1);
                }
                return InteractionResult.m_19078_(player.m_9236_().f_46443_);
            }
        }
        return InteractionResult.PASS;
    }

    public int getProtection(){
        return armor;
    }

    /**
     * Also requires m_6084_ to be true and m_6162_ to be false, so the second check rejects some
     * entities that ItemDinoSaddle would accept.
     */
    public boolean canBeEquipped(LivingEntity livingEntity){
        return livingEntity instanceof BaseAnimal && livingEntity.m_6084_() && entityType.get().equals(livingEntity.m_6095_()) && !livingEntity.m_6162_();
    }
}
