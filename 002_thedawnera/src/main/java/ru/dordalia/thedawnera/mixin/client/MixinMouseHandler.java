/*
 * Takes over the player turn while the inspecting spyglass is in use and a key option reports
 * pressed. It applies the accumulated mouse delta, scaled by a cubic sensitivity curve, directly,
 * with no smoothing. The vanilla turn is then cancelled so it does not run as well. Outside that
 * state the vanilla method runs unchanged.
 */
package ru.dordalia.thedawnera.mixin.client;

import com.mojang.blaze3d.Blaze3D;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.util.SmoothDouble;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.dordalia.thedawnera.common.item.TDEItems;

@Mixin(value = MouseHandler.class, priority = 500)
public abstract class MixinMouseHandler {

    @Shadow private double f_91516_;
    @Shadow private double f_91517_;
    @Shadow @Final private SmoothDouble f_91514_;
    @Shadow @Final private SmoothDouble f_91515_;
    @Shadow private double f_91519_;
    @Shadow @Final private Minecraft f_91503_;

    @Shadow public abstract boolean m_91600_();

    // While scoping with the inspecting spyglass, turn the player by the raw mouse delta without smoothing
    @Inject(method = "turnPlayer", at = @At("HEAD"), cancellable = true)
    public void onPlayerTurn(CallbackInfo ci) {
        if(f_91503_.f_91074_ != null && (f_91503_.f_91066_.m_92176_().m_90612_() && f_91503_.f_91074_.m_21211_().m_150930_(TDEItems.INSPECTING_SPYGLASS.get()))) {
            double d0 = Blaze3D.m_83640_();
            // The current time is stored in the same field the vanilla method updates, so later
            // timing stays consistent.
            this.f_91519_ = d0;
            if (this.m_91600_() && f_91503_.m_91302_()) {
                // Sensitivity s is mapped to 0.6s + 0.2 and then cubed. For example, s = 0.5 gives
                // 0.5 and then 0.125, s = 1 gives 0.8 and then 0.512, and s = 0 gives 0.2 and then
                // 0.008.
                double d2 = f_91503_.f_91066_.m_231964_().m_231551_() * (double) 0.6F + (double) 0.2F;
                double d3 = d2 * d2 * d2;
                this.f_91514_.m_14236_();
                this.f_91515_.m_14236_();
                double d5 = this.f_91516_ * d3;
                double d6 = this.f_91517_ * d3;
                // The accumulated deltas are zeroed after being read, so the next call does not
                // apply the same movement again.
                this.f_91516_ = 0.0D;
                this.f_91517_ = 0.0D;
                int i = 1;
                // i flips only the vertical delta sent to f_91074_. m_120565_ receives the
                // unflipped d6.
                if (f_91503_.f_91066_.m_231820_().m_231551_()) {
                    i = -1;
                }

                f_91503_.m_91301_().m_120565_(d5, d6);
                if (f_91503_.f_91074_ != null) {
                    f_91503_.f_91074_.m_19884_(d5, d6 * (double)i);
                }
            } else {
                // Mouse movement gathered while the first check fails is thrown away, not saved
                // for later.
                this.f_91516_ = 0.0D;
                this.f_91517_ = 0.0D;
            }
            ci.cancel();
        }
    }
}
