// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.GameRules: named boolean/integer rules with defaults;
// rules registered later (as the mod's breedSpeedMultiplier) appear in every GameRules on first use.
package net.minecraft.world.level;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    private static final Map<Key<?>, Type<?>> GAME_RULE_TYPES = new TreeMap<>(Comparator.comparing(k -> k.id));

    /**
     * Only these seven rules are registered here, while vanilla registers many more, so any other
     * key throws in m_46170_ unless it is registered first.
     */
    public static final Key<BooleanValue> f_46132_ = m_46189_("mobGriefing", Category.MOBS, BooleanValue.m_46250_(true));
    public static final Key<BooleanValue> f_46127_ = m_46189_("universalAnger", Category.MOBS, BooleanValue.m_46250_(false));
    public static final Key<BooleanValue> f_46134_ = m_46189_("doMobSpawning", Category.SPAWNING, BooleanValue.m_46250_(true));
    public static final Key<BooleanValue> f_46140_ = m_46189_("doDaylightCycle", Category.UPDATES, BooleanValue.m_46250_(true));
    public static final Key<BooleanValue> f_46133_ = m_46189_("keepInventory", Category.PLAYER, BooleanValue.m_46250_(false));
    public static final Key<BooleanValue> f_46135_ = m_46189_("doMobLoot", Category.DROPS, BooleanValue.m_46250_(true));
    public static final Key<IntegerValue> f_46143_ = m_46189_("randomTickSpeed", Category.UPDATES, IntegerValue.m_46312_(3));

    private final Map<Key<?>, Value<?>> rules = new LinkedHashMap<>();

    public static synchronized <T extends Value<T>> Key<T> m_46189_(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(name, category);
        if (GAME_RULE_TYPES.put(key, type) != null) throw new IllegalStateException("Duplicate game rule registration for " + name);
        return key;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends Value<T>> T m_46170_(Key<T> key) {
        return (T) rules.computeIfAbsent(key, k -> {
            Type<?> type = GAME_RULE_TYPES.get(k);
            if (type == null) throw new IllegalArgumentException("Unknown game rule " + k);
            return type.m_46352_();
        });
    }

    public boolean m_46207_(Key<BooleanValue> key) { return m_46170_(key).m_46223_(); }

    public int m_46215_(Key<IntegerValue> key) { return m_46170_(key).m_35965_(); }

    public static Map<Key<?>, Type<?>> types() { return GAME_RULE_TYPES; }

    public enum Category {
        PLAYER, MOBS, SPAWNING, DROPS, UPDATES, CHAT, MISC
    }

    public static final class Key<T extends Value<T>> {
        final String id;
        private final Category category;

        public Key(String id, Category category) {
            this.id = id;
            this.category = category;
        }

        public String m_46328_() { return id; }

        public Category m_46331_() { return category; }

        @Override
        public boolean equals(Object o) { return o instanceof Key<?> k && k.id.equals(id); }

        @Override
        public int hashCode() { return id.hashCode(); }

        @Override
        public String toString() { return id; }
    }

    public static class Type<T extends Value<T>> {
        private final Function<Type<T>, T> constructor;

        Type(Function<Type<T>, T> constructor) {
            this.constructor = constructor;
        }

        public T m_46352_() { return constructor.apply(this); }
    }

    public abstract static class Value<T extends Value<T>> {
        protected final Type<T> f_46360_;

        public Value(Type<T> type) {
            this.f_46360_ = type;
        }

        public abstract String m_5831_();

        protected abstract void m_7377_(String value);

        public void m_46368_(String value) { m_7377_(value); }

        @Override
        public String toString() { return m_5831_(); }
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        public BooleanValue(Type<BooleanValue> type, boolean value) {
            super(type);
            this.value = value;
        }

        public static Type<BooleanValue> m_46250_(boolean def) { return new Type<>(t -> new BooleanValue(t, def)); }

        public boolean m_46223_() { return value; }

        /**
         * This ignores the server and runs no change callback, while vanilla's setter notifies the
         * rule's callback when a server is given.
         */
        public void m_46246_(boolean value, @Nullable MinecraftServer server) { this.value = value; }

        public String m_5831_() { return Boolean.toString(value); }

        protected void m_7377_(String v) { this.value = Boolean.parseBoolean(v); }
    }

    public static class IntegerValue extends Value<IntegerValue> {
        private int value;

        public IntegerValue(Type<IntegerValue> type, int value) {
            super(type);
            this.value = value;
        }

        public static Type<IntegerValue> m_46312_(int def) { return new Type<>(t -> new IntegerValue(t, def)); }

        public int m_35965_() { return value; }

        /**
         * Like the boolean setter, this ignores the server and triggers no change callback, unlike
         * vanilla.
         */
        public void m_151489_(int value, @Nullable MinecraftServer server) { this.value = value; }

        public String m_5831_() { return Integer.toString(value); }

        protected void m_7377_(String v) {
            try {
                this.value = Integer.parseInt(v);
            } catch (NumberFormatException ignored) {
                // vanilla keeps the old value on a bad number
            }
        }
    }
}
