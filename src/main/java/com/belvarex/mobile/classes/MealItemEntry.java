/*
 * Meal entry holding its food entries in a list created once per object.
 */
package com.belvarex.mobile.classes;

import java.util.ArrayList;
import java.util.List;

public class MealItemEntry extends ItemEntry
{
	public final List<FoodItemEntry> FoodEntries = new ArrayList<FoodItemEntry>();

	public MealItemEntry()
	{
	}

	/**
	 * Sets only Id and Dirty; all other fields keep the ItemEntry defaults.
	 */
	public MealItemEntry(String _id, String _dirty)
	{
		this.Id = _id;
		this.Dirty = _dirty;
	}
}
