/*
 * Holds the Mavericks state for the plan selection screen, with three Async slots that track
 * loading the plans, purchasing a plan and a cleanup step. Each slot carries its own small result
 * type.
 */
package com.belvarex.signup.planselection.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.belvarex.signup.planselection.domain.PlanModel

data class State(
    val plansLoaded: Async<PlansLoaded> = Loading(),
    val planPurchased: Async<PlanPurchased> = Uninitialized,
    val cleanupFinished: Async<CleanupFinished> = Uninitialized,
) : MavericksState {
    /**
     * The Boolean in each planDetails pair is read as the current-plan flag by
     * PlanSelectionContentModel. Each list may be null.
     */
    data class PlansLoaded(
        val productDetails: ProductDetails,
        val planDetails: List<Pair<ProductDetails.SubscriptionOfferDetails, Boolean>>?,
        val purchases: List<Purchase>?,
        val plansData: List<PlanModel.Data>?,
        val shortFreeTrialDetails: List<ProductDetails.SubscriptionOfferDetails>?,
        val shortFreeTrialPlansData: List<PlanModel.Data>?,
    )

    data class PlanPurchased(
        val isPlanPurchased: Boolean
    )

    data class CleanupFinished(
        val isCleanupFinished: Boolean
    )

    /**
     * Computed once per State copy. Because plansLoaded defaults to Loading(), a fresh State
     * reports loading; cleanupFinished never affects it.
     */
    val isLoading = plansLoaded is Loading || planPurchased is Loading
}
