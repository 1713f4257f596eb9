/*
 * Like BDSRecipeBuilderContentConfirmValueChange, it refuses every sheet value change by returning
 * false.
 */
package com.belvarex.food.builder.recipe

import androidx.compose.material3.SheetValue

object BDSRecipeBuilderScreenSheetValueFilter : (SheetValue) -> Boolean {
    override fun invoke(sheetValue: SheetValue): Boolean {
        return false
    }
}
