/*
 * Composables that insert empty space: a vertical gap of a given height, or a square of one size
 * given as Dp or as a WWSpacing.
 */
package com.belvarex.foundation.ui.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.WWSpacing

@Deprecated("use dims or WWSpacing")
@Composable
public fun VerticalSpace(height: Dp = Spacing8.dimen) {
    Spacer(modifier = Modifier.height(height))
}

@Composable
public fun Spacer(size: Dp) {
    Spacer(modifier = Modifier.size(size))
}

@Composable
public fun Spacer(size: WWSpacing) {
    // Calls the Dp overload with the spacing's dimen value.
    Spacer(size = size.dimen)
}
