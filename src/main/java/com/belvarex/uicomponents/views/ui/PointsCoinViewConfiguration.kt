/*
 * Bundles size, colors and display flags for a points coin. The defaults give a small, gradient,
 * bordered coin with the plus shown.
 */
package com.belvarex.uicomponents.views.ui

data class PointsCoinViewConfiguration(
    val size: PointsCoinViewSize = PointsCoinViewSize.SMALL,
    val colorProfile: PointsCoinViewColorProfile = PointsCoinViewColorProfile(),
    val showPlus: Boolean = true,
    val showCoinBorder: Boolean = true,
    val gradient: Boolean = true
)
