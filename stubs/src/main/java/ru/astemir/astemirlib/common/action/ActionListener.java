// Replaces astemirlib's ru.astemir.astemirlib.common.action.ActionListener (written from the mod's calls).
package ru.astemir.astemirlib.common.action;

/** Told about the actions its controllers play: begin, every tick (1, 2, ...), and the natural end. */
public interface ActionListener {
    default void onActionBegin(ActionState state) {}

    default void onActionTick(ActionState state, int tick) {}

    default void onActionEnd(ActionState state) {}
}
