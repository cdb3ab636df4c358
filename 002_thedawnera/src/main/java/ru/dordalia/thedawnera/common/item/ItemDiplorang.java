/*
 * Defines a weapon item that is put into use and, once enough use time has passed, is thrown as an
 * EntityThrownDiplorang built from the held stack. m_7203_ decides whether a use may start.
 * m_5551_ then receives timeLeft and turns it into elapsed use time against the 72000 from
 * m_8105_. On the client, the extension from initializeClient bends the held model for as long as
 * the player is using this item. Melee and block hits call m_41622_ on the stack, and
 * defaultModifiers supplies fixed attribute modifiers for the main hand only.
 */
package ru.dordalia.thedawnera.common.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.Vanishable;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import ru.astemir.astemirlib.common.math.MathUtils;
import ru.dordalia.thedawnera.common.entity.content.projectile.BaseArrowLike;
import ru.dordalia.thedawnera.common.entity.content.projectile.EntityThrownDiplorang;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;

public class ItemDiplorang extends Item implements Vanishable {

    /**
     * Built once in the constructor and shared by every stack; m_7167_ returns it only for
     * MAINHAND and defers to the superclass for other slots.
     */
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    public ItemDiplorang() {
        super(new Item.Properties().m_41503_(150));
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // Both modifiers use ADDITION, so 1.0 and about -2.9 are added to the base attribute
        // values; the ids f_41374_ and f_41375_ are inherited from Item.
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Tool modifier", 1.0D, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Tool modifier", -2.9000000953674316D, AttributeModifier.Operation.ADDITION));
        this.defaultModifiers = builder.build();
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                // The custom transform applies only while the player is using an item and that
                // item is this one; any other case returns the interface's default transform.
                if(player.m_6117_() && player.m_21211_().m_150930_(ItemDiplorang.this)){
                    // Mirror factor, +1 for the right arm and -1 for the left, which flips the x
                    // offset and the final rotation.
                    int hand = arm == HumanoidArm.RIGHT ? 1 : -1;
                    // diff adds the client partial tick to player.m_21252_(), e.g. 6 plus a
                    // partial tick of 0.5 gives 6.5.
                    float diff = Minecraft.m_91087_().m_91296_() + player.m_21252_();
                    // No wobble until diff reaches 5; from then on the height is offset by
                    // sin(diff)/100.
                    float shake = diff >= 5F ? MathUtils.sin(diff) / 100 : 0;
                    poseStack.m_252880_(hand * 0.56F, -0.52F + (equipProcess * (-0.6F)), -0.72F);
                    // The lift grows by diff/15 but is capped at 0.1, e.g. diff 1.2 adds 0.08, and
                    // any diff of 1.5 or more adds the full 0.1.
                    poseStack.m_252880_(0.0F, (0.15F + Math.min((diff / 15), 0.1F)) + shake , 0.0F);
                    if (hand == -1) {
                        // Only the left arm gets this extra -135 degree turn, applied before the
                        // rotations both arms share.
                        poseStack.m_252781_(Axis.f_252436_.m_252977_(-135F));
                    }
                    poseStack.m_252781_(Axis.f_252403_.m_252977_(Math.min(diff * 15f, -60)));
                    // The angle grows by 15 degrees per unit of diff and is capped at 140, then
                    // signed by hand; diff 4 gives 60, and diff 10 reaches the cap.
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(((hand * Math.min(diff * 15f, 140F)))));
                    // Returning true tells Forge that this method has positioned the hand itself.
                    return true;
                }else {
                    return IClientItemExtensions.super.applyForgeHandTransform(poseStack, player, arm, itemInHand, partialTick, equipProcess, swingProcess);
                }
            }
        });
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (entity instanceof Player){
            Player player = (Player) entity;
            // i is elapsed use time; since m_8105_ returns 72000, a timeLeft of 71985 gives i =
            // 15.
            int i = this.m_8105_(stack) - timeLeft;
            // Shorter uses fall through and do nothing, so the stack stays in hand unchanged.
            if (i >= 10) {
                stack.m_41622_(1, player, (user) -> {
                    user.m_21190_(entity.m_7655_());
                });
                EntityThrownDiplorang thrown = new EntityThrownDiplorang(level, player, stack);
                thrown.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.0F, 1.0F);
                // While player.m_150110_().f_35937_ is set, pickup is limited to CREATIVE_ONLY;
                // the same flag below decides whether the stack stays in the inventory.
                if (player.m_150110_().f_35937_) {
                    thrown.pickup = BaseArrowLike.Pickup.CREATIVE_ONLY;
                }
                level.m_7967_(thrown);
                level.m_6269_(null, thrown, TDESoundEvents.BOOMERANG_THROW.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                if (!player.m_150110_().f_35937_) {
                    player.m_150109_().m_36057_(stack);
                }
                player.m_36246_(Stats.f_12982_.m_12902_(this));
            }
        }

    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // Refuses to start when m_41773_ is at least m_41776_ minus 1; either refusal returns
        // m_19100_ and skips m_6672_.
        if (itemstack.m_41773_() >= itemstack.m_41776_() - 1) {
            return InteractionResultHolder.m_19100_(itemstack);
        } else if (EnchantmentHelper.m_44932_(itemstack) > 0 && !player.m_20070_()) {
            return InteractionResultHolder.m_19100_(itemstack);
        } else {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(itemstack);
        }

    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity mobHit, LivingEntity attacker) {
        stack.m_41622_(1, attacker, (user) -> {
            user.m_21166_(EquipmentSlot.MAINHAND);
        });
        return true;
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState blockStte, BlockPos blockPos, LivingEntity attacker) {
        // A block whose m_60800_ is exactly 0 costs nothing; any other value calls m_41622_ with
        // 2.
        if (blockStte.m_60800_(level, blockPos) != 0.0D) {
            stack.m_41622_(2, attacker, (user) -> {
                user.m_21166_(EquipmentSlot.MAINHAND);
            });
        }

        return true;
    }

    @Override
    public boolean m_6777_(BlockState blockStte, Level level, BlockPos blockPos, Player player) {
        return !player.m_7500_();
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // This constant is the base from which m_5551_ subtracts timeLeft to measure elapsed use.
        return 72000;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? this.defaultModifiers : super.m_7167_(slot);
    }

    @Override
    public int m_6473_() {
        return 1;
    }
}
