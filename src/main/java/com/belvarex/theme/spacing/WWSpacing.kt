package com.belvarex.theme.spacing

import androidx.compose.ui.unit.Dp

/**
 * WWSpacing represents a typed dimension value used for consistent spacing within the design system.
 *
 * This interface provides a unified way to define spacing values (like padding, margins, spacers)
 * by exposing a `Dp` value. It is especially useful when working with helper constructors such as
 * WWPaddingValues, allowing dimensions to be passed in a type-safe and theme-consistent manner.
 *
 * Spacing8, Spacing80, etc. in this package provide predefined dimension values.
 */
interface WWSpacing {
    /**
     * Implementations expose one fixed Dp. Callers read it directly wherever a Dp is expected.
     */
    val dimen: Dp
}
