/*
 * Sheet-state predicate that returns false for every SheetValue it is given.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import androidx.compose.material3.SheetValue

internal object RecipePointsEstimatorSheetValueFalse : (SheetValue) -> Boolean {
    override fun invoke(it: SheetValue): Boolean {
        return false
    }
}
