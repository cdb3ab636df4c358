// Stand-in for Minecraft 1.20.1's net.minecraft.util.SmoothDouble: the mouse smoothing filter.
package net.minecraft.util;

public class SmoothDouble {
    private double targetValue;
    private double remainingValue;
    private double lastAmount;

    public double m_14237_(double value, double amount) {
        targetValue += value;
        double d = targetValue - remainingValue;
        double d1 = Mth.m_14139_(0.5, lastAmount, d);
        double d2 = Math.signum(d);
        if (d2 * d > d2 * lastAmount) d = d1;
        lastAmount = d1;
        remainingValue += d * amount;
        return d * amount;
    }

    public void m_14236_() {
        targetValue = 0;
        remainingValue = 0;
        lastAmount = 0;
    }
}
