/*
 * Builds the menu for a BaseAnimal's inventory: a saddle slot and an armor slot backed by the
 * animal's Container, then the player's 27-slot grid and 9-slot hotbar, giving 38 menu indices (0,
 * 1, 2–28, 29–37). The slot rules read live flags from the animal. m_6875_ ends the menu once the
 * animal, container or distance checks fail. m_7648_ routes shift-moved stacks between the two
 * sides using these index ranges.
 */
package ru.dordalia.thedawnera.common.menu;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.item.ItemDinoArmor;
import ru.dordalia.thedawnera.common.item.ItemDinoSaddle;

public class DinoInventoryMenu extends AbstractContainerMenu {
    /**
     * Shared by the two animal slots, the validity check, the shift-move logic and the close hook.
     */
    private final Container container;
    private final BaseAnimal baseAnimal;

    public DinoInventoryMenu(int containerId, Inventory playerInventory, Container inv, BaseAnimal baseAnimal) {
        super(TDEMenus.DINO_INVENTORY.get(), containerId);
        this.container = inv;
        this.baseAnimal = baseAnimal;
        // Called with the opening player; it is paired with m_5785_ in m_6877_ when the menu
        // closes.
        inv.m_5856_(playerInventory.f_35978_);

        this.m_38897_(new Slot(inv, 0, 8, 18) {
            public boolean m_5857_(ItemStack itemStack) {
                if (itemStack.m_41720_() instanceof ItemDinoSaddle dinoSaddle) {
                    // Four conditions must all hold: the saddle must match this animal via
                    // canBeEquipped, the slot must be empty so a second saddle cannot land on one,
                    // and the animal must be saddleable and require a saddle by its properties.
                    return dinoSaddle.canBeEquipped(baseAnimal) && !this.m_6657_() && baseAnimal.isSaddleable() && baseAnimal.getProperties().isRequiresSaddle();
                } else {
                    return false;
                }
            }

            // Uses the same two animal flags as m_5857_, so the slot is off entirely for animals
            // that take no saddle.
            public boolean m_6659_() {
                return baseAnimal.isSaddleable() && baseAnimal.getProperties().isRequiresSaddle();
            }
        });
        this.m_38897_(new Slot(inv, 1, 8, 36) {
            public boolean m_5857_(ItemStack itemStack) {
                if (itemStack.m_41720_() instanceof ItemDinoArmor dinoArmor) {
                    return dinoArmor.canBeEquipped(baseAnimal);
                } else {
                    return false;
                }
            }

            public boolean m_6659_() {
                // Off for animals whose m_6162_ is true and for kinds whose properties forbid
                // armor.
                return baseAnimal.getProperties().isCanWearArmor() && !baseAnimal.m_6162_();
            }

            public int m_6641_() {
                // Fixed at 1 for the armor slot, while the saddle slot keeps the inherited value
                // and relies on the emptiness check in its m_5857_.
                return 1;
            }
        });

        for(int i = 0; i < 3; ++i) {
            for(int j = 0; j < 9; ++j) {
                // Player indices 9–35 form the main grid, with y = 84 + i·18; for example, row i =
                // 1 and column j = 2 give index 20 at (44, 102).
                this.m_38897_(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 102 + i * 18 - 18));
            }
        }
        for(int k = 0; k < 9; ++k) {
            // Player indices 0–8 form the hotbar, one row at y = 142.
            this.m_38897_(new Slot(playerInventory, k, 8 + k * 18, 142));
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        // All four must hold: the animal reports no inventory change for this container, the
        // container's m_6542_ passes, the animal's m_6084_ is true, and m_20270_ to the player is
        // under 8.
        return !baseAnimal.hasInventoryChanged(this.container) && this.container.m_6542_(player) && baseAnimal.m_6084_() && baseAnimal.m_20270_(player) < 8.0F;
    }

    @Override
    public ItemStack m_7648_(Player player, int slotId) {
        ItemStack itemstack = ItemStack.f_41583_;
        // Returns a copy of the original stack, or empty when nothing moved; slot ids below the
        // container's m_6643_ size count as the animal side.
        Slot slot = this.f_38839_.get(slotId);
        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            itemstack = itemstack1.m_41777_();
            int i = this.container.m_6643_();
            if (slotId < i) {
                // An animal-side stack goes into menu indices from i to the end, for example 2..38
                // when the size is 2.
                if (!this.m_38903_(itemstack1, i, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if (this.m_38853_(1).m_5857_(itemstack1) && !this.m_38853_(1).m_6657_()) {
                if (!this.m_38903_(itemstack1, 1, 2, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (this.m_38853_(0).m_5857_(itemstack1)) {
                if (!this.m_38903_(itemstack1, 0, 1, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (i <= 2 || !this.m_38903_(itemstack1, 2, i, false)) {
                // With size 2, j = 29 and k = 38, so the hotbar (29–37) sends stacks to the grid
                // (2–28) and the grid sends them to the hotbar.
                int j = i + 27;
                int k = j + 9;
                if (slotId >= j && slotId < k) {
                    if (!this.m_38903_(itemstack1, i, j, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (slotId >= i && slotId < j) {
                    if (!this.m_38903_(itemstack1, j, k, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (!this.m_38903_(itemstack1, j, j, false)) {
                    return ItemStack.f_41583_;
                }

                // This branch returns empty after any merge and so skips the slot tidy-up below.
                return ItemStack.f_41583_;
            }

            // A fully moved slot is set to the empty stack; a partly moved one is only notified
            // through m_6654_.
            if (itemstack1.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }

        return itemstack;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        this.container.m_5785_(player);
    }
}
