/*
 * Base serializable record for logged items, holding every value as a string with defaults such as
 * Id "0" and Dirty "1".
 */
package com.belvarex.mobile.classes;

import java.io.Serializable;

public class ItemEntry implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String Id = "0";
	public String Name;
	public String Points;
	public String Date; 
	public String Dirty = "1";
	public String TimeDay = "1";
	public String IsExpress = "false";
	public String IsMemberFood = "false";
	public String IsFilling = "false";
	public String IsCore = "false";
	public String ServingCount = "1";
	
	public String Referrer = "";

	public ItemEntry()
	{
		Date = "2010-10-25T00:00:00"; // hard coded default date
	}

	@Override
	public String toString()
	{
		// Null Points and Date print as "<null>", while a null Name prints as "null" through
		// string concatenation.
		return "Id=" + Id + ";Name=" + Name + ";Points=" + (Points != null ? Points : "<null>") + ";Date=" + (Date != null ? Date : "<null>") + ";TimeDay="
				+ TimeDay;
	}
}
