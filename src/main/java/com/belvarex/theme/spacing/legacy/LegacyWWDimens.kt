/*
 * Groups fixed legacy Dp measurements for buttons and text buttons in nested objects, which are
 * read without creating a LegacyWWDimens instance.
 */
package com.belvarex.theme.spacing.legacy

import androidx.compose.ui.unit.dp

internal class LegacyWWDimens {

    object Button {
        val horizontalPadding = 24.dp
        val verticalPaddingSmall = 8.dp
        val verticalPaddingLarge = 16.dp

        private val outlinePressed = 2.dp
        private val outlineDefault = 1.dp

        val iconPadding = 8.dp
        val iconSize = 20.dp
    }

    object TextButton {
        val padding = 4.dp
    }
}
