// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Item: an item type, its properties and overridable use hooks
// (plus the Forge IForgeItem hooks the mod overrides).
package net.minecraft.world.item;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class Item implements ItemLike {
    protected static final java.util.UUID f_41374_ = java.util.UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final java.util.UUID f_41375_ = java.util.UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    private final int maxStackSize;
    private final int maxDamage;
    @Nullable
    private final Item craftingRemainingItem;
    @Nullable
    private final FoodProperties foodProperties;
    private final Rarity rarity;
    private final boolean fireResistant;
    @Nullable
    private String descriptionId;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.craftingRemainingItem = properties.craftingRemainingItem;
        this.foodProperties = properties.foodProperties;
        this.rarity = properties.rarity;
        this.fireResistant = properties.isFireResistant;
    }

    public Item m_5456_() { return this; }

    public ItemStack m_7968_() { return new ItemStack(this); }

    public int m_41459_() { return maxStackSize; }

    public int m_41462_() { return maxDamage; }

    public boolean m_41465_() { return maxDamage > 0; }

    @Nullable
    public Item m_41469_() { return craftingRemainingItem; }

    public boolean m_41470_() { return craftingRemainingItem != null; }

    public boolean m_41472_() { return foodProperties != null; }

    @Nullable
    public FoodProperties m_41473_() { return foodProperties; }

    /**
     * Ignores enchantments; Minecraft 1.20.1 raises the rarity of an enchanted stack, common and
     * uncommon to rare and rare to epic.
     */
    public Rarity m_41460_(ItemStack stack) { return rarity; }

    public boolean m_41475_() { return fireResistant; }

    public String m_5524_() {
        if (descriptionId == null) descriptionId = Util.m_137492_("item", BuiltInRegistries.f_257033_.m_7981_(this));
        return descriptionId;
    }

    public String m_5671_(ItemStack stack) { return m_5524_(); }

    public String m_41467_() { return m_5524_(); }

    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5671_(stack)); }

    public Component m_41466_() { return Component.m_237115_(m_5524_()); }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_41472_()) {
            if (player.m_36391_(foodProperties.m_38747_())) {
                player.m_6672_(hand);
                return InteractionResultHolder.m_19096_(stack);
            }
            return InteractionResultHolder.m_19100_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        return m_41472_() ? entity.m_5584_(level, stack) : stack;
    }

    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remaining) {
    }

    public void m_6883_(ItemStack stack, Level level, net.minecraft.world.entity.Entity entity, int slot, boolean selected) {
    }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }

    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) { return false; }

    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) { return true; }

    public UseAnim m_6164_(ItemStack stack) { return m_41472_() ? UseAnim.EAT : UseAnim.NONE; }

    public int m_8105_(ItemStack stack) {
        return m_41472_() ? (foodProperties.m_38748_() ? 16 : 32) : 0;
    }

    public int m_6473_() { return 0; }

    public boolean m_8120_(ItemStack stack) { return maxStackSize == 1 && m_41465_(); }

    public boolean m_5812_(ItemStack stack) { return stack.m_41793_(); }

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }

    public void m_7373_(ItemStack stack, @Nullable Level level, java.util.List<Component> tooltip, TooltipFlag flag) {
    }

    /** Forge's IForgeItem hook: client-side rendering extensions (the stand-in hands the consumer nothing to keep). */
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    /** Forge's IForgeItem hook: the food of this stack. */
    @Nullable
    public FoodProperties getFoodProperties(ItemStack stack, @Nullable LivingEntity entity) { return m_41473_(); }

    /**
     * Uses the key's full string form, or "null" for an unregistered item; Minecraft 1.20.1
     * returns only the key's path.
     */
    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.f_257033_.m_7981_(this)); }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        @Nullable
        Item craftingRemainingItem;
        Rarity rarity = Rarity.COMMON;
        @Nullable
        FoodProperties foodProperties;
        boolean isFireResistant;

        public Properties m_41489_(FoodProperties food) { this.foodProperties = food; return this; }

        public Properties m_41487_(int size) {
            if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
            this.maxStackSize = size;
            return this;
        }

        public Properties m_41499_(int damage) { return maxDamage == 0 ? m_41503_(damage) : this; }

        public Properties m_41503_(int damage) {
            this.maxDamage = damage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties m_41495_(Item remainder) { this.craftingRemainingItem = remainder; return this; }

        public Properties m_41497_(Rarity rarity) { this.rarity = rarity; return this; }

        public Properties m_41486_() { this.isFireResistant = true; return this; }
    }
}
