/*
 * Decides whether the elevated food streak should be shown. invoke looks up the signed-in user,
 * fetches their current streak and the stored last seen streak, and returns VISIBLE with that
 * streak only when eligibleToShow approves; otherwise it returns NONE. eligibleToShow compares the
 * current count and id with the stored ones, and isValidStreakCount with
 * isValidStreakCountMediumPopup limits display to milestone counts. The last seen streak is only
 * read here and is never written, so repeated calls give the same answer until it is updated
 * elsewhere.
 */
package com.belvarex.myday.foodstreaks.domain

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.myday.foodstreaks.domain.model.DisplayType
import com.belvarex.myday.foodstreaks.domain.model.ElevatedFoodStreakState
import com.belvarex.myday.foodstreaks.domain.model.LastSeenStreak
import com.belvarex.myday.foodstreaks.domain.model.LastTrackedStreak
import timber.log.Timber

class CheckFoodStreaksUseCase(
    private val elevatedFoodStreaksRepository: ElevatedFoodStreaksRepository,
    private val userManager: UserManager
) {

    suspend operator fun invoke(): ElevatedFoodStreakState {
        Timber.tagged("CheckFoodStreaksUseCase").d { "CheckFoodStreaksUseCase invoked" }

        // Without a user or uuid this returns NONE before any repository call.
        val userUuid = userManager.getUserBlocking()?.uuid
            ?: return ElevatedFoodStreakState(displayType = DisplayType.NONE)

        val currentStreak = elevatedFoodStreaksRepository.getActiveStreakForUser(
            uuid = userUuid.toString()
        )

        // This value is used only in the log line below.
        val activeStreakCount = currentStreak.currentStreakCount ?: 0

        val lastSeenStreak = elevatedFoodStreaksRepository.getLastSeenStreak()
        val lastSeenStreakCount = lastSeenStreak.lastSeenStreakCount
        Timber.tagged("CheckFoodStreaksUseCase").d { "active streak count: $activeStreakCount last streak seen: $lastSeenStreakCount" }
        return if (eligibleToShow(currentStreak, lastSeenStreak)) {
            ElevatedFoodStreakState(DisplayType.VISIBLE, currentStreak)
        } else {
            ElevatedFoodStreakState(DisplayType.NONE)
        }
    }

    private fun eligibleToShow(
        activeStreak: LastTrackedStreak?,
        lastSeenStreak: LastSeenStreak?
    ): Boolean {
        // An inactive or null streak is never shown.
        if (activeStreak?.isActive == true) {
            val streakCount = activeStreak.currentStreakCount ?: 0
            val foundLastSeenStreak = lastSeenStreak?.lastSeenStreakCount ?: NUM_ZERO
            // The ids match when both are null. Because the repository shown always returns a null
            // streakId, this is true whenever no id was stored.
            val validLastSeenStreak = activeStreak.streakId == lastSeenStreak?.streakId
            val newUserOrNewStreak = lastSeenStreak?.streakId == null && streakCount > 0

            // For example, a stored count of 3 and a current count of 1 returns false, so a
            // restarted day one is not shown again.
            return if (foundLastSeenStreak > NUM_ZERO && streakCount == 1) {
                // if a streak is day 1, suppress it from displaying if a day
                // 1 streak has been previously displayed
                Timber.tagged("CheckFoodStreaksUseCase").d { "Day 1 streak previously displayed, not displaying again" }
                false
            } else if ((validLastSeenStreak || newUserOrNewStreak) && isValidStreakCount(streakCount) && (streakCount > foundLastSeenStreak)) {
                // streak count qualifies for displaying, validates
                // against the last seen streak for the user
                Timber.tagged("CheckFoodStreaksUseCase").d { "Existing streak, new day, valid to display" }
                // This branch needs matching ids or no stored id, a milestone count, and a count
                // above the last seen one. For example, stored 3 and current 5 shows, while stored
                // 5 and current 5 falls through to the last branch.
                true
            } else if (!validLastSeenStreak && isValidStreakCount(streakCount) && streakCount > NUM_ONE) {
                // if a new streak is day 2 or greater, show
                Timber.tagged("CheckFoodStreaksUseCase").d { "New streak, valid to display" }
                // This branch applies only when the ids differ, and it ignores the stored count.
                // For example, current 3 with stored 10 still shows.
                true
            } else {
                Timber.tagged("CheckFoodStreaksUseCase").d { "No valid streak to display" }
                false
            }
        } else {
            return false
        }
    }

    /**
     * Valid counts are 1, 3 and multiples of 5 up to 45; for example, 45 passes and 46 fails.
     * Counts of 50 and above are checked by the medium popup rule.
     */
    private fun isValidStreakCount(streakCount: Int?): Boolean {
        return if (streakCount != null && streakCount >= NUM_ONE) {
            streakCount == NUM_ONE || streakCount == NUM_THREE || (streakCount % NUM_FIVE == NUM_ZERO && streakCount <= NUM_FORTY_FIVE) || isValidStreakCountMediumPopup(
                streakCount
            )
        } else {
            false
        }
    }

    private fun isValidStreakCountMediumPopup(streakCount: Int): Boolean {
        // Valid counts are 50, 75 and 100; then every 50 from 150 to 500; then every 100 from 600
        // to 1000. No count above 1000 ever passes.
        return (
            (streakCount % NUM_TWENTY_FIVE == NUM_ZERO && streakCount in NUM_FIFTY until NUM_ONE_HUNDRED_ONE) ||
                (streakCount % NUM_FIFTY == NUM_ZERO && streakCount in NUM_ONE_HUNDRED_ONE until NUM_FIVE_HUNDRED_ONE) ||
                (streakCount % NUM_ONE_HUNDRED == NUM_ZERO && streakCount in NUM_FIVE_HUNDRED_ONE until NUM_THOUSAND_ONE)
            )
    }

    private companion object {
        const val NUM_ZERO = 0
        const val NUM_ONE = 1
        const val NUM_THREE = 3
        const val NUM_FIVE = 5
        const val NUM_TWENTY_FIVE = 25
        const val NUM_FORTY_FIVE = 45
        const val NUM_FIFTY = 50
        const val NUM_ONE_HUNDRED = 100
        const val NUM_ONE_HUNDRED_ONE = 101
        const val NUM_FIVE_HUNDRED_ONE = 501
        const val NUM_THOUSAND_ONE = 1001
    }
}
