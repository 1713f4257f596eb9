/*
 * Gives the search bar's look without text entry. SearchButton makes the whole bar clickable
 * through noIndicationClickable with a button role, then hands its icons, type and enabled flag to
 * SearchInternal with useAsButton set and the text shown as the placeholder. The default
 * interaction source is remembered, so it survives recomposition, and a caller may pass its own to
 * observe presses.
 */
package com.belvarex.designsystem.inputs.search

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.belvarex.theme.noIndicationClickable

/**
 * A search bar that acts as a button: tapping it invokes [onClick] instead of accepting text input.
 */
@Composable
fun SearchButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leftIconButton: SearchIconButtonModel? = null,
    rightIconButton: SearchIconButtonModel? = null,
    enabled: Boolean = true,
    type: SearchType = SearchType.OUTLINED,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The same enabled flag goes to both the click modifier and SearchInternal, so disabling the
    // bar also stops onClick; onDone is a no-op because no text is typed here.
    SearchInternal(
        modifier = modifier.noIndicationClickable(
            interactionSource = interactionSource,
            enabled = enabled,
            role = Role.Button,
            onClick = { onClick() },
        ),
        enabled = enabled,
        leftIconButton = leftIconButton,
        rightIconButton = rightIconButton,
        type = type,
        placeholder = text,
        useAsButton = true,
        onDone = {},
    )
}
