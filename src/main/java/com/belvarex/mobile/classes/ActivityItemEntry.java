/*
 * Adds three public string fields, Intensity, Weight and Duration, to ItemEntry.
 */
package com.belvarex.mobile.classes;

/**
 * ActivityItemEntry Class
 *  Inherits ItemEntry
 */
public class ActivityItemEntry extends ItemEntry {

	public String Intensity;
	public String Weight;
	public String Duration;

}
