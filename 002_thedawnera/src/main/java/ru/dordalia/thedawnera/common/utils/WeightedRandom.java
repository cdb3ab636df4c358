/*
 * Picks one stored object at random, with a chance in proportion to its weight.
 */
package ru.dordalia.thedawnera.common.utils;

import java.util.LinkedList;

import oshi.util.tuples.Pair;

public class WeightedRandom <T>{

    private LinkedList<Pair<Float, T>> list = new LinkedList<>();

    public WeightedRandom<T> put(float chance, T object){
        this.list.add(new Pair<>(chance, object));
        return this;
    }

    /**
     * Subtracts weights in order from r in [0, total). With weights 1 and 3, r 0.6 picks the first
     * object and r 2.5 falls through to the last, which also absorbs rounding. An empty list
     * throws on get(0).
     */
    public T random(){
        double totalWeight = 0.0d;
        for (Pair<Float, T> i : list)
        {
            totalWeight += i.getA();
        }

        int idx = 0;
        for (double r = Math.random() * totalWeight; idx < list.size() - 1; ++idx)
        {
            r -= list.get(idx).getA();
            if (r <= 0.0d) break;
        }
        return list.get(idx).getB();
    }
}
