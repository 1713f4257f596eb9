/*
 * Holds one Play Billing subscription offer together with the price, length, trial and saving
 * values shown for it.
 */
package com.belvarex.signup.exploreplans.model

import com.android.billingclient.api.ProductDetails

/**
 * Only selected is mutable, and because it is part of equals and hashCode, changing it changes how
 * two items compare.
 */
data class SubscriptionItem(
    private val list: List<ProductDetails.SubscriptionOfferDetails>,
    private val index: Int,
    val offerDetails: ProductDetails.SubscriptionOfferDetails,
    private val minimumSave: Int?,
    private val maximumPrice: Long?,
    private val subscriptionLengthText: Int,
    val subscriptionLength: Int,
    private val freeTrialText: Int?,
    val freeTrialLength: String?,
    val price: String,
    private val billingPeriod: Int,
    val savingPercent: Int,
    var selected: Boolean
)
