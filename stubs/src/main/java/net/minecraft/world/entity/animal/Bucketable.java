// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.animal.Bucketable: a mob that can be scooped up with a water bucket.
package net.minecraft.world.entity.animal;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public interface Bucketable {
    boolean m_27487_();

    void m_27497_(boolean fromBucket);

    void m_6872_(ItemStack stack);

    void m_142278_(CompoundTag tag);

    ItemStack m_28282_();

    SoundEvent m_142623_();

    static void m_148822_(Mob mob, ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        if (mob.m_8077_()) {
            stack.m_41714_(mob.m_7770_());
        }
        if (mob.m_21525_()) {
            tag.m_128379_("NoAI", true);
        }
        if (mob.m_20067_()) {
            tag.m_128379_("Silent", true);
        }
        if (mob.m_20068_()) {
            tag.m_128379_("NoGravity", true);
        }
        if (mob.m_20147_()) {
            tag.m_128379_("Invulnerable", true);
        }
        // Minecraft also writes a Glowing flag here and reads it back when loading; this stub does
        // neither.
        tag.m_128350_("Health", mob.m_21223_());
    }

    static void m_148825_(Mob mob, CompoundTag tag) {
        if (tag.m_128441_("NoAI")) {
            mob.m_21557_(tag.m_128471_("NoAI"));
        }
        if (tag.m_128441_("Silent")) {
            mob.m_20225_(tag.m_128471_("Silent"));
        }
        if (tag.m_128441_("NoGravity")) {
            mob.m_20242_(tag.m_128471_("NoGravity"));
        }
        if (tag.m_128441_("Invulnerable")) {
            mob.m_20331_(tag.m_128471_("Invulnerable"));
        }
        if (tag.m_128425_("Health", 99)) {
            mob.m_21153_(tag.m_128457_("Health"));
        }
    }

    static <T extends LivingEntity & Bucketable> Optional<InteractionResult> m_148828_(Player player, InteractionHand hand, T entity) {
        ItemStack held = player.m_21120_(hand);
        if (held.m_41720_() != Items.f_42447_ || !entity.m_6084_()) {
            return Optional.empty();
        }
        entity.m_5496_(entity.m_142623_(), 1.0F, 1.0F);
        ItemStack bucket = entity.m_28282_();
        entity.m_6872_(bucket);
        // This stub updates the held item only on the server and fires no filled-bucket
        // advancement trigger; Minecraft sets the hand's item on both sides and triggers that
        // criterion on the server.
        if (!entity.m_9236_().f_46443_) {
            if (player.m_150110_().f_35937_) {
                if (!player.m_150109_().m_36063_(bucket)) {
                    player.m_150109_().m_36054_(bucket);
                }
            } else {
                held.m_41774_(1);
                if (held.m_41619_()) {
                    player.m_21008_(hand, bucket);
                } else if (!player.m_150109_().m_36054_(bucket)) {
                    player.m_36176_(bucket, false);
                }
            }
        }
        entity.m_146870_();
        return Optional.of(InteractionResult.m_19078_(entity.m_9236_().f_46443_));
    }
}
