/*
 * Supplies a FoodColors palette to composable content and wraps that content in MaterialTheme with
 * the matching Material colours. The content-only overload chooses dark or light from the system
 * setting.
 */
package com.belvarex.e2etrackingflow.details.common.ui.theme

import android.annotation.SuppressLint
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

object FoodTheme {
    /**
     * Code outside any provider reads the light palette. Because the local is static, providing a
     * new value recomposes the whole subtree.
     */
    private val LocalColors = staticCompositionLocalOf { FoodColors.light }

    val colors: FoodColors
        @Composable
        get() = LocalColors.current

    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke(colors: FoodColors, content: @Composable () -> Unit) {
        CompositionLocalProvider(LocalColors provides colors) {
            // Nested inside the provider so content reads FoodTheme.colors and
            // MaterialTheme.colors from one palette.
            MaterialTheme(colors = colors.material) {
                content()
            }
        }
    }

    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke(
        content: @Composable () -> Unit,
    ) = invoke(
        colors = if (isSystemInDarkTheme()) FoodColors.dark else FoodColors.light,
        content = content
    )
}
