package ru.dordalia.thedawnera.common.entity.behaviour.ai.controller;

import net.minecraft.world.entity.ai.control.LookControl;

import ru.dordalia.thedawnera.common.entity.content.base.BaseWaterAnimal;

/**
 * Look control for swimmers. The head turns toward the look target but never more than
 * maxYRotFromCenter from the body; past that the body is turned after it. Pitch follows the
 * target only while the mob's canLookXRot() allows it.
 */
public class WaterMobLookControl<T extends BaseWaterAnimal> extends LookControl {

    protected final T waterMob;
    private final int maxYRotFromCenter;

    public WaterMobLookControl(T mob, int maxYRotFromCenter) {
        super(mob);
        this.waterMob = mob;
        this.maxYRotFromCenter = maxYRotFromCenter;
    }

    @Override
    public void m_8128_() {
        if (!waterMob.canLook()) {
            this.f_186068_ = 0;
            return;
        }
        if (this.f_186068_ > 0) {
            --this.f_186068_;
            this.m_180896_().ifPresent((yRot) -> {
                waterMob.f_20885_ = this.m_24956_(waterMob.f_20885_, yRot, this.f_24938_);
            });
            if (waterMob.canLookXRot()) {
                this.m_180897_().ifPresent((xRot) -> {
                    waterMob.m_146926_(this.m_24956_(waterMob.m_146909_(), xRot, this.f_24939_));
                });
            }
        } else {
            // Without a target the head eases back to the body; a swimmer that has reached its
            // path end also levels out.
            if (waterMob.m_21573_().m_26571_() && waterMob.canLookXRot()) {
                waterMob.m_146926_(this.m_24956_(waterMob.m_146909_(), 0.0F, 5.0F));
            }
            waterMob.f_20885_ = this.m_24956_(waterMob.f_20885_, waterMob.f_20883_, this.f_24938_);
        }
        // The body follows in steps of 4 degrees once the head is past the allowed angle.
        float headOffset = GiantDinoBodyControl.wrapDegrees(waterMob.f_20885_ - waterMob.f_20883_);
        if (headOffset < (float) -maxYRotFromCenter) {
            waterMob.f_20883_ -= 4.0F;
        } else if (headOffset > (float) maxYRotFromCenter) {
            waterMob.f_20883_ += 4.0F;
        }
    }
}
