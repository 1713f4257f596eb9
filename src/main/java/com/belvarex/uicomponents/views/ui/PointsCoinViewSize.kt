/*
 * Coin size presets, each carrying an integer value that rises from 30 to 60.
 */
package com.belvarex.uicomponents.views.ui

enum class PointsCoinViewSize(val value: Int) {
    SMALL(30),
    MEDIUM(42),
    LARGE(60)
}
