/*
 * Two colour variants, LIGHT and DARK, for coin styling.
 */
package com.belvarex.designsystem.tagsbadges

enum class CoinStyle {
    LIGHT,
    DARK,
}
