/*
 * Contract for a legacy palette that exposes a Material Colors set.
 */
package com.belvarex.theme.colors.legacy

import androidx.compose.material.Colors

@Deprecated("")
interface LegacyWWSystemColors {
    val material: Colors
}
