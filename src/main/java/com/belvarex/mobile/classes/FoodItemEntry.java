/*
 * Food entry that adds a serving size, defaulting to one "serving".
 */
package com.belvarex.mobile.classes;

public class FoodItemEntry extends ItemEntry
{

	public String ServingSize = "1";
	public String ServingSizeText = "serving";

	public FoodItemEntry()
	{

	}


}
