/*
 * Declares the integer block-state properties used for hatch stages and egg counts, each named
 * with a "dawnera_" prefix. It also maps a maximum value to the matching property.
 */
package ru.dordalia.thedawnera.common.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class TDEBlockStateProperties 
{
	/**
	 * Registered as "dawnera_zero_hatches" with range 0 to 1. Hatch properties start at 0, while
	 * egg properties start at 1.
	 */
	public static final IntegerProperty ONE_HATCHES = intProperty("zero_hatches", 0, 1);
	public static final IntegerProperty TWO_HATCHES = intProperty("two_hatches", 0, 2);
	
	public static final IntegerProperty TWO_EGGS = intProperty("two_eggs", 1, 2);
	public static final IntegerProperty THREE_EGGS = intProperty("three_eggs", 1, 3);
	public static final IntegerProperty FOUR_EGGS = intProperty("four_eggs", 1, 4);
	public static final IntegerProperty FIVE_EGGS = intProperty("five_eggs", 1, 5);
	public static final IntegerProperty SIX_EGGS = intProperty("six_eggs", 1, 6);
	public static final IntegerProperty SEVEN_EGGS = intProperty("seven_eggs", 1, 7);
	public static final IntegerProperty EIGHT_EGGS = intProperty("eight_eggs", 1, 8);
	
	/**
	 * Prefixes the name and passes min and max to IntegerProperty.m_61631_.
	 */
	private static IntegerProperty intProperty(String name, int min, int max)
	{
		return IntegerProperty.m_61631_("dawnera_"+name, min, max);
	}
	
    /**
     * Only 1 and 2 are accepted; any other value throws RuntimeException, so callers must keep
     * their maximum within that range.
     */
    public static IntegerProperty matchHatchProperty(int maxHatch)
    {
        return switch (maxHatch) 
        {
            case 1 -> ONE_HATCHES;
            case 2 -> TWO_HATCHES;
            default -> throw new RuntimeException("Invalid stage of max hatches: " + maxHatch);
        };
    }
    
    /**
     * Accepts 2 through 8; 1 or any value outside that range throws. Example: matchEggProperty(4)
     * returns FOUR_EGGS, whose values run from 1 to 4.
     */
    public static IntegerProperty matchEggProperty(int maxEggsCount)
    {
        return switch(maxEggsCount) 
        {
            case 2 -> TWO_EGGS;
            case 3 -> THREE_EGGS;
            case 4 -> FOUR_EGGS;
            case 5 -> FIVE_EGGS;
            case 6 -> SIX_EGGS;
            case 7 -> SEVEN_EGGS;
            case 8 -> EIGHT_EGGS;
            default -> throw new RuntimeException("Invalid count of eggs: " + maxEggsCount);
        };
    }
}
