/*
 * Meal time choices; toString title-cases them with the default locale, so BREAKFAST prints as
 * "Breakfast".
 */
package com.belvarex.food.browse.discoverrecipes.filterdialog.filters

import java.util.Locale

enum class MealTime {
    BREAKFAST, LUNCH, DINNER, SNACK;

    override fun toString() = super.toString().lowercase().replaceFirstChar { it.titlecase(Locale.getDefault()) }
}
