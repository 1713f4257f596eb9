/*
 * Lists the meal streak types and maps each one to the color, image and title resources for its
 * pop-up.
 */
package com.belvarex.myday.streaks.model

import com.belvarex.myday.R

enum class StreakType {

    STREAK_BREAKFAST,
    STREAK_LUNCH,
    STREAK_DINNER,
    UNKNOWN;

    fun getStreakBackgroundRes(): Int = when (this) {
        STREAK_BREAKFAST -> R.color.streaks_pop_up_background_breakfast
        STREAK_LUNCH -> R.color.streaks_pop_up_background_lunch
        STREAK_DINNER -> R.color.streaks_pop_up_background_dinner
        // UNKNOWN returns 0 in all three lookups, which is not a valid Android resource id, so
        // callers must handle it before loading.
        UNKNOWN -> 0
    }

    fun getStreakImageRes(): Int = when (this) {
        STREAK_BREAKFAST -> R.drawable.streak_pop_up_breakfast
        STREAK_LUNCH -> R.drawable.streak_pop_up_lunch
        STREAK_DINNER -> R.drawable.streak_pop_up_dinner
        UNKNOWN -> 0
    }

    fun getStreakTitleRes(): Int = when (this) {
        STREAK_BREAKFAST -> R.string.streak_pop_up_title_breakfast
        STREAK_LUNCH -> R.string.streak_pop_up_title_lunch
        STREAK_DINNER -> R.string.streak_pop_up_title_dinner
        UNKNOWN -> 0
    }
}
