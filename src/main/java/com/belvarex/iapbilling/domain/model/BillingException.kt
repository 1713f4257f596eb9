/*
 * Closed set of billing failure kinds, each a singleton object built with no message or cause, so
 * callers match them with when or compare by identity.
 */
package com.belvarex.iapbilling.domain.model

sealed class BillingException : Exception() {
    object BillingUnavailable : BillingException()
    object DeveloperError : BillingException()
    /**
     * Catch-all kind, also returned for unmapped codes.
     */
    object Error : BillingException()
    object FeatureNotSupported : BillingException()
    object ItemAlreadyOwned : BillingException()
    object ItemNotOwned : BillingException()
    object ItemUnavailable : BillingException()
    object ServiceDisconnected : BillingException()
    object ServiceTimeout : BillingException()
    object ServiceUnavailable : BillingException()
    object UserCanceled : BillingException()
}
