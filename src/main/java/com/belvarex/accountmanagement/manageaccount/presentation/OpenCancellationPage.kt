/*
 * Cancellation destinations: a Play Store URI string, or a web page whose Entitlement stays
 * publicly readable.
 */
package com.belvarex.accountmanagement.manageaccount.presentation

import com.belvarex.accountmanagement.manageaccount.ui.Entitlement

sealed class OpenCancellationPage {
  data class OpenPlayStore(val cancellationUri: String) : OpenCancellationPage()
  data class OpenCancellationWebPage(val platform: Entitlement) : OpenCancellationPage()
}
