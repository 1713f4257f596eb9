/*
 * Enumerates the client's connection states, each constant holding a prebuilt BillingResult with a
 * fixed response code: SERVICE_UNAVAILABLE or OK.
 */
package com.belvarex.iapbilling.billingsandbox

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

enum class ClientConnectionState(private val billingResult: BillingResult) {
    CONNECTED(
        BillingResult.newBuilder()
            .setResponseCode(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE).build()
    ),
    DISCONNECTED(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build())
}
