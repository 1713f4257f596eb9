/*
 * Enumerates purchase flow outcomes, each with a prebuilt BillingResult: SUCCESS carries OK and
 * FAIL carries the generic ERROR code.
 */
package com.belvarex.iapbilling.billingsandbox

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

enum class PurchaseFlowState(private val billingResult: BillingResult) {

    SUCCESS(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()),
    FAIL(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ERROR).build())

}
