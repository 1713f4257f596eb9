package com.belvarex.iapbilling.domain

import com.android.billingclient.api.ProductDetails

object BillingSubscriptionHelper {

    /**
     * Picks the first phase that is not finite-recurring, which skips intro or trial phases. It
     * throws NoSuchElementException if every phase is finite-recurring.
     */
    fun ProductDetails.SubscriptionOfferDetails.getOfferPricing() = pricingPhases.pricingPhaseList.first {
        it.recurrenceMode != ProductDetails.RecurrenceMode.FINITE_RECURRING
    }

    /**
     * Returns the text after "ft-" in the first offer tag containing it, or "0" if there is none.
     */
    fun ProductDetails.SubscriptionOfferDetails.getFreeTrialPeriod(): String {
        val offerTag = offerTags.firstOrNull {
            // The tag only has to contain the marker anywhere, so text before it is ignored. For
            // example "x-ft-7" yields "7".
            it.contains("ft-")
        }
        return offerTag?.substringAfter("ft-") ?: "0"
    }

    fun ProductDetails.SubscriptionOfferDetails.getExternalId(): String {
        val idTag = offerTags.firstOrNull {
            it.contains("id-")
        }
        // An empty string means no tag contained "id-".
        return idTag?.substringAfter("id-") ?: ""
    }

    // Function forms of the three, as the sign-up code calls them (BillingSubscriptionHelper.getOfferPricing(offer)).
    @JvmName("offerPricingOf") fun getOfferPricing(offerDetails: ProductDetails.SubscriptionOfferDetails) = offerDetails.getOfferPricing()
    @JvmName("freeTrialPeriodOf") fun getFreeTrialPeriod(offerDetails: ProductDetails.SubscriptionOfferDetails) = offerDetails.getFreeTrialPeriod()
    @JvmName("externalIdOf") fun getExternalId(offerDetails: ProductDetails.SubscriptionOfferDetails) = offerDetails.getExternalId()
}
