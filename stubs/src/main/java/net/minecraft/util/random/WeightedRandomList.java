// Stand-in for Minecraft 1.20.1's net.minecraft.util.random.WeightedRandomList: a list picked from by weight.
package net.minecraft.util.random;

import java.util.List;
import java.util.Optional;

import net.minecraft.util.RandomSource;

public class WeightedRandomList<E extends WeightedEntry> {
    private final List<E> items;
    private final int totalWeight;

    WeightedRandomList(List<? extends E> items) {
        this.items = List.copyOf(items);
        // The int sum wraps on overflow, while Minecraft throws IllegalArgumentException once the
        // weights pass Integer.MAX_VALUE.
        this.totalWeight = this.items.stream().mapToInt(e -> e.m_142631_().m_146281_()).sum();
    }

    public static <E extends WeightedEntry> WeightedRandomList<E> m_146328_() { return new WeightedRandomList<>(List.of()); }

    @SafeVarargs
    public static <E extends WeightedEntry> WeightedRandomList<E> m_146330_(E... items) { return new WeightedRandomList<>(List.of(items)); }

    public static <E extends WeightedEntry> WeightedRandomList<E> m_146328_(List<E> items) { return new WeightedRandomList<>(items); }

    public boolean m_146337_() { return items.isEmpty(); }

    public Optional<E> m_216829_(RandomSource random) {
        if (totalWeight == 0) return Optional.empty();
        int r = random.m_188503_(totalWeight);
        for (E e : items) {
            r -= e.m_142631_().m_146281_();
            if (r < 0) return Optional.of(e);
        }
        return Optional.empty();
    }

    public List<E> m_146338_() { return items; }
}
