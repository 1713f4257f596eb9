/*
 * Enumerates whether Play Billing is available, each constant holding a prebuilt BillingResult
 * with the OK or BILLING_UNAVAILABLE response code.
 */
package com.belvarex.iapbilling.billingsandbox

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

enum class AvailabilityState(private val billingResult: BillingResult) {
    AVAILABLE(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()),
    UNAVAILABLE(
        BillingResult.newBuilder()
            .setResponseCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE).build()
    )
}
