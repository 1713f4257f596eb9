/*
 * Enumerates six fixed color variants, and their declaration order sets each constant's ordinal.
 */
package com.belvarex.designsystem.tagsbadges

enum class TagColor {
    BLUE_CORN,
    PURPLE,
    LIGHT,
    DISABLED,
    MENOPAUSE,
    EXPLORE,
}
