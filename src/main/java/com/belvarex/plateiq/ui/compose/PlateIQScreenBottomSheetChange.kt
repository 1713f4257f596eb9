/*
 * Predicate over SheetValue: true for every state except Hidden, false for Hidden.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.material3.SheetValue

internal object PlateIQScreenBottomSheetChange : (SheetValue) -> Boolean {
    override fun invoke(sheetState: SheetValue): Boolean {
        return sheetState != SheetValue.Hidden
    }
}
