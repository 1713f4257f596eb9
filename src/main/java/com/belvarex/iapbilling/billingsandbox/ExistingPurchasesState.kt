/*
 * Enumerates whether purchases already exist: NONE carries an OK BillingResult and EXIST carries
 * ITEM_ALREADY_OWNED.
 */
package com.belvarex.iapbilling.billingsandbox

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

enum class ExistingPurchasesState(private val billingResult: BillingResult) {

    NONE(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()),
    EXIST(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED).build())

}
