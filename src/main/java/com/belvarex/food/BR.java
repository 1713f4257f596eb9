/*
 * Integer identifiers for the food module's data-binding variables. _all, with value 0, means
 * every variable.
 */
package com.belvarex.food;

public class BR {
    public static final int _all = 0;
    public static final int foodLogViewModel = 1;
    public static final int quickAddActivity = 6;
    public static final int viewModel = 7;
    public static final int trackedItemViewModel = 8;
}
