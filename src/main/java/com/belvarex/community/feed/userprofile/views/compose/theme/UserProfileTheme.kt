/*
 * Gives composables a UserProfileColors palette through a static composition local and applies its
 * material colors to MaterialTheme. The content-only invoke picks dark or light from the system
 * setting and delegates to the explicit-palette invoke.
 */
package com.belvarex.community.feed.userprofile.views.compose.theme

import android.annotation.SuppressLint
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

object UserProfileTheme {
    /**
     * Read by colors outside any UserProfileTheme block, giving the light palette.
     */
    private val LocalColors = staticCompositionLocalOf { UserProfileColors.light }

    /**
     * Composable-only getter that returns the nearest provided palette.
     */
    val colors: UserProfileColors
        @Composable
        get() = LocalColors.current

    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke(colors: UserProfileColors, content: @Composable () -> Unit) {

        CompositionLocalProvider(LocalColors provides colors) {
            MaterialTheme(
                colors = colors.material,
                content = content
            )
        }
    }

    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        this.invoke(
            if (isSystemInDarkTheme()) UserProfileColors.dark else UserProfileColors.light,
            content
        )
    }
}
