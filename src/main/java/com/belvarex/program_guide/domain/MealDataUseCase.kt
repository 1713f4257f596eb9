/*
 * Exposes the repository's meal data to the program guide, reading it again on each call.
 */
package com.belvarex.program_guide.domain

import com.belvarex.program_guide.data.MealDataRepository
import com.belvarex.uicomponents.views.model.MealData

class MealDataUseCase(private val mealDataRepository: MealDataRepository) {
    internal fun getMealData(): MealData = mealDataRepository.mealData
}
