/*
 * Shared static limits; FASTAPP_SWITCHING_MILLIS of 86400000 equals 24 hours.
 */
package com.belvarex.mobile.classes;

public class Constants {

	public static long FASTAPP_SWITCHING_MILLIS = 86400000L;

	public static final int MAX_RECORDS_MEMBER_FOODS = 10;
}
