/*
 * Holds the integer id of one array resource, which is loaded through Android's Resources getters.
 */
package com.belvarex.food;

public final class R$array {
    public static final int meal_time_hours = 2130903050;
}
