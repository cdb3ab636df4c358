// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.item.ItemPropertyFunction: an item model property of a stack.
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ItemPropertyFunction {
    /** call */
    float m_141951_(ItemStack stack, ClientLevel level, LivingEntity entity, int seed);
}
