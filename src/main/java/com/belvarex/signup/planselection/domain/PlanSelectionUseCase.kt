/*
 * Turns store subscription offers into the ordered list the plan picker shows, and marks which
 * offer the user already owns. getPlanDetails runs offers through sortOffers, where each stage
 * narrows or orders them. Free-trial offers come first, then offers for plans the local plan model
 * knows, then an ascending price sort. findPurchasedPlan then pairs each offer with a purchase
 * match flag. The short free trial helpers are a separate path built on fixed ids and the same
 * price sort. A null offer list gives null at every public entry.
 */
package com.belvarex.signup.planselection.domain

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.iapbilling.domain.BillingSubscriptionHelper
import com.belvarex.networking.Env
import com.belvarex.networking.Region
import com.belvarex.networking.getCurrentCoreRegion
import com.belvarex.signup.LocalPlansProvider
import com.belvarex.signup.planselection.extensions.firstPurchaseFromProductList

class PlanSelectionUseCase(
    regionProvider: Region.Provider,
    private val application: BaseApplication,
    private val userManager: UserManager,
    private val localPlansProvider: LocalPlansProvider,
    private val env: Env
) {

    /**
     * Resolved once at construction, so getSignUpPlans always uses the region current when this
     * object was created.
     */
    private val region = regionProvider.getCurrentCoreRegion()

    fun getSignUpPlans(): PlanModel {
        return localPlansProvider.getLocalPlansFor(region, env.isProd())
    }

    fun getShortFreeTrialOfferPlans(): List<PlanModel.Data> {
        return listOf(
            PlanModel.Data(
                "330000",
                "33000031"
            ),
            PlanModel.Data(
                "330000",
                "33000041"
            )
        )
    }

    /**
     * An offer counts once even if it matches several conditions. For example, two matches give
     * null, not a shorter list, and a null input also gives null.
     */
    fun getShortFreeTrialDetails(offerDetails: List<ProductDetails.SubscriptionOfferDetails>?): List<ProductDetails.SubscriptionOfferDetails>? {
        var shortFreeTrialOfferDetails = offerDetails?.filter {
            it.basePlanId == "330000-1" ||
                    it.offerId == "330000-31-ft" ||
                    it.offerId == "330000-41-ft"
        }
        // Only usable when all three short free trial offers are present
        if (shortFreeTrialOfferDetails?.size == 3) {
            shortFreeTrialOfferDetails = shortFreeTrialOfferDetails.sortOffersByPrice()
        } else {
            shortFreeTrialOfferDetails = null
        }
        return shortFreeTrialOfferDetails
    }

    fun getPlanDetails(
        planModel: PlanModel,
        offerDetails: List<ProductDetails.SubscriptionOfferDetails>?,
        purchases: List<Purchase>
    ): List<Pair<ProductDetails.SubscriptionOfferDetails, Boolean>>? {

        // A purchase qualifies only when it is for this app and the user is flagged as IAP. With
        // no user, the elvis yields false, so no purchase is chosen.
        val subscriptionPurchase = purchases.firstOrNull {
            (it.packageName == application.packageName) && (userManager.getUserBlocking()?.isIap ?: false)
        }

        // The purchased flags follow the already filtered and sorted order, so index i of the
        // result is offer i of sortOffers.
        return sortOffers(planModel, offerDetails)?.findPurchasedPlan(
            subscriptionPurchase
        )
    }

    fun sortOffers(
        planModel: PlanModel,
        offerDetails: List<ProductDetails.SubscriptionOfferDetails>?
    ): List<ProductDetails.SubscriptionOfferDetails>? {
        return offerDetails?.filterForFreeTrialIfAvailable()?.filterByMarket(planModel)?.sortOffersByPrice()
    }

    /**
     * Keeps input order and size; an offer is flagged when its external id equals the purchase's
     * first product id.
     */
    private fun List<ProductDetails.SubscriptionOfferDetails>.findPurchasedPlan(purchase: Purchase?): List<Pair<ProductDetails.SubscriptionOfferDetails, Boolean>> =
        mapTo(ArrayList(size)) { offerDetails ->
            offerDetails to (BillingSubscriptionHelper.getExternalId(offerDetails) == purchase?.firstPurchaseFromProductList())
        }

    /**
     * Offers are grouped by external id, and each offer counts its own group on every pass. For
     * example, a product with a plain base plan plus a two-tag trial offer keeps only the trial. A
     * product with several offers but none carrying two or more tags is dropped entirely.
     */
    private fun List<ProductDetails.SubscriptionOfferDetails>.filterForFreeTrialIfAvailable(): List<ProductDetails.SubscriptionOfferDetails> {
        return filter { offerDetails ->
            val offersCount = this.count {
                BillingSubscriptionHelper.getExternalId(it) == BillingSubscriptionHelper.getExternalId(offerDetails)
            }

            // A product with several offers keeps only the ones carrying more than one tag
            if (offersCount == 1) {
                true
            } else if (offersCount > 1 && offerDetails.offerTags.size > 1) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Offers whose external id matches no externalProductId in planModel.data are removed, even
     * when the store returned them.
     */
    private fun List<ProductDetails.SubscriptionOfferDetails>.filterByMarket(planModel: PlanModel): List<ProductDetails.SubscriptionOfferDetails> {
        return filter { offerDetails ->
            planModel.data.any { planData -> planData.externalProductId == BillingSubscriptionHelper.getExternalId(offerDetails) }
        }
    }

    private fun List<ProductDetails.SubscriptionOfferDetails>.sortOffersByPrice(): List<ProductDetails.SubscriptionOfferDetails> {
        // Ascending by micros; sortedBy is stable, so equal prices keep their incoming order.
        return sortedBy {
            BillingSubscriptionHelper.getOfferPricing(it).priceAmountMicros
        }
    }
}
