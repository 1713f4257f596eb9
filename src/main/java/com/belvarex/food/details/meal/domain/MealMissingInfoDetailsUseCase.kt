/*
 * Decides whether a meal shows missing information. In Brazil the answer is always false;
 * elsewhere, the flag computed while building the meal items is passed through.
 */
package com.belvarex.food.details.meal.domain

import com.belvarex.food.details.meal.presentation.model.CreatedMealItems
import com.belvarex.networking.Region

class MealMissingInfoDetailsUseCase(
    private val regionProvider: Region.Provider
) {
    fun isMissingInfo(mealItems: CreatedMealItems): Boolean {
        return when (regionProvider.getCurrentRegion()){
            Region.BRAZIL -> false
            else -> mealItems.isMissingInfo
        }
    }
}
