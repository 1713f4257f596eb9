/*
 * Wraps a composable lambda so it can be invoked as bottom sheet content.
 */
package com.belvarex.food.myfood.presentation.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal class BottomSheetContent(
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke(bottomSheet: ColumnScope) {
        // Runs only the wrapped lambda.
        content()
    }
}
