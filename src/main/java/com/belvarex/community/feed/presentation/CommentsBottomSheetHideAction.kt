/*
 * Closes the comments bottom sheet as a plain no-argument callback, running the suspending hide
 * inside the given scope.
 */
package com.belvarex.community.feed.presentation

import androidx.compose.material3.BottomSheetScaffoldState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CommentsBottomSheetHideAction(
    private val scope: CoroutineScope,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            bottomSheetScaffoldState.bottomSheetState.hide()
        }
    }
}
