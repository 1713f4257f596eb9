/*
 * Intents the manage-account screen dispatches: bare objects for parameterless requests, data
 * classes carrying an Entitlement or key as payload.
 */
package com.belvarex.accountmanagement.manageaccount.presentation

import com.belvarex.accountmanagement.manageaccount.ui.Entitlement

sealed class ManageAccountAction {
  data object UpdateSubscriptionState : ManageAccountAction()
  data object DeleteAccount : ManageAccountAction()
  data object DoesHaveValidToken : ManageAccountAction()
  data class CancelAccount(val entitlement: Entitlement) : ManageAccountAction()
  data class OpenBilling(val entitlement: Entitlement) : ManageAccountAction()
  /**
   * The entitlement is private, so outside code cannot read it, though it still counts in
   * equality.
   */
  data class OpenSupport(private val entitlement: Entitlement) : ManageAccountAction()
  data class AuthenticateMagicLinkKey(val key: String) : ManageAccountAction()
  data object ResetState : ManageAccountAction()
}
