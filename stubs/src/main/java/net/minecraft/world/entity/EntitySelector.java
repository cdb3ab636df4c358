// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.EntitySelector: common entity predicates.
package net.minecraft.world.entity;

import java.util.function.Predicate;

import net.minecraft.world.entity.player.Player;

public final class EntitySelector {
    public static final Predicate<Entity> f_20408_ = e -> e.m_6084_() && !e.m_20160_() && !e.m_20159_();
    public static final Predicate<Entity> f_20406_ = e -> !(e instanceof Player p) || !p.m_5833_() && !p.m_7500_();

    private EntitySelector() {
    }
}
