/*
 * Adds a horizontal gap in Compose by drawing an empty Spacer whose width is the given spacing's
 * dimension, Spacing8 by default.
 */
package com.belvarex.foundation.ui.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.WWSpacing

@Composable
fun HorizontalSpace(spacing: WWSpacing = Spacing8) {
    Spacer(modifier = Modifier.width(spacing.dimen))
}
