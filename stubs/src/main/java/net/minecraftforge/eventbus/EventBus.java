// Stand-in for Forge's net.minecraftforge.eventbus.EventBus: a working event bus (reflection over @SubscribeEvent, lambda listeners, priorities, cancel).
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Listener> listeners = new ArrayList<>();

    private static final class Listener {
        final Object owner;
        final EventPriority priority;
        final boolean receiveCanceled;
        final Class<?> type;
        final Type genericFilter;
        final Consumer<Event> consumer;
        /** For consumers added without a type: which event classes their parameter cast accepts. */
        final Map<Class<?>, Boolean> accepts = new ConcurrentHashMap<>();

        Listener(Object owner, EventPriority priority, boolean receiveCanceled, Class<?> type, Type genericFilter, Consumer<Event> consumer) {
            this.owner = owner;
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
            this.type = type;
            this.genericFilter = genericFilter;
            this.consumer = consumer;
        }
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            // A @SubscribeEvent method whose static-ness does not match the kind of register
            // target is skipped silently here, where Forge's bus throws.
            if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take exactly one Event");
            }
            Class<?> type = m.getParameterTypes()[0];
            Type filter = null;
            Type param = m.getGenericParameterTypes()[0];
            if (GenericEvent.class.isAssignableFrom(type) && param instanceof ParameterizedType p) {
                Type arg = p.getActualTypeArguments()[0];
                filter = arg instanceof ParameterizedType pa ? pa.getRawType() : arg instanceof Class<?> ? arg : null;
            }
            m.setAccessible(true);
            Object instance = isClass ? null : target;
            add(new Listener(target, sub.priority(), sub.receiveCanceled(), type, filter, e -> invoke(m, instance, e)));
        }
    }

    private static void invoke(Method m, Object instance, Event e) {
        try {
            m.invoke(instance, e);
        } catch (InvocationTargetException ex) {
            Throwable cause = ex.getCause();
            if (cause instanceof RuntimeException r) throw r;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public synchronized void unregister(Object target) {
        listeners.removeIf(l -> l.owner == target);
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, false, null, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        addListener(priority, false, null, consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(consumer, priority, receiveCancelled, eventType, null, (Consumer<Event>) (Consumer<?>) consumer));
    }

    private synchronized void add(Listener listener) {
        int i = 0;
        while (i < listeners.size() && listeners.get(i).priority.ordinal() <= listener.priority.ordinal()) i++;
        listeners.add(i, listener);
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(listeners);
        }
        for (Listener l : snapshot) {
            if (event.isCanceled() && !l.receiveCanceled) continue;
            if (l.type != null) {
                if (!l.type.isInstance(event)) continue;
                if (l.genericFilter != null && event instanceof GenericEvent<?> g && !l.genericFilter.equals(g.getGenericType())) continue;
                l.consumer.accept(event);
            } else {
                // Untyped listeners are matched by running them: the first post of each event
                // class calls the consumer and records whether its parameter cast failed. Forge
                // instead works out the event type from the lambda when it is added.
                Boolean ok = l.accepts.get(event.getClass());
                if (ok == Boolean.FALSE) continue;
                if (ok == null) {
                    try {
                        callUntyped(l.consumer, event);
                        l.accepts.put(event.getClass(), true);
                    } catch (ClassCastException ex) {
                        if (!thrownByParameterCast(ex)) throw ex;
                        l.accepts.put(event.getClass(), false);
                    }
                } else {
                    l.consumer.accept(event);
                }
            }
        }
        return event.isCanceled();
    }

    private static void callUntyped(Consumer<Event> consumer, Event event) {
        consumer.accept(event);
    }

    /** True when the cast failed in the lambda's own accept (hidden frame or not), i.e. the listener takes another event type. */
    private static boolean thrownByParameterCast(ClassCastException ex) {
        StackTraceElement[] st = ex.getStackTrace();
        int i = 0;
        if (st.length > 0 && st[0].getClassName().contains("$$Lambda")) i = 1;
        return st.length > i && st[i].getClassName().equals(EventBus.class.getName()) && st[i].getMethodName().equals("callUntyped");
    }
}
