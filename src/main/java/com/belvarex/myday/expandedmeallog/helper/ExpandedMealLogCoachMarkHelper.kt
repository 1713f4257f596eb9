/*
 * Marks the first meal that has tracked items as the coach-mark target, but only when the total
 * tracked item count exceeds a count stored in user preferences. The first call only stores the
 * count and returns the list unchanged.
 */
package com.belvarex.myday.expandedmeallog.helper

import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.myday.groupie.model.SummaryExpandedLogUiModel

class ExpandedMealLogCoachMarkHelper(private val userPreferencesManager: UserPreferencesManager) {
    fun setCoachMarkTarget(models: List<SummaryExpandedLogUiModel>): List<SummaryExpandedLogUiModel> {
        if (!isFoodTracked(models)) return models
        val indexOfFirstTracked = models.indexOfFirst { it.trackedItems.isNotEmpty() }
        if (indexOfFirstTracked != -1) {
            val updatedState = models.toMutableList()
            models[indexOfFirstTracked].copy(
                isCoachMarkTarget = true
            ).also { model -> updatedState[indexOfFirstTracked] = model }
            return updatedState
        }
        return models
    }

    private fun isFoodTracked(models: List<SummaryExpandedLogUiModel>): Boolean {
        var totalFoodLogged = 0;
        for (mealState in models) {
            totalFoodLogged += mealState.trackedItems.size
        }
        // The count is written only when absent, so later calls compare against that first value;
        // a stored 3 and 4 items now gives true.
        val currentFoodTrackedCount = userPreferencesManager.getString("CheckFoodTracked", null)
        return if (currentFoodTrackedCount == null) {
            userPreferencesManager.putString("CheckFoodTracked", "$totalFoodLogged")
            false
        } else
            totalFoodLogged > currentFoodTrackedCount.toInt()
    }
}
