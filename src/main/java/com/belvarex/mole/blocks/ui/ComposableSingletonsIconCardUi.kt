/*
 * Provides two stored composable slots for an icon card, built on WWText with theme text styles.
 * The title is a large header of up to three lines, and the body is large body text of up to two.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.runtime.Composable
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWTextStyle

internal val iconCardTitle: @Composable (text: String) -> Unit =
{ text ->
    WWText(
        text = text,
        textStyle = WWTextStyle.headerLarge,
        maxLines = 3,
        overflow = BlockDefaults.Text.overflow
    )
}

/**
 * The body color is read from the theme's grey inverse token.
 */
internal val iconCardBody: @Composable (text: String) -> Unit =
{ text ->
    WWText(
        text = text,
        textStyle = WWTextStyle.bodyLarge,
        maxLines = 2,
        overflow = BlockDefaults.Text.overflow,
        color = WWTheme.systemTokens.textGreyInverse
    )
}
