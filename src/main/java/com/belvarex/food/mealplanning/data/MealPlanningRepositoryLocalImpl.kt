/*
 * Stores weekly plans as Moshi JSON strings in user preferences, one string per key. The current
 * plan lives under the unsaved-plan key. A read deserializes that string, or returns an empty plan
 * when nothing usable is stored. Adding an item loads the plan, appends to one day's list and
 * rewrites the whole plan under the same key. Clearing also removes the cached saved plan and the
 * meal suggestion keys.
 */
package com.belvarex.food.mealplanning.data

import com.squareup.moshi.Moshi
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.foods.model.Food
import com.belvarex.food.mealplanning.data.model.DineOut
import com.belvarex.food.mealplanning.data.model.WeekDay
import com.belvarex.food.mealplanning.data.model.WeeklyPlan
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import java.util.UUID

class MealPlanningRepositoryLocalImpl(
    private val userPreferencesManager: UserPreferencesManager,
    private val moshi: Moshi
): MealPlanningRepository {
    /**
     * Nothing in these methods suspends, so all of the work runs directly in the calling
     * coroutine.
     */
    @Suppress("RedundantSuspendModifier")
    override suspend fun getCurrentWeeklyPlan(): WeeklyPlan {
        return getWeeklyPlan("keyUserUnsavedWeeklyPlan")
    }

    @Suppress("RedundantSuspendModifier")
    override suspend fun updateCurrentWeeklyPlan(weeklyPlan: WeeklyPlan) {
        cacheWeeklyPlan("keyUserUnsavedWeeklyPlan", weeklyPlan)
    }

    @Suppress("RedundantSuspendModifier")
    override suspend fun clearCurrentWeeklyPlan() {
        // All three keys are removed, so a later getCurrentWeeklyPlan finds null and returns
        // WeeklyPlan.empty().
        clearCachedPlanByKey("keyUserUnsavedWeeklyPlan")
        clearCachedPlanByKey("keyUserCachedSavedPlan")
        clearCachedPlanByKey("keyUserMealSuggestion")
    }

    @Suppress("RedundantSuspendModifier")
    override suspend fun addItemToCurrentWeeklyPlan(trackableItem: TrackableItem, weekDay: WeekDay) {
        val currentWeeklyPlan = getWeeklyPlan("keyUserUnsavedWeeklyPlan")
        val dailyPlan = currentWeeklyPlan.getDailyPlan(weekDay)
        // Every copy gets a fresh random local id, so the same item added twice stays as two distinct
        // entries; anything not a food, recipe or meal must be a DineOut or the cast throws.
        val mealData = when {
            trackableItem.isFood() -> {
                (trackableItem as Food).copy(
                    // Each added item gets a unique identifier
                    localId = UUID.randomUUID().toString()
                )
            }
            trackableItem.isRecipe() -> {
                (trackableItem as Recipe).copy(
                    localId = UUID.randomUUID().toString()
                )
            }
            trackableItem.isMeal() -> {
                (trackableItem as Meal).copy(
                    localId = UUID.randomUUID().toString()
                )
            }
            else -> {
                (trackableItem as DineOut).copy(localId = UUID.randomUUID().toString())
            }
        }
        dailyPlan.items.add(mealData)
        // Writes the same key and format that getCurrentWeeklyPlan reads, just as cacheWeeklyPlan
        // does.
        userPreferencesManager.putString("keyUserUnsavedWeeklyPlan", currentWeeklyPlan.toJsonString(moshi))
    }


    override fun getWeeklyPlan(
        key: String
    ): WeeklyPlan {
        val serializedWeeklyPlan = getSerializedWeeklyPlan(key)
        // A null, empty or whitespace-only value gives an empty plan. Non-blank text for which
        // fromJsonString returns null throws at the !! instead.
        return if (!serializedWeeklyPlan.isNullOrBlank()) {
            WeeklyPlan.fromJsonString(moshi, serializedWeeklyPlan)!!
        } else {
            WeeklyPlan.empty()
        }
    }

    private fun getSerializedWeeklyPlan(
        key: String?
    ): String? {
        // The null default makes a missing key come back as null, which getWeeklyPlan treats as an
        // empty plan.
        return userPreferencesManager.getString(key, null)
    }

    private fun cacheWeeklyPlan(key: String, weeklyPlan: WeeklyPlan) {
        val serializedMealPlan = weeklyPlan.toJsonString(moshi)
        userPreferencesManager.putString(key, serializedMealPlan)
    }

    private fun clearCachedPlanByKey(key: String) {
        userPreferencesManager.remove(key)
    }
}
