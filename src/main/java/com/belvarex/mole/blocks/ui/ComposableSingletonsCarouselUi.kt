/*
 * Defines one stored composable slot for a carousel title, in bold small body type and up to three
 * lines.
 */
package com.belvarex.mole.blocks.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.belvarex.designsystem.typography.legacy.BodyText4

internal val carouselTitle: @Composable (title : String) -> Unit =
{title ->
    BodyText4(
        text = title,
        fontWeight = FontWeight.Bold,
        maxLines = 3
    )
}
