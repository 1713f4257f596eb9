package com.belvarex.food.browse.discoverrecipes.filterdialog.filters

import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.manager.TempPreferencesManager

class FilterRepositoryImpl(
    private val tempPrefsManager: TempPreferencesManager,
    private val prefsManager: UserPreferencesManager
) : FilterRepository {

    /**
     * Stores the Filter object to cache for temporary filtering.
     * Points range stored to Min and Max float values
     * Prep time range stored to Min and Max float values
     * Meal times stored to Breakfast, Lunch, Dinner and Snack boolean values
     * Sort order stored to Order integer value
     */
    override fun cacheFilter(filter: Filter) {
        with(filter) {
            with(tempPrefsManager) {
                // The ordinal is stored, so reordering SortingOrder changes how saved values read
                // back.
                putInt("keySortOrderFilterDialogState", order.ordinal)
                // With a null range the previous min and max keys are left untouched.
                pointsRange?.run {
                    putFloat("keyMinPointFilterDialogState", min)
                    putFloat("keyMaxPointFilterDialogState", max)
                }
                // An empty list skips both keys; a one-element list would throw on index 1.
                if (prepTimeRange.isNotEmpty()) {
                    putFloat("keyMinPrepFilterDialogState", prepTimeRange[0])
                    putFloat("keyMaxPrepFilterDialogState", prepTimeRange[1])
                }

                with(mealTime) {
                    // Each meal time is written every time, so deselected ones are reset to false.
                    putBoolean("keyBreakfastFilterDialogState", contains(MealTime.BREAKFAST))
                    putBoolean("keyLunchFilterDialogState", contains(MealTime.LUNCH))
                    putBoolean("keyDinnerFilterDialogState", contains(MealTime.DINNER))
                    putBoolean("keySnacksFilterDialogState", contains(MealTime.SNACK))
                }
            }
            // Dietary preferences go to user preferences, not the temporary store, unlike the
            // rest.
            prefsManager.putStringSet("keyDietaryFilterDialogState", dietaryPreferences)
        }
    }
}
