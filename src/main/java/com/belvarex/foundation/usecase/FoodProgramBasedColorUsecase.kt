/*
 * Returns one fixed color resource id, whatever the caller's state.
 */
package com.belvarex.foundation.usecase

import com.belvarex.foundation.R

class FoodProgramBasedColorUsecase {

    fun programBasedColor(): Int {
        return R.color.ww110
    }
}
