/*
 * Turns a serving size and a Portion into display text by placing the nearest fraction text and
 * the portion's name into a localized string.
 */
@file:JvmName("FoodFractionKt")

package com.belvarex.e2etrackingflow.details.recipe.presentation

import android.content.Context
import com.belvarex.food.foods.model.Portion
import com.belvarex.food.model.R

fun Portion.getDisplayServingDesc(context: Context, size: Float): String {
    val fractionString = getFractionString(size)
    return context.getString(
        R.string.portion_display,
        fractionString,
        this.displayName
    )
}

private fun getFractionString(value: Float): String {
    val count = value.toInt()
    val fractionEnum = FoodFraction.from(value)
    val fractionString = fractionEnum.fractionString
    val servingText = "$count $fractionString".trim()

    // Below one serving the count is dropped, so 0.5 shows only the fraction text. Otherwise the
    // count and the fraction are joined.
    val updatedValue = if (count == 0) {
        null
    } else {
        servingText
    }

    return updatedValue ?: fractionString
}
