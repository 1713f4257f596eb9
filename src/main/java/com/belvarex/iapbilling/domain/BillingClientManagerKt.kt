/*
 * Adds a null-tolerant check that a BillingResult exists and carries the OK response code.
 */
@file:JvmName("BillingClientManagerKt")

package com.belvarex.iapbilling.domain

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.belvarex.functional.isNotNull

fun BillingResult?.isResponseOk() = isNotNull(this) && this!!.responseCode == BillingClient.BillingResponseCode.OK
