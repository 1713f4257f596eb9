package com.belvarex.uicomponents.views.ui

import androidx.annotation.ColorRes
import com.belvarex.uicomponents.views.R

/**
 * Background a points coin view is drawn on; its colour profile picks border and text colours to
 * match. A solid background starts and ends on the same colour.
 */
enum class PointsCoinViewBackground(@ColorRes val startColor: Int, @ColorRes val endColor: Int) {
    GRADIENT(R.color.view_points_coin_gradient_bg_start_color, R.color.view_points_coin_gradient_bg_end_color),
    SOLID_GREEN(R.color.view_points_coin_solid_bg_color, R.color.view_points_coin_solid_bg_color),
    BALANCE_DESIGN_SOLID_BLUE(R.color.view_points_coin_solid_blue_bg_color, R.color.view_points_coin_solid_blue_bg_color),
}
