/*
 * Records a streak that was shown as the last seen streak. invoke reads the stored value and
 * replaces it outright when the streak id differs. Otherwise it keeps whichever count is larger
 * through handleExistingStreak, and then writes the result back.
 */
package com.belvarex.myday.foodstreaks.domain

import com.belvarex.myday.foodstreaks.domain.model.LastSeenStreak
import com.belvarex.myday.foodstreaks.domain.model.LastTrackedStreak

class UpdateFoodStreaksUseCase(
    private val repository: ElevatedFoodStreaksRepository
) {

    operator fun invoke(streak: LastTrackedStreak) {
        // A null count is stored as 0 when the id differs.
        val newStreakNumber = streak.currentStreakCount ?: 0
        val streakId = streak.streakId
        val lastSeenStreak = repository.getLastSeenStreak()

        // A different id replaces the stored value even with a lower count; for example, stored id
        // A with count 10 and new id B with count 2 stores 2.
        val finalStreak = if (lastSeenStreak.streakId != streakId) {
            LastSeenStreak(
                streakId = streakId,
                lastSeenStreakCount = newStreakNumber
            )
        } else {
            // matching streaks, check if we should update count
            handleExistingStreak(
                previousStreak = lastSeenStreak,
                currentStreak = streak
            )
        }

        repository.setLastSeenStreak(finalStreak)
    }

    private fun handleExistingStreak(
        previousStreak: LastSeenStreak,
        currentStreak: LastTrackedStreak
    ): LastSeenStreak {
        val currentCount = currentStreak.currentStreakCount ?: 0
        val previousCount = previousStreak.lastSeenStreakCount

        // The stored count never decreases for the same id; for example, stored 5 and current 3
        // keeps 5, and a null previous count is compared as 0.
        return if (currentCount > (previousCount ?: 0)) {
            LastSeenStreak(
                streakId = currentStreak.streakId,
                lastSeenStreakCount = currentStreak.currentStreakCount
            )
        } else {
            previousStreak
        }
    }
}
