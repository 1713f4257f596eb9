/*
 * Checks a date against the user's max points start date, fetched blockingly. It returns true only
 * when the date is earlier, and false when the user or the start date is missing.
 */
package com.belvarex.foundation.cards.bit.domain

import com.belvarex.foundation.auth.user.UserManager
import java.util.Date

class PastMaxPointsDateUseCase(private val userManager: UserManager) {

    fun isPastMaxPointsStartDate(date: Date): Boolean {
        val maxPointsStartDate = userManager.getUserBlocking()?.maxPointsStartDate

        return maxPointsStartDate?.toDate()?.let {
            date.before(it)
        } ?: false
    }
}
