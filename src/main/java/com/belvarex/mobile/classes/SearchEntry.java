/*
 * Search parameters; MaxRecords and Offset default to 0 as plain ints.
 */
package com.belvarex.mobile.classes;

public class SearchEntry extends ItemEntry
{
	private static final long serialVersionUID = 1L;
	public int MaxRecords;
	public int Offset;
	public boolean food = false;
	public boolean recipe = false;
	public boolean meal = false;
}
