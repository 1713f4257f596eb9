/*
 * Stores meal suggestion titles in user preferences and adds search results to an unsaved weekly
 * plan. Suggestions live as one JSON document under "keyUserMealSuggestion". Saving a title reads
 * that list, appends the title and writes the whole list back. addItemsToPlan loads the plan,
 * turns each search result into a Food, Recipe, Meal or DineOut entry for the chosen day, and
 * writes the plan back under "keyUserUnsavedWeeklyPlan". It then returns the stored suggestion
 * titles.
 */
package com.belvarex.food.mealplanning.addtoyourplan.domain

import com.squareup.moshi.Moshi
import com.belvarex.food.foods.model.Food
import com.belvarex.food.mealplanning.addtoyourplan.model.LocalMealSuggestion
import com.belvarex.food.mealplanning.data.MealPlanningRepository
import com.belvarex.food.mealplanning.data.model.DineOut
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.search.model.SearchFood
import java.util.UUID
import kotlinx.coroutines.coroutineScope

class MealSuggestionPreferences (
    private val userPreferencesManager: UserPreferencesManager,
    private val mealPlanningRepository: MealPlanningRepository,
    private val moshi: Moshi
)
{
    /**
     * Appends without checking for duplicates, so saving the same title twice stores it twice, in
     * call order.
     */
    fun saveLocalMealSuggestions(
        mealTitle: String
    ) {
        val currentMealSuggestions: LocalMealSuggestion = getMealSuggestionsLocalSaved()
        currentMealSuggestions.meals.add(mealTitle)
        userPreferencesManager.putString("keyUserMealSuggestion", currentMealSuggestions.toJsonString(moshi))
    }

    /**
     * A missing or blank value gives a new empty suggestion list. Moshi throws on malformed JSON.
     * The !! throws when the stored text is the JSON literal null, because the adapter then
     * returns null.
     */
    fun getMealSuggestionsLocalSaved(): LocalMealSuggestion {
        val mealSuggestionStringValue = userPreferencesManager.getString(
            "keyUserMealSuggestion",
            null
        )
        return if (!mealSuggestionStringValue.isNullOrBlank()) {
            LocalMealSuggestion.fromJsonString(moshi, mealSuggestionStringValue)!!
        } else {
            LocalMealSuggestion()
        }
    }

    suspend fun addItemsToPlan(
        searchFoodItems: List<SearchFood>,
        weekDay: WeekDay
    ): List<String> = coroutineScope {
        // Reads the plan under the same key string that the loop below writes it to.
        val weeklyPlan = mealPlanningRepository.getWeeklyPlan("keyUserUnsavedWeeklyPlan")

        val dailyPlan = weeklyPlan.getDailyPlan(weekDay)

        // An empty list adds nothing and writes nothing, but the saved suggestions are still
        // returned.
        searchFoodItems.forEach { searchFoodItem ->
            when {
                // The checks run in order, so an item that passes more than one check takes the
                // first match: food, then recipe, then meal. Any other item becomes a DineOut with
                // the search name and a new random id.
                searchFoodItem.toTrackedItem().isFood() -> {
                    searchFoodItem.toFood()
                }

                searchFoodItem.toTrackedItem().isRecipe() -> {
                    searchFoodItem.toRecipe()
                }

                searchFoodItem.toTrackedItem().isMeal() -> {
                    searchFoodItem.toMeal()
                }

                else -> DineOut(searchFoodItem.name, UUID.randomUUID().toString())
            }.also {
                dailyPlan.items.add(it)
                // The unsaved plan is persisted after every added item
                userPreferencesManager.putString("keyUserUnsavedWeeklyPlan", weeklyPlan.toJsonString(moshi))
            }
        }
        // Returns the saved suggestion titles, not the items just added, and reads them fresh from
        // preferences.
        getMealSuggestionsLocalSaved().meals
    }
}

/**
 * Each conversion gives the item a new random uuid, so adding the same search result twice
 * yields two distinct plan entries.
 */
internal fun SearchFood.toFood(): Food {
    return Food(
        id = this._id,
        versionId = this.versionId,
        name = this._displayName,
        displayName = this._displayName,
        quantity = this.quantity,
        portionName = this.portionName,
        servingDesc = this._servingDesc,
        points = this.points,
        portionId = this.portionId,
        sourceType = sourceType,
        images = this.imageList,
        uuid = UUID.randomUUID().toString()
    )
}

internal fun SearchFood.toMeal(): Meal {
    return Meal(
        id = this._id,
        versionId = this.versionId,
        name = this._displayName,
        displayName = this._displayName,
        quantity = this.quantity,
        portionName = this.portionName,
        servingDesc = this._servingDesc,
        points = this.points,
        portionId = this.portionId,
        sourceType = sourceType,
        images = this.imageList,
        uuid = UUID.randomUUID().toString()
    )
}

/**
 * Unlike toFood and toMeal, name comes from name rather than _displayName, so name and displayName
 * can differ here.
 */
internal fun SearchFood.toRecipe(): Recipe {
    return Recipe(
        id = this._id,
        versionId = this.versionId,
        name = this.name,
        displayName = this._displayName,
        quantity = this.quantity,
        portionName = this.portionName,
        servingDesc = this._servingDesc,
        points = this.points,
        portionId = this.portionId,
        sourceType = sourceType,
        images = this.imageList,
        uuid = UUID.randomUUID().toString(),
    )
}
