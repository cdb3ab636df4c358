// Replaces astemirlib's ru.astemir.astemirlib.common.action.ActionState (written from the mod's calls).
package ru.astemir.astemirlib.common.action;

/**
 * One named action of a controller. The length comes from the mob JSON's "Length" in seconds
 * (20 ticks each); a negative length means the action has no end of its own and runs until it is
 * replaced or cleared.
 */
public class ActionState {
    private final int id;
    private final String name;
    private final float length;

    public ActionState(int id, String name, float length) {
        this.id = id;
        this.name = name;
        this.length = length;
    }

    public String getName() {
        return name;
    }

    /** Length in ticks, -1 when open-ended. */
    public int getLength() {
        return length < 0 ? -1 : Math.round(length * 20f);
    }

    @Override
    public String toString() {
        return name;
    }
}
