/*
 * Declares the screen-side operations that the food log view model calls: showing or dismissing
 * loading and errors, rendering the tracked and frequent lists, reading the feature flag and date,
 * and launching the meal builder or yesterday's tracking flow.
 */
package com.belvarex.food.foodlog.viewmodels;

import com.belvarex.food.common.TimeOfDay;
import com.belvarex.food.common.model.TrackedItem;

import java.util.List;

public interface FoodLogContract {

    interface View {

        void showLoading();

        void dismissLoading();

        void showErrorMessage();

        void showFrequentItems(List<TrackedItem> trackedItems);

        void showTrackedItems(List<TrackedItem> trackedItems);

        boolean isSaveMealFeatureEnabled();

        String getDailyTrackerDate();

        /**
         * The second argument is a warning text, or null when no quick-add item was left out of
         * the meal.
         */
        void launchMealBuilder(List<TrackedItem> trackedItems, String nonSaveableItemText);

        void launchTrackYesterday(List<TrackedItem> trackedItems, TimeOfDay timeOfDay);
    }
}
