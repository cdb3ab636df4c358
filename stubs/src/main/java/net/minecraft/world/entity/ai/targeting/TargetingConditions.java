// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.targeting.TargetingConditions: range, selector and visibility tests for picking targets.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class TargetingConditions {
    public static final TargetingConditions f_26872_ = m_148352_();
    private final boolean isCombat;
    private double range = -1.0;
    private boolean checkLineOfSight = true;
    private boolean testInvisible = true;
    @Nullable
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean isCombat) {
        this.isCombat = isCombat;
    }

    public static TargetingConditions m_148352_() {
        return new TargetingConditions(true);
    }

    public static TargetingConditions m_148353_() {
        return new TargetingConditions(false);
    }

    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions m_148355_() {
        this.checkLineOfSight = false;
        return this;
    }

    public TargetingConditions m_26893_() {
        this.testInvisible = false;
        return this;
    }

    public TargetingConditions m_26888_(@Nullable Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    public boolean m_26885_(@Nullable LivingEntity source, LivingEntity target) {
        if (source == target || !target.m_6084_() || target.m_5833_()) {
            return false;
        }
        if (selector != null && !selector.test(target)) {
            return false;
        }
        if (source == null) {
            return !isCombat || target.m_142066_() && target.m_9236_().m_46791_() != Difficulty.PEACEFUL;
        }
        if (isCombat && (!source.m_6779_(target) || !source.m_6549_(target.m_6095_()) || source.m_7307_(target))) {
            return false;
        }
        if (range > 0.0) {
            // An invisible target always scales the range by a fixed 0.07 in this stub; Minecraft
            // instead uses the target's visibility percentage, which also depends on the armour it
            // wears and any mob head matching the source.
            double visibility = testInvisible && target.m_20145_() ? 0.07 : 1.0;
            double max = Math.max(range * visibility, 2.0);
            if (source.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_()) > max * max) {
                return false;
            }
        }
        return !checkLineOfSight || !(source instanceof Mob mob) || mob.m_142582_(target);
    }
}
