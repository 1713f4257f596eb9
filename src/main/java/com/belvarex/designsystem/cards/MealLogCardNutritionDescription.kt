/*
 * Semantics block for a nutrition value that announces adaDescription when it is non-null,
 * otherwise the full value text. For example, a null adaDescription with "12 g" gives "12 g".
 */
package com.belvarex.designsystem.cards

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Sets content description to [adaDescription], falling back to [nutritionValueFull].
 */
internal class MealLogCardNutritionDescription(
    private val adaDescription: String?,
    private val nutritionValueFull: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = adaDescription ?: nutritionValueFull
    }
}
