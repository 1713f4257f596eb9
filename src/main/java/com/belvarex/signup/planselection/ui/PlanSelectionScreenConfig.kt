/*
 * Immutable snapshot of what the plan selection UI renders: an optional presentation state, flags
 * for loading and plan switching, subscription offers each paired with a Boolean, existing
 * purchases, and whether a free trial is offered.
 */
package com.belvarex.signup.planselection.ui

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.belvarex.signup.planselection.presentation.State

data class PlanSelectionScreenConfig(
    val state: State? = null,
    val isUserSwitchingPlan: Boolean? = false,
    val isLoading: Boolean = false,
    val plans: List<Pair<ProductDetails.SubscriptionOfferDetails, Boolean>> = emptyList(),
    val purchases: List<Purchase> = listOf(),
    val hasFreeTrial: Boolean = false
)
