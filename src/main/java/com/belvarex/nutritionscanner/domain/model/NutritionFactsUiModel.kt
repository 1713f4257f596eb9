/*
 * Carries label nutrition values as nullable strings, null meaning unfilled, and travels between
 * Android components as a Parcelable. Two derived flags report whether all or any of the nine
 * nutrient fields are set; the serving fields count toward neither.
 */
package com.belvarex.nutritionscanner.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NutritionFactsUiModel(
    val servingAmount: String? = null,
    val servingUnit: String? = null,
    val servingBlock: String? = null,
    val calories: String? = null,
    val totalFat: String? = null,
    val saturatedFat: String? = null,
    val sodium: String? = null,
    val carbohydrates: String? = null,
    val sugar: String? = null,
    val addedSugar: String? = null,
    val fiber: String? = null,
    val protein: String? = null
) : Parcelable {

    /**
     * True only when every nutrient is non-null.
     */
    val isComplete: Boolean
        get() = calories != null &&
            totalFat != null &&
            saturatedFat != null &&
            sodium != null &&
            carbohydrates != null &&
            sugar != null &&
            addedSugar != null &&
            fiber != null &&
            protein != null

    /**
     * True when any nutrient is non-null, so every complete model is also partial.
     */
    val isPartialComplete: Boolean
        get() = calories != null ||
            totalFat != null ||
            saturatedFat != null ||
            sodium != null ||
            carbohydrates != null ||
            sugar != null ||
            addedSugar != null ||
            fiber != null ||
            protein != null
}
