/*
 * Gives each nursing state a display label and a preference key string. getMatch turns a stored
 * key string back into an option.
 */
package com.belvarex.food.settings.ui

import android.content.Context
import androidx.annotation.StringRes
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R

enum class NursingOption {
    NOT_NURSING,
    NURSING,
    NURSING_WITH_SOLIDS;

    @StringRes
    fun getStringId() = when (this) {
        NOT_NURSING -> R.string.not_nursing
        NURSING -> R.string.nursing
        // This option is shown with the not-exclusively-nursing label.
        NURSING_WITH_SOLIDS -> R.string.not_exclusively_nursing
    }

    @StringRes
    private fun getKeyId() = when (this) {
        NOT_NURSING -> R.string.key_tracker_food_pref_nursing_not_nursing
        NURSING -> R.string.key_tracker_food_pref_nursing_currently_nursing
        NURSING_WITH_SOLIDS -> R.string.key_tracker_food_pref_nursing_not_exclusively_nursing
    }

    companion object {

        /**
         * Resolves each option's key through the context in declaration order and returns the
         * first equal one, or null for an unrecognised value.
         */
        fun getMatch(value: String, context: Context): NursingOption? {
            for (option in values()) {
                if (`$InternalALPlugin`.getStringNoDefaultValue(context, option.getKeyId()) == value) return option
            }
            return null
        }
    }
}
