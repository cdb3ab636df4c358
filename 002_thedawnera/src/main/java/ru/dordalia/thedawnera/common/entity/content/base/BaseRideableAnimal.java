/*
 * Base class for rideable animals that adds rider-driven movement and configurable riding
 * properties on top of the sleeping-animal behaviour. The constructor and m_8119_ read Properties
 * flags to zero the LEAVES path type and to call breakLeavesDropTrees. Rider input first passes
 * through m_274312_, which scales the player's input into a movement vector. m_274498_ then may
 * wake the mob, holds its vertical speed near 0.01 in fluids and turns it toward the rider.
 * m_245547_ chooses the walking or sprint speed factor.
 */
package ru.dordalia.thedawnera.common.entity.content.base;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import ru.astemir.astemirlib.common.math.MathUtils;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.MobProperties;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.NumberProperty;
import ru.dordalia.thedawnera.common.io.json.TDEGsonUtils;

public abstract class BaseRideableAnimal<T extends BaseRideableAnimal.Properties> extends BaseSleepingAnimal<T> {

    protected BaseRideableAnimal(EntityType<? extends BaseSleepingAnimal> type, Level level) {
        super(type, level);
        // getProperties() must already return the loaded properties here, during construction;
        // when CanBreakLeaves is true (the default), 0 is passed for the LEAVES path type.
        if (getProperties().isCanBreakLeaves()) {
            m_21441_(BlockPathTypes.LEAVES, 0.0F);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs after the superclass call, and only while m_20069_() is false and the mob is
        // neither sleeping nor resting.
        if (!m_20069_() && !isSleepingOrResting()) breakLeavesDropTrees();
    }

    @Override
    protected int m_5639_(float distance, float multiplier) {
        // The threshold is 1.5 times m_20206_(), and distance is halved before it is subtracted:
        // with m_20206_() 2, distance 10 and multiplier 1, 10 > 3 and the value passed on is (5 -
        // 3) * 1 = 2.
        if (distance > m_20206_() * 1.5f) return Mth.m_14167_((distance * 0.5f - (m_20206_() * 1.5f)) * multiplier);
        return 0;
    }

    @Override
    protected Vec3 m_274312_(Player player, Vec3 vec) {
        // A negative player.f_20902_ gives a zero z component, so only that direction is blocked;
        // f_20902_ 1 and f_20900_ 1 give (0.35, 0, 0.8). The y component is always 0.
        float forwardFactor = player.f_20902_ < 0 ? 0 : 1;
        return new Vec3(player.f_20900_ * 0.35f, 0, player.f_20902_ * 0.8f * forwardFactor);
    }

    @Override
    protected void m_274498_(Player player, Vec3 vec) {
        // Any order other than WAIT asks the mob to get up while ridden, but standOrWakeUp does
        // nothing while its cooldown runs or another action plays.
        if (getMovementOrderType() != MobOrder.Movement.WAIT) {
            standOrWakeUp(true);
        }
        if (!isSleepingOrResting()) {
            // In any of the three fluid cases the y velocity is replaced by about 0.01 while x and
            // z are kept, so the mob is held near the surface instead of sinking.
            if (m_20069_() && m_204036_(FluidTags.f_13131_) > m_20204_() || m_20077_() || isInFluidType((fluidType, height) -> canSwimInFluidType(fluidType) && height > m_20204_() )) {
                m_20334_(m_20184_().f_82479_, 0.009999999776482582, m_20184_().f_82481_);
            }
            // Turning happens only while the rider gives input. f_19859_ moves toward the rider's
            // m_146908_() with factor 0.15 and is copied to f_20885_ and f_20883_ so all three
            // agree. The rider's pitch is clamped to [-40, 40] before being blended in.
            if (player.f_20902_ != 0 || player.f_20900_ != 0) {
                f_19859_ = Mth.m_14189_(0.15f, f_19859_, player.m_146908_());
                f_20885_ = f_19859_;
                f_20883_ = f_19859_;
                m_19915_(Mth.m_14189_(0.1f, m_146908_(), player.m_146908_()), Mth.m_14189_(0.1F, m_146909_(), MathUtils.clamp(player.m_146909_(), -40.0F, 40.0F)));
            }
        }
    }

    @Override
    protected float m_245547_(Player rider) {
        // Example: attribute 0.3 and a RidingSpeed whose getDouble() is 0.1 give 0.03. With
        // RidingSprintSpeed 0.2 while m_20142_() is true, it gives 0.06.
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
        // Scales with m_20206_(): a value of 2.0 gives 1.53.
        return m_20206_() * 0.765;
    }

    public AABB getTreeFallBoundingBox() {
        // Grows by 2.0 on x and z only; y stays the same.
        return m_20191_().m_82377_(2.0, 0.0, 2.0);
    }

    public AABB getLeavesBreakBoundingBox() {
        return m_20191_().m_82400_(1.0);
    }

    public float getPassengerEyeScale() {
        return 1F;
    }

    @Override
    public Vec3 m_7688_(LivingEntity passenger) {
        // Returns the mob's own coordinates for every passenger.
        return new Vec3(m_20185_(), m_20186_(), m_20189_());
    }

    @Override
    public boolean m_264410_() {
        // Comes from the CanSprint key, which defaults to false.
        return getProperties().isCanSprint();
    }

    @Override
    public LivingEntity m_6688_() {
        // Only a Player counts; a non-player entity in this slot yields null.
        Entity entity = m_146895_();
        if (entity instanceof Player) {
            return (Player) entity;
        }
        return null;
    }

    /**
     * Riding settings read from a config; the field initialisers are the defaults used when a key
     * is missing.
     */
    public static class Properties extends MobProperties {

        private NumberProperty ridingSpeed = NumberProperty.uniform(0.1f);
        private NumberProperty ridingSprintSpeed = NumberProperty.uniform(0.2f);
        private NumberProperty passengerZoom = NumberProperty.uniform(0);
        private boolean canBreakLeaves = true;
        private boolean canDropTrees = false;
        private boolean canSprint = false;

        public Properties(ResourceLocation configPath) {
            super(configPath);
        }

        @Override
        public void deserialize(JsonObject jsonObject) {
            // The superclass keys are parsed first. Each key below is optional and replaces its
            // default only when present, so a file without CanBreakLeaves keeps true.
            super.deserialize(jsonObject);
            if (jsonObject.has("CanDropTrees")) {
                canDropTrees = jsonObject.get("CanDropTrees").getAsBoolean();
            }
            if (jsonObject.has("CanBreakLeaves")) {
                canBreakLeaves = jsonObject.get("CanBreakLeaves").getAsBoolean();
            }
            if (jsonObject.has("CanSprint")) {
                canSprint = jsonObject.get("CanSprint").getAsBoolean();
            }
            if (jsonObject.has("RidingSpeed")) {
                ridingSpeed = TDEGsonUtils.parseNumber(jsonObject, "RidingSpeed");
            }
            if (jsonObject.has("RidingSprintSpeed")) {
                ridingSprintSpeed = TDEGsonUtils.parseNumber(jsonObject, "RidingSprintSpeed");
            }
            if (jsonObject.has("PassengerZoom")) {
                passengerZoom = TDEGsonUtils.parseNumber(jsonObject, "PassengerZoom");
            }
        }

        public NumberProperty getRidingSpeed() {
            return ridingSpeed;
        }

        public NumberProperty getRidingSprintSpeed() {
            return ridingSprintSpeed;
        }

        public NumberProperty getPassengerZoom() {
            return passengerZoom;
        }

        public boolean isCanBreakLeaves() {
            return canBreakLeaves;
        }

        public boolean isCanDropTrees() {
            return canDropTrees;
        }

        public boolean isCanSprint() {
            return canSprint;
        }
    }
}
