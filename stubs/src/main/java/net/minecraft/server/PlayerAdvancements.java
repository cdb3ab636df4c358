// Stand-in for Minecraft 1.20.1's net.minecraft.server.PlayerAdvancements: the criteria a player has been granted; it
// listens on the triggers of its unfinished advancements and stops once an advancement is done.
package net.minecraft.server;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Map<Advancement, Set<String>> granted = new HashMap<>();
    private final Set<Advancement> done = new LinkedHashSet<>();

    public PlayerAdvancements(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer player() { return player; }

    public void startListening(Collection<Advancement> advancements) {
        for (Advancement a : advancements) {
            if (done.contains(a)) continue;
            a.m_138325_().forEach((name, criterion) -> {
                if (!getGrantedCriteria(a).contains(name)) listen(a, name, criterion, true);
            });
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void listen(Advancement a, String name, Criterion criterion, boolean add) {
        CriterionTriggerInstance instance = criterion.m_11416_();
        CriterionTrigger trigger = CriteriaTriggers.m_10597_(instance.m_7294_());
        if (trigger == null) return;
        CriterionTrigger.Listener listener = new CriterionTrigger.Listener(instance, a, name);
        if (add) trigger.m_6467_(this, listener);
        else trigger.m_6468_(this, listener);
    }

    /** Grants one criterion; false if it was already granted. Completing the advancement stops its listeners. */
    public boolean m_135988_(Advancement advancement, String criterion) {
        if (!granted.computeIfAbsent(advancement, a -> new HashSet<>()).add(criterion)) return false;
        Criterion c = advancement.m_138325_().get(criterion);
        if (c != null) listen(advancement, criterion, c, false);
        if (isDone(advancement) && done.add(advancement)) {
            advancement.m_138325_().forEach((name, cr) -> listen(advancement, name, cr, false));
        }
        return true;
    }

    /** Done when every requirement group has a granted criterion. */
    public boolean isDone(Advancement advancement) {
        Set<String> g = getGrantedCriteria(advancement);
        String[][] req = advancement.m_138329_();
        if (req.length == 0) return false;
        for (String[] group : req) {
            boolean any = false;
            for (String s : group) any |= g.contains(s);
            if (!any) return false;
        }
        return true;
    }

    /** The criteria granted for an advancement so far. */
    public Set<String> getGrantedCriteria(Advancement advancement) {
        return granted.getOrDefault(advancement, Set.of());
    }
}
