/*
 * Maps each trigger kind to a predicate over an InputKey; testing ON_CLICK, ON_DOUBLE_CLICK or
 * ON_RELEASE consumes the key's pending counts, while ON_PRESS only reads the held state.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.input;

import java.util.function.Predicate;

public enum InputActionType {
    ON_CLICK(inputKey -> inputKey.isClicked()),
    ON_DOUBLE_CLICK(inputKey -> inputKey.isDoubleClicked()),
    ON_PRESS(inputKey -> inputKey.isDown()),
    ON_RELEASE(inputKey -> inputKey.isReleased());
    private Predicate<InputKey> predicate;

    InputActionType(Predicate<InputKey> predicate){
        this.predicate = predicate;
    }

    public Predicate<InputKey> getPredicate() {
        return predicate;
    }
}
