/*
 * Holds the Mavericks state for account deletion: the screen shown, which starts at Disclaimer,
 * and the async deletion result, which starts as Uninitialized.
 */
package com.belvarex.accountmanagement.accountdeletion.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class AccountDeletionState(
    val currentScreen: AccountDeletionScreen = AccountDeletionScreen.Disclaimer,
    val hasUserDeleted: Async<Boolean> = Uninitialized,
) : MavericksState {
}
