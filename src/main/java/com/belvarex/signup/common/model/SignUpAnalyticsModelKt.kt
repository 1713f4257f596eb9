/*
 * Builds an analytics item map from a subscription offer for a given market. Plan length, price
 * and currency each come from a separate getOfferPricing call.
 */
@file:JvmName("SignUpAnalyticsModelKt")

package com.belvarex.signup.common.model

import com.android.billingclient.api.ProductDetails
import com.belvarex.iapbilling.domain.BillingSubscriptionHelper

fun ProductDetails.SubscriptionOfferDetails.getAnalyticsMap(market: String) =
    with(SignUpAnalyticsModel(
        region = market,
        productID = AnalyticsProductID.DIGITAL.code,
        planLength = BillingSubscriptionHelper.getOfferPricing(this).billingPeriod,
        price = BillingSubscriptionHelper.getOfferPricing(this).priceAmountMicros / 1_000_000.0,
        currency = BillingSubscriptionHelper.getOfferPricing(this).priceCurrencyCode,
        programId = BillingSubscriptionHelper.getExternalId(this)
    )) {
        // With market "US" and a product code of 2, item_id becomes "US-2" and item_brand becomes
        // "WW-US". Name and quantity take their defaults.
        mapOf(
            "item_id" to "$region-$productID",
            "item_name" to name,
            "item_variant" to "online $planLength",
            "item_brand" to "WW-$region",
            "price" to price,
            "currency" to currency,
            "quantity" to quantity
        )
    }
