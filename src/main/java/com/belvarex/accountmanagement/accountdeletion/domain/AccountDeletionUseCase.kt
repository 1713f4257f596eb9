/*
 * Decides whether the signed-in user may delete their account and asks the server to anonymize
 * that user. Both paths read the user from UserManager. The restriction check turns the stored
 * UKHC referral instant into a UTC calendar date and adds ENROLLMENT_RESTRICTION_PERIOD years.
 * getUkhcDeletionEligibilityDate returns the resulting flag together with that end date.
 */
package com.belvarex.accountmanagement.accountdeletion.domain

import com.belvarex.accountmanagement.api.AccountManagementApi
import com.belvarex.foundation.auth.user.UserManager
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

class AccountDeletionUseCase(
    private val accountManagementApi: AccountManagementApi,
    private val userManager: UserManager,
) {

    suspend fun anonymizeUser() {
        val user = userManager.getUserBlocking()
        accountManagementApi.anonymizeUser(user?.uuid.toString())
    }

    fun getUkhcDeletionEligibilityDate(currentDate: LocalDate): UkhcRestricted {
        val user = userManager.getUserBlocking()
        val ukhcReferralDate = user?.additionalSettings?.ukhcReferralDate
        val isDeleteForbidden = isUkhcDeletionRestricted(currentDate, ukhcReferralDate)
        // The end date is recomputed here rather than taken from isUkhcDeletionRestricted. It is
        // null exactly when no referral date is stored, and in that case the flag is false too.
        val restrictionEndDate = ukhcReferralDate?.let { referralDate ->
            val referralLocalDate = referralDate.toLocalDateTime(TimeZone.UTC).date
            referralLocalDate.plus(ENROLLMENT_RESTRICTION_PERIOD, DateTimeUnit.YEAR)
        }

        return UkhcRestricted(
            isDeleteRestricted = isDeleteForbidden,
            restrictionEndDate = restrictionEndDate,
        )
    }

    fun isUkhcDeletionRestricted(currentDate: LocalDate, ukhcReferralDate: Instant?): Boolean {
        if (ukhcReferralDate == null) return false

        // The instant is cut to its UTC date first, so a referral late in the day still counts
        // from that date, whatever the device time zone.
        val ukhcRestrictionDate = ukhcReferralDate.toLocalDateTime(TimeZone.UTC).date
            .plus(ENROLLMENT_RESTRICTION_PERIOD, DateTimeUnit.YEAR)
        // The comparison is inclusive: on the end date itself deletion stays restricted, and it
        // becomes allowed only from the next day.
        return currentDate <= ukhcRestrictionDate
    }

    data class UkhcRestricted(
        val isDeleteRestricted: Boolean,
        val restrictionEndDate: LocalDate?,
    )

    private companion object {
        const val ENROLLMENT_RESTRICTION_PERIOD = 5
    }
}
