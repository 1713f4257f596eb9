/*
 * Shows a centred spinner only while loading is flagged.
 */
package com.belvarex.designsystem.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A centred progress indicator while isLoading; nothing otherwise.
 */
@Composable
fun BDSLoadingView(modifier: Modifier = Modifier, isLoading: Boolean) {
    // When false, nothing is emitted, so the modifier's size and background take no room at all.
    if (isLoading) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}
