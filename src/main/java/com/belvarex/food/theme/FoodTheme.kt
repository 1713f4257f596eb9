/*
 * Supplies the app's color set to Compose content: one invoke puts the given colors in a
 * composition local and builds a MaterialTheme from their material palette. The other picks dark
 * or light colors from the system setting and delegates. Composables inside read them back through
 * colors.
 */
package com.belvarex.food.theme

import android.annotation.SuppressLint
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

object FoodTheme {

    /**
     * Defaults to the light colors, so reading colors outside any FoodTheme call gives light
     * colors.
     */
    private val LocalColors = staticCompositionLocalOf { FoodColors.light }

    val colors
        @Composable
        get() = LocalColors.current

    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke(colors: FoodColors, content: @Composable() () -> Unit) {
        CompositionLocalProvider(LocalColors provides colors) {
            MaterialTheme(
                colors = colors.material,
                content = { content() }
            )
        }
    }

    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke(content: @Composable() () -> Unit) {
        val colors = when {
            isSystemInDarkTheme() -> FoodColors.dark
            else -> FoodColors.light
        }
        return invoke(colors, content)
    }

}
