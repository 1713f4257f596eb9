/*
 * Semantics block that exposes dismissal as a labelled custom accessibility action, giving
 * screen-reader users a way to remove a row without swiping. Running the action launches
 * onSwipeToDismiss in the supplied scope.
 */
package com.belvarex.designsystem.lists.actionrow

import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SwipeToDismissAction(
    private val removeItemLabel: String,
    private val coroutineScope: CoroutineScope,
    private val onSwipeToDismiss: suspend CoroutineScope.() -> Unit,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.customActions = listOf(
            CustomAccessibilityAction(removeItemLabel) {
                // The callback receives the outer scope, not the launched coroutine's scope
                coroutineScope.launch {
                    onSwipeToDismiss(coroutineScope)
                }

                // Reports the action as handled right away, before the launched dismissal
                // finishes.
                true
            }
        )
    }
}
