// Replaces astemirlib's ru.astemir.astemirlib.common.action.ActionStateMachine (written from the mod's calls).
package ru.astemir.astemirlib.common.action;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;

/**
 * A set of named controllers. The controllers tick with their entity: a machine is remembered (weakly)
 * by its listener (the entity), and on every Forge living tick of that entity all its controllers tick.
 */
public class ActionStateMachine {
    private static final Map<Object, WeakReference<ActionStateMachine>> BY_LISTENER = Collections.synchronizedMap(new WeakHashMap<>());
    private static boolean listening;

    private final ActionController[] controllers;

    public ActionStateMachine(ActionController... controllers) {
        this.controllers = controllers;
        for (ActionController controller : controllers) {
            Object listener = controller.listener();
            if (listener != null) {
                BY_LISTENER.put(listener, new WeakReference<>(this));
            }
        }
        listen();
    }

    private static synchronized void listen() {
        if (!listening) {
            listening = true;
            MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, LivingEvent.LivingTickEvent.class, ActionStateMachine::onLivingTick);
        }
    }

    private static void onLivingTick(LivingEvent.LivingTickEvent event) {
        WeakReference<ActionStateMachine> ref = BY_LISTENER.get(event.getEntity());
        ActionStateMachine machine = ref != null ? ref.get() : null;
        if (machine != null) {
            machine.tick();
        }
    }

    public ActionController getController(String name) {
        for (ActionController controller : controllers) {
            if (controller.getName().equals(name)) return controller;
        }
        return null;
    }

    public void tick() {
        for (ActionController controller : controllers) {
            controller.tick();
        }
    }
}
