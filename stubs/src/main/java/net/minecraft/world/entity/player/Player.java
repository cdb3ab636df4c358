// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Player: inventory and held items, abilities, interaction with entities, messages, food.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    protected FoodData f_36097_ = new FoodData();
    /** The player's own menu (its slots are not modelled); f_36096_ equals it while no other menu is open. */
    public final AbstractContainerMenu f_36095_ = new AbstractContainerMenu(null, 0) {
        public boolean m_6875_(Player player) { return true; }

        public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
    };
    public AbstractContainerMenu f_36096_ = f_36095_;
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    private final String name;
    private final List<Component> receivedMessages = new ArrayList<>();
    /** Every experience point this player was given (levels are not modelled). */
    public int f_36079_;

    protected Player(Level level, BlockPos pos, float yRot, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        this.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0.0F);
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1).m_22266_(Attributes.f_22283_);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public FoodData m_36324_() {
        return f_36097_;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.m_41518_();
    }

    /** Besides moving, a living player touches the entities around it (item pickup). */
    @Override
    public void m_8107_() {
        super.m_8107_();
        if (m_6084_() && !m_5833_()) {
            for (Entity entity : m_9236_().m_6249_(this, m_20191_().m_82377_(1.0, 0.5, 1.0), e -> !e.m_213877_())) {
                entity.m_6123_(this);
            }
        }
    }

    @Override
    public boolean m_6673_(net.minecraft.world.damagesource.DamageSource source) {
        return super.m_6673_(source) || abilities.f_35934_;
    }

    @Override
    public ItemStack m_5584_(Level level, ItemStack food) {
        net.minecraft.world.food.FoodProperties properties = food.m_41720_().m_41473_();
        if (properties != null) {
            f_36097_.m_38707_(properties.m_38744_(), properties.m_38745_());
        }
        return super.m_5584_(level, food);
    }

    public void m_36246_(Stat<?> stat) {
        m_36222_(stat, 1);
    }

    /**
     * Totals are kept in a map here; Minecraft's Player.awardStat does nothing and leaves stat
     * tracking to ServerPlayer.
     */
    public void m_36222_(Stat<?> stat, int amount) {
        stats.merge(stat, amount, Integer::sum);
    }

    /** Every stat awarded to this player with its total. */
    public Map<Stat<?>, Integer> getAwardedStats() {
        return stats;
    }

    public boolean m_36341_() {
        return m_6144_();
    }

    public boolean m_36391_(boolean canAlwaysEat) {
        return !abilities.f_35934_ && (canAlwaysEat || f_36097_.m_38721_());
    }

    public abstract boolean m_5833_();

    public abstract boolean m_7500_();

    /** The arm of the main hand; the stand-in has no main-hand option, so it is the game's default, the right. */
    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public String getPlayerName() {
        return name;
    }

    // ---- held items live in the inventory
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    // ---- messages
    public void m_213846_(Component message) {
        receivedMessages.add(message);
    }

    public void m_5661_(Component message, boolean actionBar) {
        receivedMessages.add(message);
    }

    /** Every message this player was sent (chat and action bar), oldest first. */
    public List<Component> getReceivedMessages() {
        return receivedMessages;
    }

    // ---- interaction
    public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
        // A spectator always gets PASS here; Minecraft first opens the target's menu if the target
        // provides one.
        if (m_5833_()) {
            return InteractionResult.PASS;
        }
        ItemStack stack = m_21120_(hand);
        ItemStack copy = stack.m_41777_();
        InteractionResult result = entity.m_6096_(this, hand);
        if (result.m_19077_()) {
            if (abilities.f_35937_ && stack == m_21120_(hand) && stack.m_41613_() < copy.m_41613_()) {
                stack.m_41764_(copy.m_41613_());
            }
            return result;
        }
        // Minecraft runs the item interaction on the copy in creative mode; this stub always runs
        // it on the held stack, so that stack can shrink.
        if (!stack.m_41619_() && entity instanceof LivingEntity living) {
            InteractionResult itemResult = stack.m_41647_(this, living, hand);
            if (itemResult.m_19077_()) {
                if (stack.m_41619_() && !abilities.f_35937_) {
                    m_21008_(hand, ItemStack.f_41583_);
                }
                return itemResult;
            }
        }
        return InteractionResult.PASS;
    }

    public void m_5706_(Entity target) {
        // Only the attack-damage attribute counts here, with no attack-strength charge, critical
        // hit, sweep, knockback or enchantment bonus as in Minecraft.
        float damage = (float) m_21133_(Attributes.f_22281_);
        if (target.m_6469_(m_269291_().m_269075_(this), damage)) {
            m_21335_(target);
            ItemStack held = m_21205_();
            if (!m_9236_().f_46443_ && !held.m_41619_() && target instanceof LivingEntity living) {
                held.m_41640_(living, this);
                if (held.m_41619_()) m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            }
        }
    }

    public void m_6756_(int points) {
        f_36079_ += points;
    }

    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        if (stack.m_41619_()) {
            return null;
        }
        // The item gets no throw motion here, unlike Minecraft, which gives a dropped item a
        // randomised forward velocity.
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        item.m_32010_(40);
        if (includeThrower) item.m_32052_(m_20148_());
        m_9236_().m_7967_(item);
        return item;
    }

    public void m_6915_() {
        f_36096_ = f_36095_;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("SelectedItemSlot", inventory.f_35977_);
        tag.m_128405_("foodLevel", f_36097_.m_38702_());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
    }
}
