/*
 * Lists technique choices, with TRACKING as the only one, each mapped to its display string.
 */
package com.belvarex.food.settings.ui

import com.belvarex.food.R

enum class TechniqueOption {
    TRACKING;

    fun getStringId(): Int = when(this) {
        TRACKING -> R.string.tracking
    }

    companion object
}
