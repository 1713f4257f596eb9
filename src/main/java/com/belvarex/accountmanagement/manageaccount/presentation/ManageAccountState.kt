/*
 * Immutable Mavericks state for account management: each asynchronous operation gets its own Async
 * field, all starting Uninitialized, while playSupportUrl is a plain nullable string.
 */
package com.belvarex.accountmanagement.manageaccount.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class ManageAccountState(
  val openCancellationPage: Async<OpenCancellationPage> = Uninitialized,
  val openBillingPage: Async<OpenBillingPage> = Uninitialized,
  val subscriptionState: Async<SubscriptionState> = Uninitialized,
  val deletionState: Async<DeletionState> = Uninitialized,
  val magicLinkState: Async<MagicLinkState> = Uninitialized,
  val playSupportUrl: String? = null,
  val tokenValidity: Async<TokenValidation> = Uninitialized

  ) : MavericksState {
  /**
   * Computed once per state copy from three fields only, so billing, magic-link and token loading
   * never show it. Example: deletionState Loading, the others Success gives true.
   */
  val isLoading =
    openCancellationPage is Loading || subscriptionState is Loading || deletionState is Loading
}
