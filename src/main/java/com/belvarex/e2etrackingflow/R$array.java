/*
 * Holds meal_time_hours, the one compile-time int handle for an array resource.
 */
package com.belvarex.e2etrackingflow;

public final class R$array {
    public static final int meal_time_hours = 2130903050;
}
