// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.GoalSelector: runs goals by priority, one goal per control flag.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class GoalSelector {
    private static final WrappedGoal NO_GOAL = new WrappedGoal(Integer.MAX_VALUE, new Goal() {
        @Override
        public boolean m_8036_() {
            return false;
        }
    });
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final EnumSet<Goal.Flag> disabledFlags = EnumSet.noneOf(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public void m_262460_(Predicate<Goal> filter) {
        availableGoals.removeIf(w -> {
            if (filter.test(w.m_26015_())) {
                if (w.m_7620_()) {
                    w.m_8041_();
                }
                return true;
            }
            return false;
        });
    }

    private static boolean goalContainsAnyFlags(WrappedGoal goal, EnumSet<Goal.Flag> flags) {
        for (Goal.Flag flag : goal.m_7684_()) {
            if (flags.contains(flag)) {
                return true;
            }
        }
        return false;
    }

    private boolean goalCanBeReplacedForAllFlags(WrappedGoal goal) {
        for (Goal.Flag flag : goal.m_7684_()) {
            if (!lockedFlags.getOrDefault(flag, NO_GOAL).m_26002_(goal)) {
                return false;
            }
        }
        return true;
    }

    /** Stops goals that may no longer run, starts the best usable ones, then ticks the running goals. */
    public void m_25373_() {
        for (WrappedGoal goal : List.copyOf(availableGoals)) {
            if (goal.m_7620_() && (goalContainsAnyFlags(goal, disabledFlags) || !goal.m_8045_())) {
                goal.m_8041_();
            }
        }
        lockedFlags.entrySet().removeIf(e -> !e.getValue().m_7620_());
        // Goals are tried from the lowest priority number up; Minecraft tries them in the order
        // they were added, so a later goal with a lower number can stop one started earlier in the
        // same tick.
        List<WrappedGoal> sorted = availableGoals.stream().sorted(java.util.Comparator.comparingInt(WrappedGoal::m_26012_)).toList();
        for (WrappedGoal goal : sorted) {
            if (!goal.m_7620_() && availableGoals.contains(goal) && !goalContainsAnyFlags(goal, disabledFlags) && goalCanBeReplacedForAllFlags(goal) && goal.m_8036_()) {
                for (Goal.Flag flag : goal.m_7684_()) {
                    WrappedGoal previous = lockedFlags.getOrDefault(flag, NO_GOAL);
                    previous.m_8041_();
                    lockedFlags.put(flag, goal);
                }
                goal.m_8056_();
            }
        }
        m_186081_(true);
    }

    public void m_186081_(boolean tickAll) {
        for (WrappedGoal goal : List.copyOf(availableGoals)) {
            if (goal.m_7620_() && (tickAll || goal.m_183429_())) {
                goal.m_8037_();
            }
        }
    }

    public Stream<WrappedGoal> m_25386_() {
        return availableGoals.stream().filter(WrappedGoal::m_7620_);
    }

    public void m_25355_(Goal.Flag flag) {
        disabledFlags.add(flag);
    }

    public void m_25374_(Goal.Flag flag) {
        disabledFlags.remove(flag);
    }

}
