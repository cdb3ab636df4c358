// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.control.Control: marker for the mob controls, with angle helpers.
package net.minecraft.world.entity.ai.control;

public interface Control {
    default float m_24991_(float from, float to, float maxChange) {
        float diff = to - from;
        diff = diff % 360.0F;
        if (diff >= 180.0F) {
            diff -= 360.0F;
        }
        if (diff < -180.0F) {
            diff += 360.0F;
        }
        diff = Math.max(-maxChange, Math.min(maxChange, diff));
        float result = from + diff;
        // Vanilla returns from plus the clamped step without this fold, so from 350 toward 10
        // gives 10 here but 370 there.
        if (result < 0.0F) {
            result += 360.0F;
        } else if (result > 360.0F) {
            result -= 360.0F;
        }
        return result;
    }
}
