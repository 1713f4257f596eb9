package com.belvarex.accountmanagement.accountdeletion.presentation

import kotlinx.datetime.LocalDate

sealed class AccountDeletionScreen {

    data object Disclaimer : AccountDeletionScreen()
    data object Confirmation : AccountDeletionScreen()
    data object Deleted : AccountDeletionScreen()

    /**
     * Triggered when user was enrolled in UKHC program recently. There is a ban on delete
     * for 5 years from the referral date, [restrictionDateEnd] is the moment when this ban ends.
     */
    data class UkhcRestricted(val restrictionDateEnd: LocalDate?) : AccountDeletionScreen()
}
