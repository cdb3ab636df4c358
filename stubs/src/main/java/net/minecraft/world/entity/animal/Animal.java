// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.animal.Animal: love mode, food, breeding a child with a partner.
package net.minecraft.world.entity.animal;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public abstract class Animal extends AgeableMob {
    private int inLove;
    @Nullable
    private UUID loveCause;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (m_146764_() != 0) {
            inLove = 0;
        }
        // This stub spawns no heart particles during the countdown; Minecraft does so every tenth
        // tick.
        if (inLove > 0) {
            --inLove;
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) {
            return false;
        }
        inLove = 0;
        return super.m_6469_(source, amount);
    }

    public static boolean m_218104_(EntityType<? extends Animal> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Only the block-tag test is made here; Minecraft also requires isBrightEnoughToSpawn.
        return level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_184228_);
    }

    /** No lighting in the stand-in world: every place counts as bright enough. */
    protected static boolean m_186209_(LevelAccessor level, BlockPos pos) {
        return true;
    }

    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.f_42405_);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_6898_(stack)) {
            int age = m_146764_();
            if (!m_9236_().f_46443_ && age == 0 && m_5957_()) {
                m_142075_(player, hand, stack);
                m_27595_(player);
                return InteractionResult.SUCCESS;
            }
            if (m_6162_()) {
                m_142075_(player, hand, stack);
                m_146740_((int) ((float) (-age / 20) * 0.1F));
                return InteractionResult.m_19078_(m_9236_().f_46443_);
            }
            if (m_9236_().f_46443_) {
                return InteractionResult.CONSUME;
            }
        }
        return super.m_6071_(player, hand);
    }

    protected void m_142075_(Player player, InteractionHand hand, ItemStack stack) {
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    public boolean m_5957_() {
        return inLove <= 0;
    }

    public void m_27595_(@Nullable Player player) {
        inLove = 600;
        if (player != null) {
            loveCause = player.m_20148_();
        }
        m_9236_().m_7605_(this, (byte) 18);
    }

    public void m_27601_(int ticks) {
        inLove = ticks;
    }

    public boolean m_27593_() {
        return inLove > 0;
    }

    public void m_27594_() {
        inLove = 0;
    }

    public boolean m_7848_(Animal other) {
        if (other == this || other.getClass() != getClass()) {
            return false;
        }
        return m_27593_() && other.m_27593_();
    }

    public void m_27563_(ServerLevel level, Animal partner) {
        // Unlike Minecraft, this stub drops no experience orbs and credits no breeding statistic
        // or advancement to the love-cause player.
        AgeableMob child = m_142606_(level, partner);
        if (child != null) {
            child.m_6863_(true);
            child.m_7678_(m_20185_(), m_20186_(), m_20189_(), 0.0F, 0.0F);
            m_146762_(6000);
            partner.m_146762_(6000);
            m_27594_();
            partner.m_27594_();
            level.m_47205_(child);
            level.m_7605_(this, (byte) 18);
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("InLove", inLove);
        if (loveCause != null) {
            tag.m_128362_("LoveCause", loveCause);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inLove = tag.m_128451_("InLove");
        loveCause = tag.m_128403_("LoveCause") ? tag.m_128342_("LoveCause") : null;
    }
}
