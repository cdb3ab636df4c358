// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.animal.Chicken: an animal bred with seeds.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Only the food test and the offspring are modelled here; Minecraft's chicken also lays eggs on a
 * timer.
 */
public class Chicken extends Animal {
    public Chicken(EntityType<? extends Chicken> type, Level level) {
        super(type, level);
    }

    @Override
    // mixin target: isFood
    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.f_42404_) || stack.m_150930_(Items.f_42578_) || stack.m_150930_(Items.f_42577_) || stack.m_150930_(Items.f_42733_);
    }

    @Override
    public Chicken m_142606_(ServerLevel level, AgeableMob partner) {
        return EntityType.f_20555_.m_20615_(level);
    }
}
