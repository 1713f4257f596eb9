/*
 * Holds one streak snapshot and derives the message text, its two-line split, and the flags, icon
 * and colours the view reads. getMessage returns the text of the first rule that holds, unless the
 * feature flag and a reminder key pass the choice to getStreakString. Both line helpers fetch the
 * message again and cut it at the breaks that messageRegex finds.
 */
package com.belvarex.streaks.presentation.status.model

import android.content.Context
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.streaks.domain.feature.StreaksFeature
import com.belvarex.streaks.domain.model.StreakCheckModel
import com.belvarex.streaks.presentation.R

data class StreakStatusUiModel(
    val current: Int,
    val hasTrackedToday: Boolean,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val hasTrackedYesterday: Boolean? = null,
    val shouldAnimate: Boolean = false,
    val reminder: StreakCheckModel.Reminder? = null,
) {

    private val showActiveStreakMessageAfterTrack =
        current > 0 && hasTrackedToday && hasTrackedYesterday == true

    /**
     * The else branch is reached when current is above 1, today is tracked, and yesterday is true
     * or null, or when yesterday is null and today is untracked.
     */
    fun getMessage(context: Context): String {
        return when {
            // This branch wins over every local rule, but only when the feature is enabled and the
            // reminder carries a key.
            isEnabled(StreaksFeature.STREAKS_MY_DAY_SERVICE_CONTROLLED_MESSAGE) && reminder?.sydalioKey != null -> {
                return getStreakString(current, reminder, context)
            }

            showSaveStreakMessage -> {
                `$InternalALPlugin`.getStringNoDefaultValue(
                    context,
                    R.string.streak_indicator_track_yesterday_new,
                    current,
                )
            }

            showTrackTodayLessThanWeekMessage -> {
                `$InternalALPlugin`.getStringNoDefaultValue(
                    context,
                    R.string.streak_indicator_track_today_less_than_week,
                    current,
                )
            }

            showTrackTodayOverAWeekMessage -> {
                `$InternalALPlugin`.getStringNoDefaultValue(
                    context,
                    R.string.streak_indicator_track_today_over_week,
                    current,
                )
            }

            showStartTrackingMessage -> {
                `$InternalALPlugin`.getStringNoDefaultValue(
                    context,
                    R.string.streak_indicator_no_streak,
                )
            }

            showHasStartedStreakMessage -> {
                `$InternalALPlugin`.getStringNoDefaultValue(
                    context,
                    R.string.streak_indicator_started_streak,
                )
            }

            else -> {
                // Here the count is applied with String.format on the fetched text instead of
                // being passed to the plugin call.
                `$InternalALPlugin`.getStringNoDefaultValue(
                    context,
                    R.string.streak_indicator_current_streak_count,
                ).format(current)
            }
        }
    }

    /**
     * With no sentence break, the whole trimmed message is returned, otherwise only the text
     * before the first break.
     */
    fun getFirstLineText(context: Context): String = getMessage(context).split(messageRegex).first().trim()

    /**
     * Returns null when messageRegex finds no break.
     */
    fun getSecondLineText(context: Context): String? = getMessage(context).let { message ->
        if (messageRegex.containsMatchIn(message)) {
            // Everything after the first sentence is kept together on the second line.
            message.split(messageRegex, limit = 2).lastOrNull()?.trim()
        } else {
            null
        }
    }

    val showActiveStreakMessage get() = current > 1 && hasTrackedToday

    val showStartTrackingMessage get() = current == 0

    val showHasStartedStreakMessage get() = current == 1 && hasTrackedToday

    /**
     * A null hasTrackedYesterday matches neither == true here nor == false in
     * showSaveStreakMessage, so unknown history triggers neither.
     */
    val trackedUntilToday get() = current > 0 && !hasTrackedToday && hasTrackedYesterday == true

    /**
     * trackedUntilToday is split at 7: counts 1 to 6 get the less-than-a-week text, and counts of
     * 7 and up get the over-a-week text.
     */
    val showTrackTodayLessThanWeekMessage get() = trackedUntilToday && current < 7

    val showTrackTodayOverAWeekMessage get() = trackedUntilToday && current >= 7

    /**
     * && binds tighter than ||, so current 3 with yesterday false matches whatever today holds,
     * while current 1 also needs today untracked.
     */
    val showSaveStreakMessage get() = current > 1 && hasTrackedYesterday == false || current == 1 && !hasTrackedToday && hasTrackedYesterday == false

    val streakDrawable get() = WWIcon.Tintable.fire.iconRes

    val shouldDisplayGradientImage get() = showHasStartedStreakMessage || showActiveStreakMessage

    val streakTextColor get() = R.color.text_light

    val streakTintColor get() = R.color.text_light

    companion object {
        /**
         * Matches whitespace after ! or . that is followed by another character, so "Nice! Keep
         * going." splits into "Nice!" and "Keep going.".
         */
        private val messageRegex = "(?<=!|\\.)\\s+(?=.)".toRegex()
    }
}
