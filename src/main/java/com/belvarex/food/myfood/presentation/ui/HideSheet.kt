/*
 * Wraps hideSheet on the given FoodContent as a no-argument callback bound to that instance.
 */
package com.belvarex.food.myfood.presentation.ui

import com.belvarex.e2etrackingflow.details.common.ui.FoodContent

internal fun onFoodSelected(foodContent: FoodContent): () -> Unit =
    foodContent::hideSheet
