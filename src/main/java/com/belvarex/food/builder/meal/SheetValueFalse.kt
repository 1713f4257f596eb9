package com.belvarex.food.builder.meal

import androidx.compose.material3.SheetValue

// Rejects every sheet value change.
object SheetValueFalse : (SheetValue) -> Boolean {
    /**
     * Returning false refuses every sheet state change, so the sheet cannot be hidden or resized
     * by gestures.
     */
    override fun invoke(it: SheetValue) = false
}
