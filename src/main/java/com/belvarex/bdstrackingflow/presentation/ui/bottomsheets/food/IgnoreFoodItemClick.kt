/*
 * Provides a remembered food-item click callback whose body is empty, so every click is dropped.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

@Composable
private fun IgnoreFoodItemClick(): (FoodItemUiModel) -> Unit {
    return remember {
        { }
    }
}
