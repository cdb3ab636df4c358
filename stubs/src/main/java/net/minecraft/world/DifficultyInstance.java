// Stand-in for Minecraft 1.20.1's net.minecraft.world.DifficultyInstance: regional difficulty at a place and time.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;
    private final float effectiveDifficulty;

    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
        this.base = base;
        if (base == Difficulty.PEACEFUL) {
            this.effectiveDifficulty = 0.0F;
        } else {
            float f = Math.min(Math.max((levelTime - 72000.0F) / 1440000.0F, 0.0F), 1.0F) * 0.25F;
            // Inhabited time weighs 0.75 on every difficulty here, while Minecraft weighs it 1.0
            // on HARD.
            float g = Math.min(Math.max(chunkInhabitedTime / 3600000.0F, 0.0F), 1.0F) * 0.75F + Math.min(moonBrightness * 0.25F, f);
            if (base == Difficulty.EASY) g *= 0.5F;
            this.effectiveDifficulty = base.m_19028_() * (0.75F + f + g);
        }
    }

    public Difficulty m_19048_() { return base; }

    public float m_19056_() { return effectiveDifficulty; }

    public boolean m_19049_(float threshold) { return effectiveDifficulty > threshold; }

    public float m_19057_() {
        if (effectiveDifficulty < 2.0F) return 0.0F;
        return effectiveDifficulty > 4.0F ? 1.0F : (effectiveDifficulty - 2.0F) / 2.0F;
    }
}
