/*
 * Bundles a purchase's identifiers, order id, chosen subscription offer, analytics map and
 * lapsed-user flag.
 */
package com.belvarex.signup.common.model

import com.android.billingclient.api.ProductDetails

data class PurchaseAnalyticsModel(
    val purchaseInformationModel: PurchaseInformationModel,
    val googleOrderId: String,
    val selectedOffer: ProductDetails.SubscriptionOfferDetails,
    val analyticsMap: Map<String, Any>,
    val isLapsedUser: Boolean,
)
