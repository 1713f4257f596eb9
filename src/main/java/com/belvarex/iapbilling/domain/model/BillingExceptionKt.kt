/*
 * Turns a Play Billing result into one of the BillingException singletons, chosen by its response
 * code, so callers can throw or report a typed failure. A null result and any code not listed
 * here, OK included, fall through to Error. The JvmName annotation sets the class name that Java
 * callers use to reach this top-level function.
 */
@file:JvmName("BillingExceptionKt")

package com.belvarex.iapbilling.domain.model

import com.android.billingclient.api.BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
import com.android.billingclient.api.BillingClient.BillingResponseCode.DEVELOPER_ERROR
import com.android.billingclient.api.BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED
import com.android.billingclient.api.BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
import com.android.billingclient.api.BillingClient.BillingResponseCode.ITEM_NOT_OWNED
import com.android.billingclient.api.BillingClient.BillingResponseCode.ITEM_UNAVAILABLE
import com.android.billingclient.api.BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
import com.android.billingclient.api.BillingClient.BillingResponseCode.SERVICE_TIMEOUT
import com.android.billingclient.api.BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE
import com.android.billingclient.api.BillingClient.BillingResponseCode.USER_CANCELED
import com.android.billingclient.api.BillingResult
import com.belvarex.iapbilling.domain.model.BillingException.BillingUnavailable
import com.belvarex.iapbilling.domain.model.BillingException.DeveloperError
import com.belvarex.iapbilling.domain.model.BillingException.Error
import com.belvarex.iapbilling.domain.model.BillingException.FeatureNotSupported
import com.belvarex.iapbilling.domain.model.BillingException.ItemAlreadyOwned
import com.belvarex.iapbilling.domain.model.BillingException.ItemNotOwned
import com.belvarex.iapbilling.domain.model.BillingException.ItemUnavailable
import com.belvarex.iapbilling.domain.model.BillingException.ServiceDisconnected
import com.belvarex.iapbilling.domain.model.BillingException.ServiceTimeout
import com.belvarex.iapbilling.domain.model.BillingException.ServiceUnavailable
import com.belvarex.iapbilling.domain.model.BillingException.UserCanceled

/**
 * The safe call turns a null result into a null code, which matches no branch and yields Error;
 * for example, a result with code USER_CANCELED returns UserCanceled, while a successful OK result
 * also returns Error, so the result is only meaningful for responses already known to have failed.
 */
fun BillingResult?.getException(): BillingException = when (this?.responseCode) {
    // Each branch tests a distinct constant, so their order does not change the result; a new code
    // needs both a new BillingException object and a branch here.
    FEATURE_NOT_SUPPORTED -> FeatureNotSupported
    SERVICE_DISCONNECTED -> ServiceDisconnected
    ITEM_UNAVAILABLE -> ItemUnavailable
    SERVICE_UNAVAILABLE -> ServiceUnavailable
    BILLING_UNAVAILABLE -> BillingUnavailable
    USER_CANCELED -> UserCanceled
    SERVICE_TIMEOUT -> ServiceTimeout
    ITEM_NOT_OWNED -> ItemNotOwned
    ITEM_ALREADY_OWNED -> ItemAlreadyOwned
    DEVELOPER_ERROR -> DeveloperError
    else -> Error
}
