/*
 * Turns one subscription offer and its flag into display values for a plan card. Price and
 * free-trial length come from BillingSubscriptionHelper. Whether a trial exists decides, in init,
 * which title and price string resources are used.
 */
package com.belvarex.signup.planselection.ui

import com.android.billingclient.api.ProductDetails
import com.belvarex.iapbilling.domain.BillingSubscriptionHelper
import com.belvarex.signup.R

data class PlanSelectionContentModel(private val offerDetails: Pair<ProductDetails.SubscriptionOfferDetails, Boolean>) {
    val titleRes: Int
    private val plan = offerDetails.first
    /**
     * A trial period of "0" means no trial. Any other returned value counts as a trial.
     */
    private val hasFreeTrial = BillingSubscriptionHelper.getFreeTrialPeriod(offerDetails.first) != "0"
    val planPrice: String = BillingSubscriptionHelper.getOfferPricing(offerDetails.first).formattedPrice
    private val isCurrentPlan =  offerDetails.second
    private val titleStringRes = R.string.signup_vcc_digital_plan_title
    val freeTrialLengthInDays: String = BillingSubscriptionHelper.getFreeTrialPeriod(offerDetails.first)
    private val animationRawRes = R.raw.digital_plan_icon_animation
    private val descriptionStringRes = R.string.signup_vcc_digital_plan_description
    private val checkMarkTwoStringRes = R.string.signup_vcc_digital_plan_detail_one
    private val checkMarkThreeStringRes = R.string.signup_vcc_digital_plan_detail_two
    private val checkMarkFourStringRes = R.string.signup_vcc_digital_plan_detail_three
    val priceStringRes: Int

    /**
     * Each branch assigns both vals exactly once. For example, period "7" selects the free-trial
     * title and price strings, while "0" selects the button header and the switch-plan price
     * string.
     */
    init {
        if (hasFreeTrial) {
            titleRes = R.string.signup_browse_plans_free_trial_period
            priceStringRes = R.string.signup_browse_plans_free_trial_price
        } else {
            titleRes = R.string.signup_browse_plans_button_header
            priceStringRes = R.string.iap_switch_plan_price
        }
    }
}
