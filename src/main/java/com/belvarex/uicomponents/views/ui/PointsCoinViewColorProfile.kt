/*
 * Groups a coin background style with border and text color resource ids. The defaults give the
 * gradient background and its matching gradient colors.
 */
package com.belvarex.uicomponents.views.ui

import androidx.annotation.ColorRes
import com.belvarex.uicomponents.views.R

data class PointsCoinViewColorProfile(
    val background: PointsCoinViewBackground = PointsCoinViewBackground.GRADIENT,
    @ColorRes val borderColorResId: Int = R.color.view_points_coin_gradient_bg_border_color,
    @ColorRes val fontColorResId: Int = R.color.view_points_coin_gradient_bg_text_color
)
