/*
 * Scrolls the bottom sheet's content by a given height with an animation when the caller asks for
 * it.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ScrollByHeightListener(
    private val coroutineScope: CoroutineScope,
    private val scrollState: ScrollState,
) : (Boolean, Float?) -> Unit {

    override fun invoke(shouldScroll: Boolean, height: Float?) {
        // Nothing happens when the flag is false or the height is null.
        if (shouldScroll && height != null) {
            // animateScrollBy is a suspend function, so it needs a coroutine from the given scope.
            coroutineScope.launch {
                scrollState.animateScrollBy(height)
            }
        }
    }

}
