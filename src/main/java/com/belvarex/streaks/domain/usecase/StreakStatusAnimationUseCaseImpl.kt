/*
 * Compares the streak length with the count last stored in user preferences, decides whether to
 * animate, then stores the new length.
 */
package com.belvarex.streaks.domain.usecase

import com.belvarex.foundation.auth.manager.UserPreferencesManager

class StreakStatusAnimationUseCaseImpl(
    private val userPreferencesManager: UserPreferencesManager,
    ) : StreakStatusAnimationUseCase {

    override fun shouldAnimate(
        streakLength: Int,
        hasTrackedToday: Boolean,
        hasTrackedYesterday: Boolean,
    ): Boolean {
        val previousCount = getSavedCountProgress()
        // For example, a saved 3 and a length of 4, tracked both yesterday and today, gives true,
        // while a length of 1 needs only today.
        val shouldAnimate = streakLength > previousCount &&
                (streakLength == 1 && hasTrackedToday
                        || streakLength > 1 && hasTrackedYesterday && hasTrackedToday)

        // The length is stored on every call, so a repeat call with 4 returns false and a reset to
        // 1 lowers the baseline.
        saveCountProgress(streakLength)
        return shouldAnimate
    }

    private fun getSavedCountProgress(): Int {
        return userPreferencesManager.getInt(NOTIFIED_STREAK_PROGRESS, 0)
    }

    private fun saveCountProgress(count: Int) {
        userPreferencesManager.putInt(NOTIFIED_STREAK_PROGRESS, count)
    }

}

private const val NOTIFIED_STREAK_PROGRESS = "LAST_SEEN_STREAK_COUNT"
