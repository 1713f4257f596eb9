/*
 * Supplies the app's own color set to composables through a static composition local and, in the
 * same scope, applies Material theming from its material colors; the no-argument invoke picks the
 * dark or light set from the system setting.
 */
package com.belvarex.journey.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

object MyJourneyTheme {

    /**
     * Read outside any provider, colors falls back to the light set.
     */
    private val LocalColors = staticCompositionLocalOf { MyJourneyColors.light }

    val colors: MyJourneyColors
        @Composable get() = LocalColors.current

    @Composable
    operator fun invoke(colors: MyJourneyColors, content: @Composable () -> Unit) {
        CompositionLocalProvider(LocalColors provides colors) {
            MaterialTheme(colors.material) {
                content()
            }
        }
    }

    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        val colors = when {
            isSystemInDarkTheme() -> MyJourneyColors.dark
            else -> MyJourneyColors.light
        }

        this(colors, content)
    }
}
