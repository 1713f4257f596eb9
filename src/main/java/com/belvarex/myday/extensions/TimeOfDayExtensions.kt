/*
 * Maps each time of day to the string resource for its meal label, and every value not listed
 * falls back to dinner.
 */
package com.belvarex.myday.extensions

import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.myday.R

val TimeOfDay.stringResId: Int
    get() = when (this) {
        TimeOfDay.MORNING -> R.string.breakfast
        TimeOfDay.MIDDAY -> R.string.lunch
        TimeOfDay.ANYTIME -> R.string.snacks
        else -> R.string.dinner
    }
