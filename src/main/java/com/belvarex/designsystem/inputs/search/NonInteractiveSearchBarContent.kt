package com.belvarex.designsystem.inputs.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belvarex.designsystem.inputs.text.TextFieldColors
import com.belvarex.theme.spacing.Spacing8

/**
 * Content of the non-interactive search bar.
 *
 * Renders the search icon and placeholder text without any input handling.
 * Pass [enabled] = false to use disabled colors from [colors].
 *
 * @param colors The text field colors for the icon and the text.
 * @param enabled Whether the search bar should appear enabled (active) or disabled.
 * @param text The placeholder text to display.
 */
internal class NonInteractiveSearchBarContent(
    private val colors: TextFieldColors,
    private val enabled: Boolean,
    private val text: String,
) {
    /**
     * Draws the same icon and placeholder layout as the editable bar, but with no text field,
     * focus or click handling, so it only displays.
     */
    @Composable
    operator fun invoke() {
        // Uses the shared horizontal padding so its content lines up with the editable search bar.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = SearchDefaults.searchBarHorizontalPadding.dimen),
            horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SearchIcon(tint = colors.icon(enabled))
            // Dims the text along with the icon, so both switch to disabled colors together when
            // enabled is false.
            PlaceholderText(
                placeholder = text,
                tint = if (enabled) colors.placeholder else colors.disabledContent,
            )
        }
    }
}
