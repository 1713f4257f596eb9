/*
 * Closed two-value set marking a subscription as active or cancelled.
 */
package com.belvarex.accountmanagement.manageaccount.presentation

sealed class SubscriptionState {
    data object SubscriptionActive : SubscriptionState()
    data object SubscriptionCancelled : SubscriptionState()
}
