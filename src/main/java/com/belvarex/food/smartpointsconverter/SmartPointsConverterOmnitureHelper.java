/*
 * Sends food converter analytics actions tagged with a food type label derived from the item's
 * FoodSourceType.
 */
package com.belvarex.food.smartpointsconverter;

import com.belvarex.food.analytics.FoodAnalytics;
import com.belvarex.food.common.FoodSourceType;

public class SmartPointsConverterOmnitureHelper {
    private FoodAnalytics foodAnalytics;

    public SmartPointsConverterOmnitureHelper(FoodAnalytics foodAnalytics) {
        this.foodAnalytics = foodAnalytics;
    }

    public void trackFoodConverter(String eventName, FoodSourceType itemType) {
        // One context entry is sent with the event: the key foodconverter:food type and the mapped
        // label.
        foodAnalytics.trackAction(eventName,
                new Object[][] {
                        {"foodconverter:food type" , getType(itemType)},
                });
    }

    /**
     * MEMBERRECIPE maps to recipe and MEMBERMEAL maps to meal, and every other source type maps to
     * food. A null sourceType throws NullPointerException at the switch.
     */
    private String getType(FoodSourceType sourceType) {
        String resultType;
        switch (sourceType) {
            case MEMBERRECIPE:
                resultType = "recipe";
                break;
            case MEMBERMEAL:
                resultType = "meal";
                break;
            default:
                resultType = "food";
                break;
        }
        return resultType;
    }
}
