/*
 * Pairs a meal time's icon and label resource IDs; only the label is publicly readable.
 */
package com.belvarex.e2etrackingflow.presentation.ui.search

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MealTimeUiModel(
    @DrawableRes private val mealTimeIcon: Int,
    @StringRes val mealTimeStringRes: Int
)
