/*
 * Supplies hard-coded meal search categories, building each one with the region Resources so that
 * its filter text comes from that Resources.
 */
package com.belvarex.food.mealplanning.addtoyourplan.search.domain

import android.content.res.Resources
import com.belvarex.food.mealplanning.addtoyourplan.search.model.SearchMealCategory

class SearchMealRepositoryImpl(
    private val regionResources: Resources
) : SearchMealRepository {

    /**
     * Returns four meal-time categories in the order Breakfast, Lunch, Dinner, Snacks. A new list
     * and new objects are built on every call, so the filter strings reflect the Resources at call
     * time.
     */
    override suspend fun getSuggestions(): List<SearchMealCategory> {
        return listOf(
            SearchMealCategory.Breakfast(regionResources),
            SearchMealCategory.Lunch(regionResources),
            SearchMealCategory.Dinner(regionResources),
            SearchMealCategory.Snacks(regionResources)
        )
    }

    /**
     * Returns six dish-type categories; callers receive them in exactly this order.
     */
    override suspend fun getDishes(): List<SearchMealCategory> {
        return listOf(
            SearchMealCategory.Vegetarian(regionResources),
            SearchMealCategory.Pastas(regionResources),
            SearchMealCategory.Salads(regionResources),
            SearchMealCategory.Sandwiches(regionResources),
            SearchMealCategory.Soups(regionResources),
            SearchMealCategory.SideDishes(regionResources)
        )
    }

}
