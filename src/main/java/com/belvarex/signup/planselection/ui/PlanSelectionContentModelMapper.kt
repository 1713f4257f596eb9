/*
 * Wraps each offer-and-flag pair in a PlanSelectionContentModel, passing it through unchanged.
 */
package com.belvarex.signup.planselection.ui

import com.android.billingclient.api.ProductDetails

class PlanSelectionContentModelMapper {
    fun to(offerDetails: Pair<ProductDetails.SubscriptionOfferDetails, Boolean>): PlanSelectionContentModel {
        return PlanSelectionContentModel(offerDetails)
    }
}
