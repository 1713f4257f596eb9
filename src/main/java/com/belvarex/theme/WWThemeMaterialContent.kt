/*
 * Wraps composable content in a Material theme whose colors, typography and shapes come from the
 * theme's legacy colors, text style and shape locals.
 */
package com.belvarex.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import com.belvarex.theme.colors.legacy.LegacyWWSystemColors

internal class WWThemeMaterialContent(
    private val legacyColors: LegacyWWSystemColors,
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Shapes are read from WWTheme.LocalShapes at this point in the composition, so the value
        // provided higher up the tree decides them.
        MaterialTheme(
            colors = legacyColors.material,
            typography = WWTheme.wwTextStyle,
            // The theme's "tiny" shape fills Material's small slot.
            shapes = Shapes(
                small = WWTheme.LocalShapes.current.tiny.shape,
                medium = WWTheme.LocalShapes.current.medium.shape,
                large = WWTheme.LocalShapes.current.large.shape,
            ),
            content = { content() },
        )
    }
}
