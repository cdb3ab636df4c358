package ru.dordalia.thedawnera.common.entity.behaviour.ai.controller;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;

import ru.dordalia.thedawnera.common.entity.content.base.BaseWaterAnimal;

/**
 * Swims straight at the wanted position: yaw turns at most 10 degrees per tick, pitch leans toward
 * the target (when the mob allows pitch), and the vertical part of the distance is added to the
 * motion scaled by verticalSpeed. Out of water the mob gets no push; flopping on land is the mob's
 * own business (BaseWaterAnimal.jumpOnGround).
 */
public class WaterMobMoveController extends MoveControl {

    protected final BaseWaterAnimal waterMob;
    protected final float swimSpeed;
    protected final float verticalSpeed;

    /**
     * @param swimSpeed     share of the movement speed attribute used in water, e.g. 0.3
     * @param verticalSpeed how strongly height differences are swum, e.g. 3 gives 0.3 of the speed
     *                      per block of full vertical direction
     */
    public WaterMobMoveController(BaseWaterAnimal mob, float swimSpeed, float verticalSpeed) {
        super(mob);
        this.waterMob = mob;
        this.swimSpeed = swimSpeed;
        this.verticalSpeed = verticalSpeed;
    }

    @Override
    public void m_8126_() {
        if (waterMob.m_20069_()) {
            swimTick();
        } else {
            landTick();
        }
    }

    protected void swimTick() {
        if (this.f_24981_ != Operation.MOVE_TO) {
            waterMob.m_7910_(0.0F);
            waterMob.m_21564_(0.0F);
            waterMob.m_21567_(0.0F);
            return;
        }
        this.f_24981_ = Operation.WAIT;
        double dx = this.f_24975_ - waterMob.m_20185_();
        double dy = this.f_24976_ - waterMob.m_20186_();
        double dz = this.f_24977_ - waterMob.m_20189_();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (distance < 5.0E-4) {
            waterMob.m_21564_(0.0F);
            return;
        }
        float targetYaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        waterMob.m_146922_(this.m_24991_(waterMob.m_146908_(), targetYaw, 10.0F));
        waterMob.f_20883_ = waterMob.m_146908_();
        float speed = (float) (this.f_24978_ * waterMob.m_21133_(Attributes.f_22279_) * swimSpeed);
        waterMob.m_7910_(speed);
        if (waterMob.canLookXRot()) {
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            float targetPitch = Mth.m_14036_((float) -(Mth.m_14136_(dy, horizontal) * (180.0 / Math.PI)), -85.0F, 85.0F);
            waterMob.m_146926_(this.m_24991_(waterMob.m_146909_(), targetPitch, 5.0F));
        }
        // dy / distance is the vertical share of the direction, between -1 and 1.
        waterMob.m_20256_(waterMob.m_20184_().m_82520_(0.0, speed * (dy / distance) * verticalSpeed * 0.1, 0.0));
    }

    protected void landTick() {
        this.f_24981_ = Operation.WAIT;
        waterMob.m_7910_(0.0F);
        waterMob.m_21564_(0.0F);
    }
}
