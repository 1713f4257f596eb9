/*
 * Recipe entry with no fields beyond ItemEntry.
 */
package com.belvarex.mobile.classes;

public class RecipeItemEntry extends ItemEntry
{

	public RecipeItemEntry()
	{
	}
}
