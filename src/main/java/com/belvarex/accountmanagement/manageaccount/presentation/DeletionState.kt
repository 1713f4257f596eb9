/*
 * Outcomes of the delete-account flow, carried as the Async deletionState in ManageAccountState.
 */
package com.belvarex.accountmanagement.manageaccount.presentation

sealed class DeletionState {
  data object DeleteAccount : DeletionState()
  data object CancelSubscription : DeletionState()
}
