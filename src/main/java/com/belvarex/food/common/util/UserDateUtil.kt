/*
 * Works out the earliest date a user may track. isValidUserDate compares whole days, so any time
 * on the minimum day counts as valid.
 */
package com.belvarex.food.common.util

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime

object UserDateUtil {

    @JvmStatic
    fun getMinCalendarDate(userManager: UserManager): Date = getMinTrackingDate(userManager)

    /**
     * Blocks the calling thread with runBlocking. With no stored user, the limit is 90 days before
     * now.
     */
    @JvmStatic
    fun getMinTrackingDate(userManager: UserManager): Date =
        if (runBlocking { userManager.containsUser() }) getMinTrackingDate(userManager.getUser().blockingGet()!!)
        else defaultMinTrackingDate

    /**
     * A date the member may track on: not before the day their tracking starts.
     */
    @JvmStatic
    fun isValidUserDate(userManager: UserManager, date: Date): Boolean =
        !DateTime(date).withTimeAtStartOfDay().isBefore(DateTime(getMinTrackingDate(userManager)).withTimeAtStartOfDay())

    /**
     * Prefers maxPointsStartDate and falls back to registrationDate.
     */
    private fun getMinTrackingDate(user: User) =
        user.maxPointsStartDate?.toDate() ?: user.registrationDate.toDate()

    /**
     * This is recomputed on every read and keeps the current time of day.
     */
    private val defaultMinTrackingDate get() = DateTime().minusDays(90).toDate()

    /**
     * Returns an empty string when the user or the enrollment date is null.
     */
    @JvmStatic
    fun getActivationDate(user: User?) =
        user?.enrollmentDate?.toDate()?.let {
            it.toLocalDateString()
        } ?: ""


}
