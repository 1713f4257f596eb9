/*
 * Keeps the FoodAnalytics instance passed to its constructor in a private field.
 */
package com.belvarex.food.settings;

import com.belvarex.food.analytics.FoodAnalytics;

public class SettingsOmnitureHelper {
    private FoodAnalytics foodAnalytics;

    public SettingsOmnitureHelper(FoodAnalytics foodAnalytics) {
        this.foodAnalytics = foodAnalytics;
    }
}
