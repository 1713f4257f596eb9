/*
 * Wraps an exit callback in a remembered lambda; the callback captured on first composition is the
 * one that gets invoked.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
private fun ExitClickHandler(onExitClicked : () -> Unit): () -> Unit {
    return remember {
        handler@ {
            onExitClicked()
        }
    }
}
