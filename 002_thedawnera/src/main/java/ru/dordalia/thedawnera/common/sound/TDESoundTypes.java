/*
 * Defines the egg block sound type: volume 1, pitch 1, then the break, step, place, hit and fall
 * sounds.
 */
package ru.dordalia.thedawnera.common.sound;

import net.minecraftforge.common.util.ForgeSoundType;

public class TDESoundTypes {
    public static ForgeSoundType EGG = new ForgeSoundType(1,1, TDESoundEvents.EGG_BREAK,TDESoundEvents.EGG_STEP,TDESoundEvents.EGG_PLACE,TDESoundEvents.EGG_HIT,TDESoundEvents.EGG_FALL);
}
