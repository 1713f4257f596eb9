/*
 * Gives drawable resource ids for a points coin: a filled coin, and an outline coin whose border
 * is thicker when the caller asks.
 */
package com.belvarex.foundation.usecase

import com.belvarex.foundation.R

class FoodProgramBasedCoinDrawableUsecase {

    fun getPointsCoinDrawable(): Int {
        return R.drawable.fill_max_points_coin
    }

    fun programOutlineDrawable(showThickerBorder: Boolean): Int {
        return if (showThickerBorder) {
            R.drawable.thicker_border_outline_max_points_coin
        } else {
            R.drawable.outline_max_points_coin
        }

    }
}
