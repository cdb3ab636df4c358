// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.AbstractContainerMenu: a list of slots over containers,
// with the stack-moving helper quick-move uses, and the slot changes a server menu broadcasts.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    @Nullable
    private final MenuType<?> menuType;
    public final int f_38840_;
    private ItemStack carried = ItemStack.f_41583_;
    private final List<ItemStack> lastSlots = new ArrayList<>();
    @Nullable
    private BiConsumer<Integer, ItemStack> synchronizer;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public Slot m_38853_(int index) { return f_38839_.get(index); }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    public void m_6877_(Player player) {
        // The carried stack is always dropped; Minecraft's server menu puts it back into the
        // inventory of a living, connected player and drops it only otherwise.
        if (!carried.m_41619_()) {
            player.m_36176_(carried, false);
            carried = ItemStack.f_41583_;
        }
    }

    /** A click on a slot: QUICK_MOVE shift-moves the stack, PICKUP swaps/merges it with the carried stack. */
    public void m_150399_(int slotId, int button, ClickType type, Player player) {
        // Outside clicks, such as Minecraft's -999 drop id, do nothing, and only QUICK_MOVE and
        // PICKUP are handled; Minecraft also swaps, clones, throws, collects and drags.
        if (slotId < 0 || slotId >= f_38839_.size()) return;
        Slot slot = f_38839_.get(slotId);
        if (type == ClickType.QUICK_MOVE) {
            ItemStack moved = m_7648_(player, slotId);
            while (!moved.m_41619_() && ItemStack.m_41656_(slot.m_7993_(), moved)) moved = m_7648_(player, slotId);
        } else if (type == ClickType.PICKUP) {
            ItemStack inSlot = slot.m_7993_();
            if (carried.m_41619_()) {
                if (!inSlot.m_41619_() && slot.m_8010_(player)) carried = slot.m_6201_(button == 0 ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2);
            } else if (slot.m_5857_(carried)) {
                if (inSlot.m_41619_()) {
                    slot.m_269060_(carried.m_41620_(button == 0 ? carried.m_41613_() : 1));
                } else if (ItemStack.m_150942_(inSlot, carried)) {
                    int n = Math.min(button == 0 ? carried.m_41613_() : 1, slot.m_5866_(carried) - inSlot.m_41613_());
                    inSlot.m_41769_(n);
                    carried.m_41774_(n);
                    slot.m_6654_();
                } else if (carried.m_41613_() <= slot.m_5866_(carried)) {
                    slot.m_269060_(carried);
                    carried = inSlot;
                }
            }
        }
    }

    /** setSynchronizer: from now on each broadcast hands it the slots that changed since the last one; the first hands all. */
    public void m_150416_(BiConsumer<Integer, ItemStack> synchronizer) {
        this.synchronizer = synchronizer;
        lastSlots.clear();
    }

    /** broadcastChanges: each slot whose contents changed since the last broadcast goes to the synchronizer. */
    public void m_38946_() {
        // Only slots are compared; Minecraft also sends the carried stack and data values and
        // informs slot listeners.
        for (int i = 0; synchronizer != null && i < f_38839_.size(); i++) {
            ItemStack stack = f_38839_.get(i).m_7993_();
            if (i < lastSlots.size() && ItemStack.m_41728_(lastSlots.get(i), stack)) continue;
            if (i == lastSlots.size()) lastSlots.add(stack.m_41777_()); else lastSlots.set(i, stack.m_41777_());
            synchronizer.accept(i, stack.m_41777_());
        }
    }

    public ItemStack m_142621_() { return carried; }

    public void m_142503_(ItemStack stack) { carried = stack; }

    /** Merges the stack into slots [start, end), first onto matching stacks, then into empty slots. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_()) {
            for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                ItemStack there = slot.m_7993_();
                if (!there.m_41619_() && ItemStack.m_150942_(stack, there)) {
                    int total = there.m_41613_() + stack.m_41613_();
                    int max = slot.m_5866_(stack);
                    if (total <= max) {
                        stack.m_41764_(0);
                        there.m_41764_(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (there.m_41613_() < max) {
                        stack.m_41774_(max - there.m_41613_());
                        there.m_41764_(max);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        }
        if (!stack.m_41619_()) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    int max = slot.m_5866_(stack);
                    slot.m_269060_(stack.m_41620_(Math.min(stack.m_41613_(), max)));
                    slot.m_6654_();
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }
}
