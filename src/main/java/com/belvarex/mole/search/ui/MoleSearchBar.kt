/*
 * Renders a padded search text field on the theme background by delegating to the design system's
 * Search composable, with the placeholder text and cancel-button visibility taken from the given
 * SearchClient. The text state and interaction source come from the caller or are remembered
 * locally, so a caller that passes its own can read or drive the query. When a SearchButtonState
 * is given it becomes the right-hand icon button, and otherwise no icon button is passed. Pressing
 * cancel empties the text and then clears focus, and the keyboard's done action calls
 * onKeyboardSearch.
 */
package com.belvarex.mole.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager

import com.belvarex.designsystem.inputs.search.Search
import com.belvarex.designsystem.inputs.search.SearchIconButtonModel
import com.belvarex.mole.blocks.ui.components.rememberSearchType
import com.belvarex.mole.template.header.SearchClient
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.WWPaddingValues

/**
 * For use as a search bar where we only need to show a search text input field,
 * optionally with an icon button built from [searchButtonState].
 * Clearing the text also clears the focus.
 */
@Composable
fun MoleSearchBar(
    searchClient: SearchClient,
    searchButtonState: SearchButtonState? = null,
    textFieldState: TextFieldState = rememberTextFieldState(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    inputTransformation: InputTransformation? = null,
    outputTransformation: OutputTransformation? = null,
    onKeyboardSearch: () -> Unit = {},
) {
    // The remembered search type is passed unchanged as the field's type.
    val searchType = rememberSearchType()
    // The focus manager is read during composition so the cancel lambda can clear focus when it
    // runs later.
    val focusManager = LocalFocusManager.current
    // A null showCancelButton from the client falls back to false, hiding the cancel button.
    Search(
        state = textFieldState,
        showCancelButton = searchClient.showCancelButton ?: false,
        modifier =
            Modifier
                .background(WWTheme.LocalColorScheme.current.background().colorRef)
                .padding(WWPaddingValues(Spacing16, Spacing16).paddingValues),
        rightIconButton =
            searchButtonState?.let {
                // A notification count of zero or below becomes null, so a count of 0 passes no
                // count, while 3 is passed as 3.
                SearchIconButtonModel(
                    icon = it.icon,
                    contentDescription = it.contentDescription,
                    onClick = it.onClick,
                    notificationCount = if (it.notificationCount > 0) it.notificationCount else null,
                    notificationLabel = it.notificationLabel,
                )
            },
        onCancelPressed = {
            textFieldState.clearText()
            focusManager.clearFocus()
        },
        type = searchType,
        placeholder = searchClient.placeholderText,
        interactionSource = interactionSource,
        inputTransformation = inputTransformation,
        outputTransformation = outputTransformation,
        onDone = onKeyboardSearch,
    )
}
