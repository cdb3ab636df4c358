/*
 * A MobBucketItem for TDEEntities.DIPLOCAULUS; Fluids.f_76193_ and SoundEvents.f_11779_ are passed
 * as suppliers, and its Properties get m_41487_(1).
 */
package ru.dordalia.thedawnera.common.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.MobBucketItem;
import net.minecraft.world.level.material.Fluids;

import ru.dordalia.thedawnera.common.entity.TDEEntities;

public class ItemDiplocaulusBucket extends MobBucketItem {

    public ItemDiplocaulusBucket() {
        super(TDEEntities.DIPLOCAULUS, () -> Fluids.f_76193_, () -> SoundEvents.f_11779_, new Properties().m_41487_(1));
    }
}
