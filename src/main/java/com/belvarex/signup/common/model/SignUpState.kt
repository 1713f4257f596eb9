/*
 * Holds the sign-up flow's state in one immutable value: the chosen billing product and offer,
 * plan data, the user's details, and flags for purchase launch and billing errors.
 */
package com.belvarex.signup.common.model

import com.android.billingclient.api.ProductDetails
import com.belvarex.foundation.auth.validation.Rule
import com.belvarex.foundation.mvi.ObfuscatedLog
import com.belvarex.signup.exploreplans.model.ExplorePlanProduct
import com.belvarex.signup.planselection.domain.PlanModel

/**
 * Every parameter has a default, so SignUpState() is the empty starting state; the private fields
 * still count in equals, hashCode and copy.
 */
data class SignUpState(
    private val rule: Rule? = null,
    private val planProduct: ExplorePlanProduct? = null,
    val productDetails: ProductDetails? = null,
    val selectedPlan: ProductDetails.SubscriptionOfferDetails? = null,
    val selectedPlanData: PlanModel.Data? = null,
    val isRegisteredUser: Boolean = false,
    val email: String? = null,
    val username: String? = null,
    val isUserSwitchingPlan: Boolean = false,
    val signUpEcommerceMap: Map<String, Any>? = null,
    val signUpProgramId:String?=null,
    private val plansData:List<PlanModel.Data>?=null,
    val isLapsedUser: Boolean = false,
    val launchPurchaseFlow: Boolean = false,
    val isBillingError: Boolean = false,
) : ObfuscatedLog {

    override fun toString() = toObfuscatedString()
}
