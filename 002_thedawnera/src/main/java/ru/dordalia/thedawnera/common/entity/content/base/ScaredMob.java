/*
 * Holds a scared-tick counter that reads as scared while above zero, and canBeScared defaults to
 * true.
 */
package ru.dordalia.thedawnera.common.entity.content.base;

public interface ScaredMob {

    int getScaredTicks();

    void setScaredTicks(int scaredTicks);

    default boolean canBeScared(){
        return true;
    }

    default boolean isScared(){
        return getScaredTicks() > 0;
    }
}
