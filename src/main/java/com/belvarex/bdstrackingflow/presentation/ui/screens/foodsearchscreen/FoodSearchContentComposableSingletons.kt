/*
 * Keeps one composable lambda that shows the food search results title through ListTitle.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.Composable
import com.belvarex.bdstrackingflow.details.common.ui.ListTitle
import com.belvarex.e2etrackingflow.R

internal object FoodSearchContentComposableSingletons {
    /**
     * Created once with the object, so every caller shares this same lambda instance.
     */
    val lambda1: @Composable () -> Unit = { ListTitle(resource = R.string.food_search_results_title,) }

}
