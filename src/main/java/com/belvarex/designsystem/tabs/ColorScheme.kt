/*
 * Enumerates four named tab color schemes, all deprecated in favour of tab styles.
 */
package com.belvarex.designsystem.tabs

@Deprecated("Use TabStyle.Default(tabIndex = 1) or TabStyle.Prominent(tabIndex = 1) instead")
enum class ColorScheme {
    BRIGHT,
    DEFAULT,
    DESIGN_2023,
    BALANCED_DESIGN_SYSTEM
}
