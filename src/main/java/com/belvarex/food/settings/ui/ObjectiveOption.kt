/*
 * Gives the two weight objectives a display label and a preference key string. getMatch maps a
 * stored key string back to LOSE or MAINTAIN.
 */
package com.belvarex.food.settings.ui

import android.content.Context
import androidx.annotation.StringRes
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R

enum class ObjectiveOption {

    LOSE,
    MAINTAIN;

    @StringRes
    fun getStringId() = when (this) {
        LOSE -> R.string.objective_lose
        MAINTAIN -> R.string.objective_maintain
    }

    @StringRes
    private fun getKeyId() = when (this) {
        LOSE -> R.string.key_tracker_food_pref_objective_lose
        MAINTAIN -> R.string.key_tracker_food_pref_objective_maintain
    }

    companion object {

        /**
         * Returns null when the value equals neither key string, so callers must handle a missing
         * objective.
         */
        fun getMatch(value: String, context: Context): ObjectiveOption? {
            for (option in values()) {
                if (`$InternalALPlugin`.getStringNoDefaultValue(context, option.getKeyId()) == value) return option
            }
            return null
        }
    }
}
