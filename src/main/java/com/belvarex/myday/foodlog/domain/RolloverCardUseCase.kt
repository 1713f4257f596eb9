/*
 * Decides whether to show a rollover points card. A loaded card needs a user and positive points.
 * It also records today in preferences and, the first time, stamps a first rollover date on the
 * repository and the user.
 */
package com.belvarex.myday.foodlog.domain

import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.myday.data.MyDayRepository
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat

class RolloverCardUseCase(private val userManager: UserManager, private val userPreferencesManager: UserPreferencesManager, private val repository: MyDayRepository) {

    suspend fun loadRolloverCard(rolloverPoints: Int?): RolloverCard {
        // With no user, no card is returned, whatever the points are.
        val user = userManager.getUserBlocking() ?: return RolloverCard.NoCard
        if (rolloverPoints == null) return RolloverCard.NoCard
        if (rolloverPoints <= 0) return RolloverCard.NoCard

        // Runs before the branch, so the preference is written on the first-date path too.
        val rolloverDateUpdated = rolloverDateUpdated()

        return if (user.firstRolloverDate != null) {
            RolloverCard.LoadedCard(rolloverPoints, rolloverDateUpdated)
        } else {
            loadFirstRolloverDate(rolloverPoints, rolloverDateUpdated)
        }
    }

    private fun rolloverDateUpdated() = if (shouldUpdateRolloverDate()) {
        updateRolloverDate()
        true
    } else {
        false
    }

    private fun shouldUpdateRolloverDate(): Boolean {
        val date = userPreferencesManager.getString("rollover_date", "").orEmpty()
        // Returns true when no date is stored or the stored date is today or earlier, so the flag
        // stays true on every load of the same day.
        return date.isBlank() || !LocalDate.now().isBefore(LocalDate.parse(date))
    }

    /**
     * Stores today as yyyy-MM-dd, which LocalDate.parse reads back in shouldUpdateRolloverDate.
     */
    private fun updateRolloverDate() {
        userPreferencesManager.edit()
            .putString("rollover_date", LocalDate.now().toString())
            .apply()
    }

    private suspend fun loadFirstRolloverDate(rolloverPoints: Int, rolloverDateUpdated: Boolean): RolloverCard {
        // One timestamp string goes to the repository and, parsed back into a DateTime, to the
        // user, so both hold the same instant.
        val now = ISODateTimeFormat.dateTime().print(DateTime())
        repository.setFirstHealthyEatingDate(now, false)
        // The user is fetched again, and if it is now null the card is still returned without a
        // user update.
        val user = userManager.getUserBlocking()
        if (user != null) {
            userManager.updateUser(user.copy(firstRolloverDate = DateTime(now)))
        }
        return RolloverCard.LoadedCard(rolloverPoints, rolloverDateUpdated)
    }
}
