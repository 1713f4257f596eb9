/*
 * Lists the account deletion actions: switching screens, anonymizing the user, and checking UKHC
 * restriction against a date supplied by the caller.
 */
package com.belvarex.accountmanagement.accountdeletion.presentation

import kotlinx.datetime.LocalDate

sealed class AccountDeletionAction {

    data class NavigateToScreen(val screen: AccountDeletionScreen) : AccountDeletionAction()
    data object AnonymizeUser : AccountDeletionAction()
    data class CheckUkhcEnrollment(val currentDate: LocalDate) : AccountDeletionAction()
}
