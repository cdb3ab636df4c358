// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.gameevent.GameEvent: a vibration-style event with a radius.
package net.minecraft.world.level.gameevent;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Registers only these eight events, when the class loads; Minecraft declares many more.
 */
public class GameEvent {
    public static final GameEvent f_157794_ = register("block_place");
    public static final GameEvent f_157811_ = register("entity_place");
    public static final GameEvent f_223696_ = register("item_interact_finish");
    public static final GameEvent f_238649_ = register("jukebox_stop_play", 10);
    public static final GameEvent f_238690_ = register("jukebox_play", 10);
    public static final GameEvent f_157810_ = register("entity_damage");
    public static final GameEvent f_157808_ = register("entity_die");
    public static final GameEvent f_223702_ = register("block_destroy");
    private final String name;
    private final int notificationRadius;

    public GameEvent(String name, int notificationRadius) {
        this.name = name;
        this.notificationRadius = notificationRadius;
    }

    public String m_157821_() { return name; }

    public int m_157827_() { return notificationRadius; }

    private static GameEvent register(String name) { return register(name, 16); }

    private static GameEvent register(String name, int radius) {
        return Registry.m_122961_(BuiltInRegistries.f_256994_, name, new GameEvent(name, radius));
    }

    @Override
    public String toString() { return "Game Event{ " + name + " , " + notificationRadius + "}"; }

    public record Context(@Nullable Entity f_223711_, @Nullable BlockState f_223712_) {
        public static Context m_223717_(@Nullable Entity entity) { return new Context(entity, null); }

        public static Context m_223722_(@Nullable BlockState state) { return new Context(null, state); }

        public static Context m_223719_(@Nullable Entity entity, @Nullable BlockState state) { return new Context(entity, state); }
    }
}
