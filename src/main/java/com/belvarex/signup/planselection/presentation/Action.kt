/*
 * Sealed set of requests the plan selection screen sends, covering loading plans, refreshing
 * entitlements, purchasing and cleanup.
 */
package com.belvarex.signup.planselection.presentation

import android.app.Activity
import com.android.billingclient.api.ProductDetails
import com.belvarex.signup.planselection.domain.PlanModel

sealed class Action {
    /**
     * Defaults to a first-time selection, not a plan switch.
     */
    data class LoadPlans(val isUserSwitchingPlan: Boolean = false) : Action()
    data class UpdateUserEntitlements(val username: String?) : Action()
    /**
     * Bundles the store product, chosen offer and matching local plan data with an Activity
     * reference; username, analytics and program id may be null.
     */
    data class PurchasePlan(val activity: Activity,
                            val productDetails: ProductDetails,
                            val offerDetails: ProductDetails.SubscriptionOfferDetails,
                            val planData: PlanModel.Data,
                            val username: String?,
                            val analyticsMap: Map<String, Any>?,
                            val signUpProgramId: String?
    ) : Action()

    object Cleanup : Action()
}
