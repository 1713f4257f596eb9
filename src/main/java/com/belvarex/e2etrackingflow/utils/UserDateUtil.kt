/*
 * Works out the earliest date a user may track or pick on a calendar. With a stored user it is the
 * user's max-points start date, or else the registration date. With no stored user it is 90 days
 * before now.
 */
package com.belvarex.e2etrackingflow.utils

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime

object UserDateUtil {

    @JvmStatic
    fun getMinCalendarDate(userManager: UserManager): Date = getMinTrackingDate(userManager)

    @JvmStatic
    fun getMinTrackingDate(userManager: UserManager): Date =
        when (runBlocking { userManager.containsUser() }) {
            true -> {
                val user = userManager.getUser().blockingGet()
                getMinTrackingDate(user!!)
            }
            false -> getDefaultMinTrackingDate()
        }

    private fun getMinTrackingDate(user: User): Date =
        user.maxPointsStartDate?.toDate() ?: user.registrationDate.toDate()

    private fun getDefaultMinTrackingDate(): Date =
        DateTime().minusDays(90).toDate()
}
