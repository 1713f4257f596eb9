/*
 * Passes premade meal fetching and saving straight to a PremadeMealRepository with no logic of its
 * own.
 */
package com.belvarex.food.mealplanning.addtoyourplan.premademeal.domain

import com.belvarex.food.mealplanning.addtoyourplan.model.PremadeMeal
import com.belvarex.food.mealplanning.data.model.WeekDay

class PremadeMealUseCase(private val repository: PremadeMealRepository) {

    suspend fun getPremadeMeal(id: String) = repository.getPremadeMeal(id)

    /**
     * Saving fans out across days from weekDay. It returns only after every addition finishes or
     * one fails.
     */
    suspend fun savePremadeMeal(premadeMeal: PremadeMeal, weekDay: WeekDay) = repository.savePremadeMeal(premadeMeal, weekDay)
}
