/*
 * Base class for rideable water animals that shares the land version's speed, sprint and rider
 * rules but ties movement to the fluid state. limitOutwaterTicks is a budget of upward boosts:
 * m_274498_ refills it while m_20069_() is true and spends one per boosted call otherwise. When
 * the budget is nearly gone, the pitch is eased toward 90. m_274312_ gives no movement while
 * m_20096_() is true outside m_20069_().
 */
package ru.dordalia.thedawnera.common.entity.content.base;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidType;

import ru.astemir.astemirlib.common.math.AVector3f;
import ru.astemir.astemirlib.common.math.RandomUtils;

public abstract class BaseRideableWaterAnimal<T extends BaseRideableAnimal.Properties> extends BaseWaterAnimal<T> {

    /**
     * Starts at 40, but the first refill clamps it: Math.min(40 + 1, 15) = 15, so 15 is the steady
     * maximum.
     */
    protected int limitOutwaterTicks = 40;

    protected BaseRideableWaterAnimal(EntityType<? extends BaseWaterAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    protected Vec3 m_274312_(Player player, Vec3 vec) {
        // Movement is allowed when m_20069_() is true or m_20096_() is false; otherwise the zero
        // vector is returned.
        boolean allowMovement = m_20069_() || !m_20096_();
        if (allowMovement) {
            float forwardFactor = player.f_20902_ < 0 ? 0 : 1;
            return new Vec3(player.f_20900_ * 0.35f, 0, player.f_20902_ * 0.8f * forwardFactor);
        }
        return new Vec3(0, 0, 0);
    }

    @Override
    protected void m_274498_(Player player, Vec3 vec) {
        if (m_20069_()) {
            limitOutwaterTicks = Math.min(limitOutwaterTicks + 1, 15);
            // Adds a tiny upward step to the velocity on each call while m_20069_() holds.
            m_20256_(m_20184_().m_82520_(0, 0.001_000_000_047_497_451_3f, 0));
        } else {
            if (m_20096_()) {
                // The pitch is eased toward 0 by a random factor from 0.05 to 0.1. The early
                // return skips all the turning code below.
                m_146926_(Mth.m_14189_(RandomUtils.randomFloat(0.05F, 0.1F), m_146909_(), 0.0f));
                return;
            }
            // Because of short-circuiting, consumeEnergy(2) runs only while the budget is
            // positive. Each success spends one tick and adds a random 0.055 to 0.075 to y.
            if (limitOutwaterTicks > 0 && consumeEnergy(2)) {
                limitOutwaterTicks--;
                m_20256_(m_20184_().m_82520_(0, RandomUtils.randomFloat(0.055f, 0.075f), 0));
            }
        }
        if (player.f_20902_ != 0 || player.f_20900_ != 0) {
            // Unlike the land version, this follows player.f_20885_ rather than the player's
            // m_146908_().
            f_19859_ = Mth.m_14189_(0.15f, f_19859_, player.f_20885_);
            f_20885_ = f_19859_;
            f_20883_ = f_19859_;
            m_146922_(Mth.m_14189_(0.1f, m_146908_(), player.m_146908_()));
        }
        if (m_20069_()) {
            if (player.f_20902_ != 0 || player.f_20900_ != 0) {
                m_146926_(Mth.m_14189_(0.1F, m_146909_(), player.m_146909_()));
                // The pitch is halved before the vector is built, so a pitch of 60 is passed as
                // 30. The vector's negated y becomes the vertical velocity.
                AVector3f rot = AVector3f.fromYawPitch(m_146908_(), m_146909_() / 2f);
                m_20334_(m_20184_().f_82479_, -rot.y, m_20184_().f_82481_);
            }
        } else {
            // Once fewer than 2 boost ticks remain, the pitch eases toward 90 by a random factor.
            if (limitOutwaterTicks < 2) {
                m_146926_(Mth.m_14189_(RandomUtils.randomFloat(0.05F, 0.1F), m_146909_(), 90.0f));
            }
        }
    }

    @Override
    protected float m_245547_(Player rider) {
        float speed = (float) m_21133_(Attributes.f_22279_);
        float ridingSpeedFactor;
        if (rider.m_20142_()) {
            ridingSpeedFactor = (float) (speed * getProperties().getRidingSprintSpeed().getDouble());
        } else {
            ridingSpeedFactor = (float) (speed * getProperties().getRidingSpeed().getDouble());
        }
        return ridingSpeedFactor;
    }

    @Override
    public double m_6048_() {
        return m_20206_() * 0.8;
    }

    public float getPassengerEyeScale() {
        return 1F;
    }

    @Override
    public boolean m_264410_() {
        return getProperties().isCanSprint();
    }

    /**
     * Always false for this class.
     */
    public boolean m_275843_() {
        return false;
    }

    @Override
    public boolean canBeRiddenUnderFluidType(FluidType type, Entity rider) {
        // Allowed for every fluid type and rider.
        return true;
    }

    @Override
    public LivingEntity m_6688_() {
        Entity entity = m_146895_();
        if (entity instanceof Player) {
            return (Player) entity;
        }
        return null;
    }
}
