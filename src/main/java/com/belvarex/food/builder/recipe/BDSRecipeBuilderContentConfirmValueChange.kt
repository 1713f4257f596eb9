/*
 * A sheet-value predicate that refuses every requested change by returning false.
 */
package com.belvarex.food.builder.recipe

import androidx.compose.material3.SheetValue

object BDSRecipeBuilderContentConfirmValueChange : (SheetValue) -> Boolean {
    override fun invoke(sheetValue: SheetValue): Boolean = false
}
