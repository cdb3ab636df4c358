/*
 * An item that, when used, plays one of two whistle sounds and toggles the movement order of
 * nearby BaseAnimals that pass m_21830_ for the user. initializeClient adds a hand transform that
 * wobbles the item while player.m_6117_() is true. m_7203_ does the toggling, then passes this
 * item and 60 to m_41524_ on player.m_36335_(). While that tracker's m_41519_ check is true, later
 * uses return early.
 */
package ru.dordalia.thedawnera.common.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import ru.astemir.astemirlib.common.math.MathUtils;
import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.sound.TDESoundEvents;

public class ItemBoneWhistle extends Item {

    public ItemBoneWhistle() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                if (player.m_6117_()){
                    // The first rotation takes ticksUsed / 2, so it swings at half the rate of the
                    // second.
                    float ticksUsed = Minecraft.m_91087_().m_91296_() + player.m_21252_();
                    // The translate by 2 before the rotations and by -2 after them makes both
                    // rotations pivot about a point 2 units along x instead of the pose origin.
                    poseStack.m_252880_(2, 0, 0);
                    poseStack.m_252781_(Axis.f_252403_.m_252977_(-MathUtils.sin(ticksUsed / 2)));
                    poseStack.m_252781_(Axis.f_252436_.m_252977_(-MathUtils.sin(ticksUsed)));
                    poseStack.m_252880_(-2, 0, 0);
                }
                // The pose changes above stay in place; the return value comes from the
                // interface's default implementation.
                return IClientItemExtensions.super.applyForgeHandTransform(poseStack, player, arm, itemInHand, partialTick, equipProcess, swingProcess);
            }
        });
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // Returns m_19100_ with no sound, no game event and no order changes while the tracker set
        // further down still reports this item.
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(itemstack);
        } else {
            player.m_6672_(hand);
            float volume = 1.25f;
            // The sound is picked by chance and is independent of which order each animal ends up
            // with. Pitch is drawn from 0.9 to 1.1.
            if (RandomUtils.doWithChance(50f)) {
                level.m_5594_(null, player.m_20183_(), TDESoundEvents.BONE_WHISTLE_FOLLOW.get(), SoundSource.RECORDS, volume, RandomUtils.randomFloat(1 * 0.9f, 1 * 1.1f));
            }
            else {
                level.m_5594_(null, player.m_20183_(), TDESoundEvents.BONE_WHISTLE_WAIT.get(), SoundSource.RECORDS, volume, RandomUtils.randomFloat(1 * 0.9f, 1 * 1.1f));
            }
            level.m_214171_(GameEvent.f_223696_, player.m_20182_(), GameEvent.Context.m_223717_(player));
            player.m_36335_().m_41524_(this, 60);
            player.m_36246_(Stats.f_12982_.m_12902_(this));
            // Searches a box made by growing player.m_20191_() by 6 on each axis. Each animal is
            // toggled on its own: FOLLOW becomes WAIT, and any other order becomes FOLLOW, so a
            // mixed group stays mixed.
            for (BaseAnimal entity : level.m_45976_(BaseAnimal.class, player.m_20191_().m_82377_(6, 6, 6))) {
                if (entity.m_21830_(player)) {
                    if (entity.getMovementOrderType() == MobOrder.Movement.FOLLOW) {
                        entity.setMovementOrderType(MobOrder.Movement.WAIT);
                    } else {
                        entity.setMovementOrderType(MobOrder.Movement.FOLLOW);
                    }
                }
            }
            return InteractionResultHolder.m_19096_(itemstack);
        }
    }

    /**
     * Returns the same 40 for every stack.
     */
    public int m_8105_(ItemStack itemStack) {
        return 40;
    }

    @Override
    public UseAnim m_6164_(ItemStack itemStack) {
        return UseAnim.TOOT_HORN;
    }
}
