package ru.dordalia.thedawnera.common.entity.behaviour.ai.controller;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.Attributes;

import ru.dordalia.thedawnera.common.entity.content.base.BaseWaterAnimal;

/**
 * Swims like WaterMobMoveController and also walks on land, at landSpeed times the movement speed
 * attribute, turning at most landTurnFactor × 90 degrees per tick and hopping up steps that are
 * higher than its step height.
 */
public class AmphibiousMobMoveController extends WaterMobMoveController {

    private final float landSpeed;
    private final float landTurnFactor;

    public AmphibiousMobMoveController(BaseWaterAnimal mob, float swimSpeed, float verticalSpeed, float landSpeed, float landTurnFactor) {
        super(mob, swimSpeed, verticalSpeed);
        this.landSpeed = landSpeed;
        this.landTurnFactor = landTurnFactor;
    }

    @Override
    protected void landTick() {
        if (this.f_24981_ != Operation.MOVE_TO) {
            super.landTick();
            return;
        }
        this.f_24981_ = Operation.WAIT;
        double dx = this.f_24975_ - waterMob.m_20185_();
        double dy = this.f_24976_ - waterMob.m_20186_();
        double dz = this.f_24977_ - waterMob.m_20189_();
        if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
            waterMob.m_21564_(0.0F);
            return;
        }
        float targetYaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        waterMob.m_146922_(this.m_24991_(waterMob.m_146908_(), targetYaw, 90.0F * landTurnFactor));
        waterMob.m_7910_((float) (this.f_24978_ * waterMob.m_21133_(Attributes.f_22279_) * landSpeed));
        // A block higher than a step right in front of the mob is jumped.
        if (dy > waterMob.getStepHeight() && dx * dx + dz * dz < Math.max(1.0F, waterMob.m_20205_())) {
            waterMob.m_21569_().m_24901_();
        }
    }
}
