/*
 * Finds the earliest date a user may track: the stored user's registration date, or 90 days before
 * now when no user is stored. The lookups block the calling thread.
 */
package com.belvarex.myday.utils

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate
import java.util.Date

object UserDateUtil {

    @JvmStatic
    fun isValidUserDate(userManager: UserManager, date: Date): Boolean {
        // Compares whole calendar days, so any time on the minimum day gives 0 days and counts as
        // valid.
        return Days.daysBetween(LocalDate(getMinTrackingDate(userManager)), LocalDate(date)).days >= 0
    }

    @JvmStatic
    fun getMinTrackingDate(userManager: UserManager): Date {
        // runBlocking and blockingGet hold the caller until each lookup finishes.
        return if (runBlocking { userManager.containsUser() }) {
            val user = userManager.getUser().blockingGet()
            getMinTrackingDate(user!!)
        } else {
            getDefaultMinTrackingDate()
        }
    }

    private fun getMinTrackingDate(user: User): Date {
        return user.registrationDate.toDate()
    }

    /**
     * Counts 90 days back from the current moment.
     */
    private fun getDefaultMinTrackingDate() = DateTime().minusDays(90).toDate()
}
