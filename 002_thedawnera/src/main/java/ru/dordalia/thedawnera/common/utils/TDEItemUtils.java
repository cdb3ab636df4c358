/*
 * Marks item stacks as variations by storing a string under the "TDEVariation" key of their tag,
 * and compares stacks by that key. tagVariation builds the tag and itemWithVariation applies it.
 * The other methods read the key back, or strip it so that tags can be compared without it.
 */
package ru.dordalia.thedawnera.common.utils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class TDEItemUtils {

    /**
     * True only when both stacks are the same item and at least one of them carries the variation
     * key; two plain stacks of one item give false.
     */
    public static boolean isItemVariationOf(ItemStack mainStack, ItemStack anotherStack){
        if (mainStack.m_150930_(anotherStack.m_41720_())){
            if (isItemHasVariation(mainStack) || isItemHasVariation(anotherStack)){
                return true;
            }
        }
        return false;
    }

    public static boolean isItemHasVariation(ItemStack stack){
        if (stack.m_41782_()){
            CompoundTag compoundTag = stack.m_41783_();
            if (compoundTag.m_128441_("TDEVariation")){
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the stored string exactly, so id must have the form that tagVariation writes, such
     * as "a:b".
     */
    public static boolean isItemVariationId(ItemStack stack, String id){
        if (stack.m_41782_()){
            CompoundTag compoundTag = stack.m_41783_();
            if (compoundTag.m_128441_("TDEVariation")){
                String droppedFrom = compoundTag.m_128461_("TDEVariation");
                if (droppedFrom.equals(id)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A stack with no tag yields a new, empty tag.
     */
    public static CompoundTag getTagIgnoredVariation(ItemStack stack){
        if (stack.m_41782_()){
            CompoundTag copy = stack.m_41783_().m_6426_();
            if (copy.m_128441_("TDEVariation")){
                copy.m_128473_("TDEVariation");
            }
            return copy;
        }else{
            return new CompoundTag();
        }
    }

    public static ItemStack itemWithVariation(Item item, ResourceLocation identifier){
        ItemStack stack = item.m_7968_();
        stack.m_41751_(tagVariation(identifier));
        return stack;
    }

    public static CompoundTag tagVariation(ResourceLocation identifier){
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("TDEVariation", identifier.toString());
        return tag;
    }
}
