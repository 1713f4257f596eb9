package com.belvarex.uicomponents.views.ui

/**
 * configuration for the Balance Design Points Counter Mini Views
 *
 * @param size defines the size of the Balance Design Points Counter Mini Views
 * @param colorProfile defines the color profile of the Balance Design Points Counter Mini Views
 * @param showPlus should display plus
 * @param showCoinBorder looks for an white border
 * @param gradient is a gradient, false for solid
 */
data class BalanceDesignPointsCoinViewConfiguration(
    val size: PointsCoinViewSize = PointsCoinViewSize.SMALL,
    val colorProfile: BalanceDesignPointsCoinViewColorProfile = BalanceDesignPointsCoinViewColorProfile(),
    val showPlus: Boolean = true,
    val showCoinBorder: Boolean = true,
    val gradient: Boolean = true
)
