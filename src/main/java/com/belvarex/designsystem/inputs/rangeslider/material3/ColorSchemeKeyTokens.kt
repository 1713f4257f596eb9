/*
 * Names three color roles that fromToken maps to Material ColorScheme colors.
 */
package com.belvarex.designsystem.inputs.rangeslider.material3

enum class ColorSchemeKeyTokens {
    OnPrimary,
    OnSurface,
    OnSurfaceVariant
}
