/*
 * Reads a user's food streak from the streaks service and keeps the last streak shown to the user
 * in user preferences. getActiveStreakForUser picks one of two service calls by a feature flag and
 * applies the same activity rule in both branches. Only the flag-on branch passes the
 * tracked-today, tracked-yesterday and reminder fields. setLastSeenStreak and getLastSeenStreak
 * use the same two preference keys, so what one writes is what the other reads back.
 */
package com.belvarex.myday.foodstreaks.data

import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.myday.foodstreaks.domain.ElevatedFoodStreaksRepository
import com.belvarex.myday.foodstreaks.domain.model.LastSeenStreak
import com.belvarex.myday.foodstreaks.domain.model.LastTrackedStreak
import com.belvarex.streaks.data.services.StreaksService
import com.belvarex.streaks.domain.feature.StreaksFeature
import com.belvarex.streaks.domain.model.StreakCheckModel

class ElevatedFoodStreaksRepositoryImpl(
    private val userPreferencesManager: UserPreferencesManager,
    private val streaksService: StreaksService
) : ElevatedFoodStreaksRepository {

    override suspend fun getActiveStreakForUser(uuid: String): LastTrackedStreak {
        // The flag chooses between the streak check call and the older streak status call.
        val foodStreaksMigration = isEnabled(StreaksFeature.STREAKS_MY_DAY_ENDPOINT_MIGRATION)
        if (foodStreaksMigration) {
            val res = streaksService.getStreaksCheck(uuid)
            // A missing streak counts as length 0, which leaves the streak inactive because
            // neither count condition below can hold.
            val streakCurrentCount = res.streak?.length ?: NUM_ZERO
            val hasTrackedToday = res.hasTrackedToday
            val hasTrackedYesterday = res.hasTrackedYesterday
            // A streak is active when it is on day one and tracked today, or longer and tracked
            // both yesterday and today; for example, length 4 tracked today but not yesterday is
            // inactive. The `== true` checks treat a null answer as not tracked.
            val isFoodStreakActive =
                (streakCurrentCount == 1 && hasTrackedToday == true) || (streakCurrentCount > 1 && hasTrackedYesterday == true && hasTrackedToday == true)
            // Both branches return a null streakId.
            return LastTrackedStreak(
                streakId = null,
                isActive = isFoodStreakActive,
                currentStreakCount = streakCurrentCount,
                hasTrackedToday = hasTrackedToday,
                hasTrackedYesterday = hasTrackedYesterday,
                reminder = res.reminder?.let { reminder ->
                    StreakCheckModel.Reminder(
                        missingDates = reminder.missingDates,
                        sydalioKey = reminder.sydalioKey
                    )
                }
            )
        } else {
            val streakResponse = streaksService.getStreakStatus(uuid)
            val isFoodStreakActive = (streakResponse.current == 1 && streakResponse.hasTrackedToday == true) ||
                (streakResponse.current > 1 && streakResponse.hasTrackedYesterday == true && streakResponse.hasTrackedToday == true)
            return LastTrackedStreak(
                streakId = null,
                isActive = isFoodStreakActive,
                currentStreakCount = streakResponse.current,
            )
        }
    }

    override fun setLastSeenStreak(lastSeenStreak: LastSeenStreak) {
        with(userPreferencesManager) {
            putString(LAST_STREAK_ID, lastSeenStreak.streakId)
            // A null count is stored as 0.
            putInt(LAST_SEEN_STREAK_NUM, lastSeenStreak.lastSeenStreakCount ?: 0)
        }
    }

    override fun getLastSeenStreak(): LastSeenStreak {
        with(userPreferencesManager) {
            return LastSeenStreak(
                streakId = getString(LAST_STREAK_ID, null),
                lastSeenStreakCount = getInt(LAST_SEEN_STREAK_NUM, 0)
            )
        }
    }

    companion object {
        private const val NUM_ZERO = 0
        private const val LAST_STREAK_ID = "LAST_STREAK_ID"
        private const val LAST_SEEN_STREAK_NUM = "LAST_SEEN_STREAK_NUM"
    }
}
