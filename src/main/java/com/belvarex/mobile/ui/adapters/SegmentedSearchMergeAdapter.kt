/*
 * Builds the sectioned result list for the main search screen from one set of combined search
 * results. The init block checks the food-and-meal, recipe and activity groups; when all three are
 * empty it installs a single empty state that offers the barcode scanner, and otherwise it adds
 * one section for each non-empty group that matches the tab selected on My Day. Sections are added
 * in a fixed order: food and meals, then recipes, then activities. Infinite scrolling is turned
 * off, so the adapter shows only the results handed to its constructor.
 */
package com.belvarex.mobile.ui.adapters

import android.content.Context
import android.content.Intent

import com.belvarex.activity.search.adapter.ActivitiesSearchAdapter
import com.belvarex.activity.search.network.SegmentedSearchHelper
import com.belvarex.food.FoodSingleton
import com.belvarex.food.barcodescanner.presentation.BarcodeScannerActivity
import com.belvarex.food.common.util.EmptyStateHelper
import com.belvarex.foundation.ui.activity.MultiAddActivity
import com.belvarex.foundation.ui.adapter.search.AbstractSearchMergeAdapter
import com.belvarex.mobile.R
import com.belvarex.mobile.models.UnifiedSegmentedSearchResults
import com.belvarex.mobile.ui.activity.MainSearchActivity
import com.belvarex.mobile.ui.fragment.MyDayFragment
import com.belvarex.search.adapter.FoodSearchAdapter
import com.belvarex.search.model.FoodSearchAdapterType
import com.belvarex.search.util.FoodSegmentedSearchHelper
import com.belvarex.tutorial.TutorialManager

/**
 * Merge adapter used by [MainSearchActivity]. Contains [SearchExercise]s and [SearchFood]s.
 */
class SegmentedSearchMergeAdapter internal constructor(searchActivity: MainSearchActivity,
                                                       unifiedSegmentedSearchResults: UnifiedSegmentedSearchResults,
                                                       searchQuery: String) : AbstractSearchMergeAdapter(searchActivity) {

    init {
        val context = searchActivity as Context
        val foodSearchClient = FoodSingleton.getComponent(context).searchClient
        // The tab decides which sections can appear, so results for the other tab are dropped
        // rather than shown.
        val selectedTabOnMyDay = searchActivity.selectedTabOnMyDay
        // These flags are read once here; later changes to the result lists are not reflected in
        // the sections.
        val shouldToShowFoodAndMealsEmptyState = unifiedSegmentedSearchResults.foodAndMeals.isEmpty()
        val shouldToShowActivitiesEmptyState = unifiedSegmentedSearchResults.activities.isEmpty()
        val shouldToShowRecipeEmptyState = unifiedSegmentedSearchResults.recipes.isEmpty()
        // Show a single empty state when there are no foods, no recipes and no activities.
        if (shouldToShowFoodAndMealsEmptyState && shouldToShowActivitiesEmptyState && shouldToShowRecipeEmptyState) {
            // The cast assumes every MainSearchActivity is also a MultiAddActivity; otherwise this
            // throws ClassCastException.
            EmptyStateHelper.setup(searchActivity as MultiAddActivity, R.drawable.empty_state_search_first_time,
                    searchActivity.getString(R.string.empty_state_search_title, searchQuery),
                    R.string.empty_state_search_subtitle, R.string.empty_state_search_subtitle_button,
                    Intent(context, BarcodeScannerActivity::class.java),
                    false)
        } else {
            // Food and recipe sections belong to the FOOD tab, activity sections to the ACTIVITY tab.
            if (shouldToShowFoodAndMealsEmptyState.not() && selectedTabOnMyDay == MyDayFragment.MyDayTabs.FOOD) {
                // Food-and-meal and recipe sections share one search client and differ only in the
                // result list and the FoodSearchAdapterType passed in.
                addSection(context, R.string.search_header_food_items,
                        FoodSearchAdapter(searchActivity, foodSearchClient,
                                FoodSegmentedSearchHelper.mapToSearchFoods(unifiedSegmentedSearchResults.foodAndMeals, searchQuery, 0L),
                                FoodSearchAdapterType.FOOD_AND_MEAL))
            }
            if (shouldToShowRecipeEmptyState.not() && selectedTabOnMyDay == MyDayFragment.MyDayTabs.FOOD) {
                addSection(context, R.string.search_header_recipes,
                        FoodSearchAdapter(searchActivity, foodSearchClient,
                                FoodSegmentedSearchHelper.mapToSearchFoods(unifiedSegmentedSearchResults.recipes, searchQuery, 0L),
                                FoodSearchAdapterType.RECIPE))
            }
            // Activity results are left out while the tutorial is running. Example: with activity
            // results only, on the ACTIVITY tab, during the tutorial, the all-empty check fails
            // and no section is added, so the list is blank and shows no empty state.
            if (!TutorialManager.isInTutorial(context) && shouldToShowActivitiesEmptyState.not() && selectedTabOnMyDay == MyDayFragment.MyDayTabs.ACTIVITY) {
                addSection(context, R.string.search_header_activity,
                        ActivitiesSearchAdapter(searchActivity, SegmentedSearchHelper.mapToSearchExercises(unifiedSegmentedSearchResults.activities, searchQuery), true))
            }
        }
    }

    /**
     * Always false, because the sections hold only the results given at construction and nothing
     * further is fetched through this adapter.
     */
    @Synchronized override fun supportsInfiniteScrolling(): Boolean {
        return false
    }
}
