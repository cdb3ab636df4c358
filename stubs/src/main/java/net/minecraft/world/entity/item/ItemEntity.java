// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.item.ItemEntity: an item stack lying in the world, with pickup delay and age.
package net.minecraft.world.entity.item;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;
    @Nullable
    private UUID thrower;
    @Nullable
    private UUID target;
    public final float f_31983_;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
        this.f_31983_ = this.f_19796_.m_188501_() * (float) Math.PI * 2.0F;
        this.m_146922_(this.f_19796_.m_188501_() * 360.0F);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack, level.f_46441_.m_188500_() * 0.2 - 0.1, 0.2, level.f_46441_.m_188500_() * 0.2 - 0.1);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(EntityType.f_20461_, level);
        this.m_6034_(x, y, z);
        this.m_20334_(dx, dy, dz);
        this.m_32045_(stack);
    }

    @Override
    protected void m_8097_() {
    }

    public ItemStack m_32055_() {
        return item;
    }

    public void m_32045_(ItemStack stack) {
        this.item = stack;
    }

    @Override
    public void m_8119_() {
        if (item.m_41619_()) {
            m_146870_();
            return;
        }
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) {
            --pickupDelay;
        }
        if (!m_20068_()) {
            m_20256_(m_20184_().m_82520_(0.0, -0.04, 0.0));
        }
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 v = m_20184_();
        // Ground friction is fixed at 0.588, which is 0.6 × 0.98; Minecraft multiplies the
        // friction of the block underneath by 0.98, so items slide differently on ice or slime.
        float friction = m_20096_() ? 0.588F : 0.98F;
        m_20334_(v.f_82479_ * friction, v.f_82480_ * 0.98, v.f_82481_ * friction);
        if (age != -32768) {
            ++age;
        }
        if (!m_9236_().f_46443_ && age >= 6000) {
            m_146870_();
        }
    }

    @Override
    public void m_6123_(Player player) {
        // This stub awards no pickup statistic, which Minecraft does after a successful add.
        if (!m_9236_().f_46443_ && pickupDelay == 0 && (target == null || target.equals(player.m_20148_()))) {
            int count = item.m_41613_();
            if (player.m_150109_().m_36054_(item)) {
                player.m_7938_(this, count);
            }
            if (item.m_41619_()) {
                m_146870_();
            }
        }
    }

    public void m_32010_(int delay) {
        this.pickupDelay = delay;
    }

    public void m_32061_() {
        this.pickupDelay = 10;
    }

    public void m_32060_() {
        this.pickupDelay = 0;
    }

    public void m_32065_() {
        this.pickupDelay = 32767;
        this.age = 5999;
    }

    public void m_266426_(@Nullable UUID target) {
        this.target = target;
    }

    /** setThrower */
    public void m_32052_(@Nullable UUID thrower) {
        this.thrower = thrower;
    }

    @Nullable
    public Entity m_19749_() {
        return thrower == null ? null : m_9236_().m_46003_(thrower);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Unlike Minecraft, no Health and no Owner entry for the pickup target is written, so
        // after a reload the target is null and anyone may pick the item up.
        tag.m_128376_("Age", (short) age);
        tag.m_128376_("PickupDelay", (short) pickupDelay);
        if (thrower != null) {
            tag.m_128362_("Thrower", thrower);
        }
        if (!item.m_41619_()) {
            tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        age = tag.m_128448_("Age");
        pickupDelay = tag.m_128448_("PickupDelay");
        if (tag.m_128403_("Thrower")) {
            thrower = tag.m_128342_("Thrower");
        }
        m_32045_(ItemStack.m_41712_(tag.m_128469_("Item")));
        if (item.m_41619_()) {
            m_146870_();
        }
    }
}
