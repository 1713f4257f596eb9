/*
 * Returns true only when the scroll state cannot move further forward and no pagination load is in
 * progress.
 */
package com.belvarex.mole.content

import androidx.compose.foundation.gestures.ScrollableState

internal class MoleBlockListAtEnd(
    private val scrollState: ScrollableState,
    private val isPaginationLoading: Boolean
) : () -> Boolean {
    override fun invoke() = !scrollState.canScrollForward && !isPaginationLoading
}
