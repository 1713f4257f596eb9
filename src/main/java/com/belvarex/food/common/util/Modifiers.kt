/*
 * Adds a click handler that shows no ripple or other press feedback when tapped.
 */
package com.belvarex.food.common.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Because the modifier is built inside composed, each use site remembers its own interaction
 * source across recompositions.
 */
fun Modifier.noIndicationClickable(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
}
