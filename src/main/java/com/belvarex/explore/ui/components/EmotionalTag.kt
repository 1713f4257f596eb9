/*
 * Renders one emotional tag as pill-shaped text with a 1.dp brand-colored outline, and makes it
 * clickable only when a callback is supplied.
 */
package com.belvarex.explore.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8

@Composable
internal fun EmotionalTag(
    modifier: Modifier = Modifier,
    emotionalTag: EmotionalTagUiModel,
    onClick: (() -> Unit)? = null,
) {
    // Clipping before clickable keeps the ripple inside the pill. The border before the padding
    // places the outline at the pill edge with the text inset. When onClick is null, clickable is
    // disabled.
    WWText(
        text = emotionalTag.text,
        modifier = modifier
            .clip(WWTheme.shapes.full.shape)
            .clickable(
                enabled = onClick != null,
                onClick = { onClick?.invoke() },
            )
            .border(
                width = 1.dp,
                color = WWTheme.systemTokens.fillBrandExtraLight.colorRef,
                shape = WWTheme.shapes.full.shape,
            )
            .padding(
                horizontal = Spacing16.dimen,
                vertical = Spacing8.dimen,
            ),
        color = WWTheme.systemTokens.textDarkInverse,
    )
}
