/*
 * Holds the composable content of a bottom sheet in a state flow; callers set or clear it, and
 * collectors of content treat null as nothing to show.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.runtime.Composable

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class BottomSheetManager {
    private val _content: MutableStateFlow<(@Composable (() -> Unit))?> = MutableStateFlow(null)
    /**
     * Each read wraps the same flow in a new read-only view.
     */
    val content: StateFlow<(@Composable () -> Unit)?>
        get() = _content.asStateFlow()

    fun updateContent(content: @Composable () -> Unit) {
        _content.update { content }
    }

    fun clearContent() {
        _content.update { null }
    }
}
