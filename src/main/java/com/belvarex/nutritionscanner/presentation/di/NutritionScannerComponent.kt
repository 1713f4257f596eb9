/*
 * Declares what the nutrition scanner's dependency graph provides: injecting
 * NutritionScannerActivity and handing out a NutritionScannerUseCase.
 */
package com.belvarex.nutritionscanner.presentation.di

import com.belvarex.nutritionscanner.domain.NutritionScannerUseCase
import com.belvarex.nutritionscanner.presentation.NutritionScannerActivity

interface NutritionScannerComponent {
    fun inject(activity: NutritionScannerActivity)
    fun nutritionScannerUseCase(): NutritionScannerUseCase
}
