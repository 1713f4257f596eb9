/*
 * Declares the streak source: a suspend fetch of the current streak, plus a read and a write of
 * the last seen streak.
 */
package com.belvarex.myday.foodstreaks.domain

import com.belvarex.myday.foodstreaks.domain.model.LastSeenStreak
import com.belvarex.myday.foodstreaks.domain.model.LastTrackedStreak

interface ElevatedFoodStreaksRepository {
    suspend fun getActiveStreakForUser(uuid: String): LastTrackedStreak
    fun setLastSeenStreak(lastSeenStreak: LastSeenStreak)
    fun getLastSeenStreak(): LastSeenStreak
}
