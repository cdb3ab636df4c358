/*
 * Holds a mob's InputKeys, numbering them by array position; update advances every cooldown and
 * re-arms it for keys that activate while ready.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.input;

public class InputMap{
    private InputKey[] keys;

    public InputMap(InputKey... keys){
        for (int i = 0; i < keys.length; i++) {
            keys[i].setId(i);
        }
        this.keys = keys;
    }

    public void update(KeyInputMob entity){
        for (InputKey key : keys){
            key.update();
            // isActive is evaluated first, so a pending click is consumed even while the key is
            // still cooling down.
            if (key.isActive() && key.isReadyToUse()){
                key.delay();
            }
        }
    }

    public InputKey getKeyByName(String name){
        for (InputKey key : keys){
            if (key.getName().equals(name)){
                return key;
            }
        }
        return null;
    }

    public InputKey getKeyById(int id) {
        for (InputKey key : keys){
            if (key.getId() == id){
                return key;
            }
        }
        return null;
    }

    public InputKey[] getKeys() {
        return keys;
    }
}
