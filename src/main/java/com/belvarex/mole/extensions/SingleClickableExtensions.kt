/*
 * Provides a clickable Modifier whose handler passes each click through a debouncer, so repeated
 * taps within 500 ms call onClick once.
 */
package com.belvarex.mole.extensions

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

/**
 * Each call builds a new debouncer with its own timing state.
 */
fun MultipleEventsCutter.Companion.get(): MultipleEventsCutter = MultipleEventsCutterImpl()

fun Modifier.clickableSingle(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit,
) = composed {
    // remember keeps one debouncer across recompositions. A new one would start with fresh timing
    // state and could let a double tap through.
    val multipleEventsCutter = remember { MultipleEventsCutter.get() }
    clickable(
        indication = LocalIndication.current,
        interactionSource = remember { MutableInteractionSource() },
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
    ) {
        multipleEventsCutter.processEvent { onClick() }
    }
}
