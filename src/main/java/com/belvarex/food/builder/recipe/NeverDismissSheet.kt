/*
 * Sheet value-change check that rejects every requested state change, including dismissal.
 */
package com.belvarex.food.builder.recipe

import androidx.compose.material3.SheetValue

private object NeverDismissSheet : (SheetValue) -> Boolean {
    override fun invoke(sheetValue: SheetValue): Boolean {
        return false
    }
}
