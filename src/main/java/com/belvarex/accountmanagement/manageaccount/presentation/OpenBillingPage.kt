/*
 * Billing destinations: a Play Store URI string, or a web page keyed by a private Entitlement.
 */
package com.belvarex.accountmanagement.manageaccount.presentation

import com.belvarex.accountmanagement.manageaccount.ui.Entitlement

sealed class OpenBillingPage {
  data class OpenPlayStore(val billingUri: String) : OpenBillingPage()
  data class OpenBillingWebPage(private val platform: Entitlement) : OpenBillingPage()
}
