/*
 * Declares the scanning step, which turns a camera image into a flow of nutrition facts that may
 * be null, alongside a first-launch flag.
 */
package com.belvarex.nutritionscanner.domain

import com.google.mlkit.vision.common.InputImage
import com.belvarex.nutritionscanner.domain.model.NutritionFactsUiModel
import kotlinx.coroutines.flow.Flow

interface NutritionScannerUseCase {
    suspend fun processImage(
        inputImage: InputImage,
        requiredMinimumReads: Int = 5
    ): Flow<NutritionFactsUiModel?>

    fun isFirstLaunch(): Boolean
    fun setLaunched()
}
