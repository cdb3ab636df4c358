// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.AgeableMob: age (negative while a baby), growing up, offspring.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/**
 * Ages and grows a mob as the game does, apart from the size refresh and client timer noted below.
 */
public abstract class AgeableMob extends PathfinderMob {
    private static final EntityDataAccessor<Boolean> DATA_BABY_ID = SynchedEntityData.m_135353_(AgeableMob.class, EntityDataSerializers.f_135035_);
    protected int f_146733_;
    protected int f_146734_;
    protected int f_146735_;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Nullable
    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob partner);

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_BABY_ID, false);
    }

    public int m_146764_() {
        if (m_9236_().f_46443_) {
            return f_19804_.m_135370_(DATA_BABY_ID) ? -1 : 1;
        }
        return f_146733_;
    }

    public void m_146758_(int amount, boolean forced) {
        int age = m_146764_();
        int old = age;
        age += amount * 20;
        if (age > 0) {
            age = 0;
        }
        int grown = age - old;
        m_146762_(age);
        if (forced) {
            f_146734_ += grown;
            if (f_146735_ == 0) {
                f_146735_ = 40;
            }
        }
        if (m_146764_() == 0) {
            m_146762_(f_146734_);
        }
    }

    public void m_146740_(int amount) {
        m_146758_(amount, false);
    }

    public void m_146762_(int age) {
        int old = f_146733_;
        f_146733_ = age;
        if (old < 0 && age >= 0 || old >= 0 && age < 0) {
            f_19804_.m_135381_(DATA_BABY_ID, age < 0);
            m_30232_();
        }
    }

    /**
     * Refreshes the size directly here; the game refreshes it when the synched baby flag updates,
     * and this hook there dismounts a grown mob from a boat too small for it.
     */
    protected void m_30232_() {
        m_6210_();
    }

    @Override
    public boolean m_6162_() {
        return m_146764_() < 0;
    }

    public void m_6863_(boolean baby) {
        m_146762_(baby ? -24000 : 0);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (m_9236_().f_46443_) {
            // The client only counts the timer down here; the game also shows growth particles
            // every fourth tick.
            if (f_146735_ > 0) {
                --f_146735_;
            }
        } else if (m_6084_()) {
            int age = m_146764_();
            if (age < 0) {
                m_146762_(++age);
            } else if (age > 0) {
                m_146762_(--age);
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Age", m_146764_());
        tag.m_128405_("ForcedAge", f_146734_);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        m_146762_(tag.m_128451_("Age"));
        f_146734_ = tag.m_128451_("ForcedAge");
    }
}
