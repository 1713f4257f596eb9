/*
 * Provides a DiabetesColors palette to a Compose subtree through a composition local and applies
 * that palette's Material colors. The entry point without a palette picks one from the system dark
 * setting and forwards to the other.
 */
package com.belvarex.diabetes.theme

import android.annotation.SuppressLint
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

object DiabetesTheme {
    /**
     * Code that reads colors outside any DiabetesTheme gets the light palette. Because the local
     * is static, a change of palette recomposes the whole provided subtree.
     */
    private val LocalColors = staticCompositionLocalOf { DiabetesColors.light }

    val colors: DiabetesColors
        @Composable
        get() = LocalColors.current

    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke(colors: DiabetesColors, content: @Composable () -> Unit) {
        CompositionLocalProvider(LocalColors provides colors) {
            MaterialTheme(colors = colors.material) {
                content()
            }
        }
    }

    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        val colors = if (isSystemInDarkTheme()) DiabetesColors.dark else DiabetesColors.light
        invoke(colors = colors, content = content)
    }
}
