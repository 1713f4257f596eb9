/*
 * Outcomes the activation-error screen shows: activation done, purchases loaded, or a failure.
 */
package com.belvarex.signup.account.activationerror.presentation

import com.android.billingclient.api.Purchase

sealed class State {
    object SuccessfulActivation : State()
    data class PurchasesLoaded(val purchases: List<Purchase>) : State()
    data class Error(val error: Throwable) : State()
}
