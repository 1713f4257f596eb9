/*
 * Draws a block subtitle in inverse grey body-large text, cut to at most two lines with the
 * overflow style shared through BlockDefaults.Text; callers must pass a modifier.
 */
package com.belvarex.mole.blocks.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.designsystem.typography.WWText
import com.belvarex.mole.blocks.ui.BlockDefaults
import com.belvarex.theme.WWTheme
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun BlockSubtitle(
    subtitle: String,
    modifier: Modifier
) {
    WWText(
        text = subtitle,
        modifier = modifier,
        color = WWTheme.systemTokens.textGreyInverse,
        style = WWTextStyle.bodyLarge,
        overflow = BlockDefaults.Text.overflow,
        maxLines = 2
    )
}
