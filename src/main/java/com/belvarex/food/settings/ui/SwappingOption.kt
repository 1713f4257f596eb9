/*
 * Lists the swapping choices, mapping each one to a display string and to a preference key string;
 * getMatch turns a stored key string back into an option.
 */
package com.belvarex.food.settings.ui

import android.content.Context
import com.belvarex.food.R

enum class SwappingOption {
    DAILY_ACTIVITY_FIRST,
    NO_SWAPPING,
    WEEKLY_SMARTPOINTS_FIRST,
    FITPOINTS_FIRST;

    fun getStringId(): Int = when (this) {
        DAILY_ACTIVITY_FIRST -> R.string.apDaily
        NO_SWAPPING -> R.string.no_swapping
        WEEKLY_SMARTPOINTS_FIRST -> R.string.weekly_smartpoints_first
        FITPOINTS_FIRST -> R.string.fitpoints_first
    }

    /**
     * DAILY_ACTIVITY_FIRST reuses its display string as its key, so getMatch matches it against
     * the localized apDaily text.
     */
    private fun getKeyId(): Int = when (this) {
        DAILY_ACTIVITY_FIRST -> R.string.apDaily
        NO_SWAPPING -> R.string.key_tracker_food_pref_swapping_no_swapping
        WEEKLY_SMARTPOINTS_FIRST -> R.string.key_tracker_food_pref_swapping_weekly_smartpoints
        FITPOINTS_FIRST -> R.string.key_tracker_food_pref_swapping_fitpoints_first
    }

    companion object {
        /**
         * Returns the first option whose resolved key string equals value, or null when none
         * matches.
         */
        fun getMatch(value: String, context: Context): SwappingOption? {
            return values().firstOrNull {
                value == context.getString(it.getKeyId())
            }
        }
    }
}
