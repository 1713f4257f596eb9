/*
 * Reports a completed subscription purchase to AppsFlyer. createEventParametersMap builds the
 * shared event map from the chosen offer's billing period and currency and from a region-specific
 * lifetime-value string. appsFlyerPurchaseLog then sets the customer user id and sends af_purchase
 * and af_subscribe with that same map. Each event gets its own DefaultAppsFlyerRequestListener,
 * tagged with the event name.
 */
package com.belvarex.signup.analytics.appsflyer

import android.app.Application
import android.content.Context
import com.android.billingclient.api.ProductDetails
import com.appsflyer.AppsFlyerLib
import com.belvarex.iapbilling.domain.BillingSubscriptionHelper
import com.belvarex.networking.Region
import com.belvarex.networking.getResourcesForRegion
import com.belvarex.signup.R
import com.belvarex.signup.exploreplans.domain.ExplorePlansUseCase
import org.joda.time.Period
import timber.log.Timber

internal fun appsFlyerPurchaseLog(
    application: Application,
    eventValues: MutableMap<String, Any?>,
    trialPeriod: Int,
    appsFlyer: AppsFlyerLib = AppsFlyerLib.getInstance(),
    customerUID: String
) {
    appsFlyer.setCustomerUserId(customerUID)

    "af_purchase".let {
        appsFlyer.logEvent(
            application,
            it,
            eventValues,
            DefaultAppsFlyerRequestListener(it)
        )
    }

    "af_subscribe".let {
        appsFlyer.logEvent(
            application,
            it,
            eventValues,
            DefaultAppsFlyerRequestListener(it)
        )
    }

    // The trial event is sent for any nonzero trialPeriod, including negative values. For example,
    // 0 sends two events and 7 sends three.
    if (trialPeriod != 0) {
        "af_start_trial".let {
            appsFlyer.logEvent(
                application,
                it,
                eventValues,
                DefaultAppsFlyerRequestListener(it)
            )
        }
    }
}

internal fun createEventParametersMap(
    context: Context,
    transactionId: String,
    signUpProgramId: String?,
    region: String,
    uuid: String,
    selectedOffer: ProductDetails.SubscriptionOfferDetails?
): MutableMap<String, Any?> {
    // A null offer leaves the billing period null, and the map's af_currency is also null in that
    // case.
    val selectedSubscriptionPeriod = selectedOffer?.let { BillingSubscriptionHelper.getOfferPricing(it) }?.billingPeriod
    val parsedDuration = Period.parse(selectedSubscriptionPeriod)

    // A region string that doesn't parse falls back to an Int 0, not a Double, so af_revenue can
    // hold either type.
    val revenue = try {
        context
            .getResourcesForRegion()
            .getString(R.string.iap_member_ltv)
            .toDouble()
    } catch (e: NumberFormatException) {
        Timber.e { "AppsFlyerAnalyticsService failed to parse IAP member LTV string for region: ${Region.Provider.currentRegion}" }
        0
    }

    return mutableMapOf(
        "af_order_id" to transactionId,
        "ww_market" to region,
        "af_revenue" to revenue,
        "af_content_id" to signUpProgramId,
        "af_customer_user_id" to uuid,
        "af_currency" to selectedOffer?.let { BillingSubscriptionHelper.getOfferPricing(it) }?.priceCurrencyCode,
        "af_content_type" to "digital",
        "duration" to ExplorePlansUseCase.getSubscriptionMonths(parsedDuration).toString()
    )
}
