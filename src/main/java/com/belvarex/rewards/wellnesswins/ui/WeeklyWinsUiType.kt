/*
 * Defines the two week tabs, each tied to a position index and a title string resource.
 * getByPosition maps an index back to its tab.
 */
package com.belvarex.rewards.wellnesswins.ui

import com.belvarex.rewards.R

enum class WeeklyWinsUiType(val position: Int, val title: Int) {
    PREVIOUS_WEEK(0, R.string.last_week),
    CURRENT_WEEK(1, R.string.this_week);

    companion object {
        /**
         * Only 0 and 1 match; any other position throws IllegalArgumentException.
         */
        fun getByPosition(position: Int): WeeklyWinsUiType {
            return when (position) {
                PREVIOUS_WEEK.position -> PREVIOUS_WEEK
                CURRENT_WEEK.position -> CURRENT_WEEK
                else -> {
                    throw IllegalArgumentException("Incorrect position for WeeklyWinsUiType")
                }
            }
        }
    }
}
