/*
 * Holds one composable lambda, created once with the object, that renders ExpendContent within an
 * AnimatedVisibility scope.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal object FoodPointsImpactCardLambdas {
    val expandedContent: @Composable() AnimatedVisibilityScope.() -> Unit = {
        ExpendContent()
    }
}
