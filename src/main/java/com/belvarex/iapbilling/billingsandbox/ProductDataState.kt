/*
 * Enumerates product data outcomes, each with a prebuilt BillingResult: SUCCESS carries OK and
 * FAIL carries ITEM_UNAVAILABLE.
 */
package com.belvarex.iapbilling.billingsandbox

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

enum class ProductDataState(private val billingResult: BillingResult) {

    SUCCESS(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()),
    FAIL(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE).build())

}
