package com.belvarex.uicomponents.views.ui

import androidx.annotation.ColorRes
import com.belvarex.uicomponents.views.R

/**
 * Color profile for the Balance Design Points Counter Mini Views
 *
 * @param background GRADIENT by the default for Balance Design Points Counter Mini Views
 * @param borderColorResId defines R.color.text_light by default for Balance Design Points Counter Mini Views
 * @param fontColorResId defines R.color.text_light by default for Balance Design Points Counter Mini Views
 */
data class BalanceDesignPointsCoinViewColorProfile(
    val background: PointsCoinViewBackground = PointsCoinViewBackground.GRADIENT,
    @ColorRes val borderColorResId: Int = R.color.text_light,
    @ColorRes private val fontColorResId: Int = R.color.text_light
)
