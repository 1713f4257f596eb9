/*
 * Contract for fetching a premade meal by id and saving its plan into the week, starting from a
 * given day.
 */
package com.belvarex.food.mealplanning.addtoyourplan.premademeal.domain

import com.belvarex.food.mealplanning.addtoyourplan.model.PremadeMeal
import com.belvarex.food.mealplanning.data.model.WeekDay

interface PremadeMealRepository {
    suspend fun getPremadeMeal(id: String): PremadeMeal

    suspend fun savePremadeMeal(premadeMeal: PremadeMeal, weekDay: WeekDay)
}
