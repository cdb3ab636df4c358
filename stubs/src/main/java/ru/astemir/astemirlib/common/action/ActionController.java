// Replaces astemirlib's ru.astemir.astemirlib.common.action.ActionController (written from the mod's calls).
package ru.astemir.astemirlib.common.action;

/**
 * Plays at most one of its actions at a time. playAction starts (or restarts) an action at tick 0 and
 * calls onActionBegin; each tick() counts it up and calls onActionTick; when the count reaches the
 * action's length the action ends by itself and onActionEnd is called. Replacing an action or
 * setNoState() stops it without onActionEnd.
 */
public class ActionController {
    private final ActionListener listener;
    private final String name;
    private final ActionState[] states;
    private ActionState current;
    private int ticks;

    public ActionController(ActionListener listener, String name, ActionState... states) {
        this.listener = listener;
        this.name = name;
        this.states = states;
    }

    public String getName() {
        return name;
    }

    ActionListener listener() {
        return listener;
    }

    public ActionState getActionByName(String actionName) {
        for (ActionState state : states) {
            if (state.getName().equals(actionName)) return state;
        }
        return null;
    }

    public ActionState getCurrentAction() {
        return current;
    }

    public void playAction(ActionState state) {
        if (state == null) return;
        current = state;
        ticks = 0;
        if (listener != null) listener.onActionBegin(state);
    }

    public void playAction(String actionName) {
        playAction(getActionByName(actionName));
    }

    public void setNoState() {
        current = null;
        ticks = 0;
    }

    public boolean isNoAction() {
        return current == null;
    }

    /** True if the playing action is one of the given ones. */
    public boolean is(ActionState... anyOf) {
        if (current == null) return false;
        for (ActionState state : anyOf) {
            if (state == current) return true;
        }
        return false;
    }

    /** True if the given action is playing and has reached exactly this tick. */
    public boolean isActionAt(ActionState state, int tick) {
        return current != null && current == state && ticks == tick;
    }

    public int getTicks() {
        return ticks;
    }

    public void tick() {
        ActionState state = current;
        if (state == null) return;
        ticks++;
        if (listener != null) listener.onActionTick(state, ticks);
        int length = state.getLength();
        // The listener may have replaced or cleared the action during its tick.
        if (current == state && length >= 0 && ticks >= length) {
            current = null;
            ticks = 0;
            if (listener != null) listener.onActionEnd(state);
        }
    }
}
