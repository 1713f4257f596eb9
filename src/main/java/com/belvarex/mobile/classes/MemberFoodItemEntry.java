/*
 * Member food entry with nutrient values stored as strings, each defaulting to "0".
 */
package com.belvarex.mobile.classes;

public class MemberFoodItemEntry extends ItemEntry
{
	public String Delete;
	public String Energy = "0";
	public String Carbs = "0";
	public String Protein = "0";
	public String Fiber = "0";
	public String Fat = "0";

	public MemberFoodItemEntry()
	{}
}
