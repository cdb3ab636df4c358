/*
 * Distinguishes keyboard bindings from mouse-button bindings for an InputKey.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.input;

public enum InputType {
    KEY,
    MOUSE;
}
