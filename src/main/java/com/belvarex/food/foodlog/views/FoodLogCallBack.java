package com.belvarex.food.foodlog.views;

/**
 * Callback interface for fetching food log data for tracked items
 */
public interface FoodLogCallBack {

    /**
     * Fetches the food log data again
     * @param force whether the fetch should be forced
     */
    void fetchFoodLogData(boolean force);
}
