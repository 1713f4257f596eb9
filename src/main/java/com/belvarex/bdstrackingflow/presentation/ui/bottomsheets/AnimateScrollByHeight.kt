/*
 * Animates a ScrollState by the given pixel amount, suspending until the scroll animation
 * finishes.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy

private suspend fun animateScrollByHeight(
    scrollState: ScrollState,
    height: Float,
) {
    scrollState.animateScrollBy(height)
}
