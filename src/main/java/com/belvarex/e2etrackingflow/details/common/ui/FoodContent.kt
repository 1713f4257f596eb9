/*
 * Wraps a BottomSheetManager so a screen can show or clear bottom sheet content.
 * bottomSheetContent observes the manager's content with lifecycle awareness and falls back to an
 * empty composable when that content is null.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.CoroutineScope

class FoodContent(
    private val scope: CoroutineScope,
    val bottomSheetManager: BottomSheetManager
) {

    val bottomSheetContent: @Composable () -> Unit
        @Composable get() = bottomSheetManager.content.collectAsStateWithLifecycle().value ?: {}

    fun showSheet(
        content: @Composable () -> Unit
    ) {
        bottomSheetManager.updateContent(content)
    }

    fun hideSheet() {
        bottomSheetManager.clearContent()
    }

}
