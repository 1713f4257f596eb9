/*
 * Passes the balance design meal plate model straight through from MealDataRepository, adding no
 * logic of its own.
 */
package com.belvarex.onboarding.composeplanresults.domain

import com.belvarex.onboarding.composeplanresults.data.MealDataRepository
import com.belvarex.uicomponents.views.model.MealData

class MealDataUseCase(private val mealDataRepository: MealDataRepository) {
    internal fun getBalanceDesignMealData(): MealData {
        return mealDataRepository.getBalanceDesignMealData()
    }
}
