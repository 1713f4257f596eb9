/*
 * Resolves color tokens to colors: the composable value getter reads the current MaterialTheme
 * colorScheme and passes it to fromToken.
 */
package com.belvarex.designsystem.inputs.rangeslider.material3

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val ColorSchemeKeyTokens.value: Color
    @Composable
    get() = MaterialTheme.colorScheme.fromToken(this)

fun ColorScheme.fromToken(value: ColorSchemeKeyTokens): Color {
    // The when covers every enum entry, so adding a token without a branch fails to compile.
    return when (value) {
        ColorSchemeKeyTokens.OnSurface -> onSurface
        ColorSchemeKeyTokens.OnSurfaceVariant -> onSurfaceVariant
        ColorSchemeKeyTokens.OnPrimary -> onPrimary
    }
}
