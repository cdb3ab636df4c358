/*
 * Mix-in for mobs driven by player input: a no-op input callback plus an InputMap lookup that only
 * BaseAnimal implementers get without overriding.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.input;

import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

public interface KeyInputMob{

    default void onInputHandle(InputKey inputKey){}

    default InputMap getInputMap(){
        if (this instanceof BaseAnimal<?> baseAnimal) {
            return baseAnimal.getProperties().getInputMap();
        }
        throw new RuntimeException("Not implemented.");
    }
}
