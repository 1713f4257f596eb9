/*
 * Request parameters for a food query, kept as strings with defaults such as ten records from
 * offset one.
 */
package com.belvarex.mobile.classes;

public class GetFoodEntry extends ItemEntry
{
	private static final long serialVersionUID = 1L;
	public String LastUpdateDate = "";
	public String QueryFood = "false";
	public String QueryRecipe = "false";
	public String QueryMeal = "false";
	public String SearchOptions = "1";
	public String MaxRecords = "10";
	public String ResultOffset = "1";
	
	public GetFoodEntry()
	{ 
		super();
	}

}
