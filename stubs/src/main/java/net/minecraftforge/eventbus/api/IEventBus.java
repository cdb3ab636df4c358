// Stand-in for Forge's net.minecraftforge.eventbus.api.IEventBus: listeners by lambda or @SubscribeEvent, and posting.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Registers the static @SubscribeEvent methods of a Class, or the instance @SubscribeEvent methods of any other object. */
    void register(Object target);

    void unregister(Object target);

    /** The event type is learnt from the first events the consumer accepts (its parameter cast). */
    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer);

    /** Posts to every matching listener by priority; returns true if the event ended cancelled. */
    boolean post(Event event);
}
