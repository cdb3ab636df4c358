// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.critereon.SimpleCriterionTrigger: keeps each player's
// listeners; trigger() grants every listening criterion whose player predicate and test pass.
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import com.google.gson.JsonObject;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.loot.LootContext;

public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> implements CriterionTrigger<T> {
    private final Map<PlayerAdvancements, Set<Listener<T>>> players = new IdentityHashMap<>();

    public final void m_6467_(PlayerAdvancements advancements, Listener<T> listener) {
        players.computeIfAbsent(advancements, a -> new HashSet<>()).add(listener);
    }

    public final void m_6468_(PlayerAdvancements advancements, Listener<T> listener) {
        Set<Listener<T>> set = players.get(advancements);
        if (set != null) {
            set.remove(listener);
            if (set.isEmpty()) players.remove(advancements);
        }
    }

    public final void m_5656_(PlayerAdvancements advancements) { players.remove(advancements); }

    protected abstract T m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context);

    public final T m_5868_(JsonObject json, DeserializationContext context) {
        ContextAwarePredicate player = EntityPredicate.m_285855_(json, "player", context);
        return m_7214_(json, player, context);
    }

    protected void m_66234_(ServerPlayer player, Predicate<T> test) {
        PlayerAdvancements advancements = player.m_8960_();
        Set<Listener<T>> set = players.get(advancements);
        if (set == null || set.isEmpty()) return;
        LootContext context = EntityPredicate.m_36616_(player, player);
        List<Listener<T>> passed = new ArrayList<>();
        for (Listener<T> l : set) {
            T instance = l.m_13684_();
            if (test.test(instance) && instance.playerPredicate().m_285831_(context)) passed.add(l);
        }
        for (Listener<T> l : passed) l.m_13685_(advancements);
    }
}
