/*
 * Builds sign-up analytics events and sends them, each in the sign-up category, with the passed
 * screen as the receiver of every track call. The checkout funnel runs as begin_checkout at step 1
 * when a plan is picked. It continues with checkout_progress at step 2 when registration shows and
 * at step 3 when purchase starts, then ends with ecommerce_purchase. Funnel events carry the
 * caller's ecommerce map under items plus program, bg and sku ids. The other methods send a bare
 * action with an optional label.
 */
package com.belvarex.signup.analytics

import androidx.compose.foundation.ScrollState
import com.android.billingclient.api.ProductDetails
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.iapbilling.domain.BillingSubscriptionHelper
import com.belvarex.signup.analytics.SignUpAnalyticsTags.Action
import com.belvarex.signup.analytics.SignUpAnalyticsTags.Categories.SIGN_UP
import com.belvarex.signup.analytics.SignUpAnalyticsTags.Ecommerce.SIGNUP_BG_ID
import com.belvarex.signup.analytics.SignUpAnalyticsTags.Ecommerce.SIGNUP_SKU_ID
import com.belvarex.signup.analytics.SignUpAnalyticsTags.Ecommerce.SIGN_UP_PROGRAM_ID
import com.belvarex.signup.planselection.domain.PlanModel
import org.joda.time.Period
import kotlin.math.roundToInt

object SignUpAnalyticsService {

    fun trackPlanSelected(screenName: AnalyticsScreen, plan: ProductDetails.SubscriptionOfferDetails, ecommerceMap: Map<String, Any?>, planData: PlanModel.Data?) = with(screenName) {
        // The params map is typed Any, so ecommerceMap nests as a single value, and the program id
        // is derived from the offer by BillingSubscriptionHelper.
        track(AnalyticsEvent.Action("begin_checkout", SIGN_UP.value, params = mutableMapOf<String, Any>("items" to ecommerceMap, "checkout_step" to 1).apply {
            put(SIGN_UP_PROGRAM_ID.value, BillingSubscriptionHelper.getExternalId(plan))
            planData?.let {
                // With plan data present, a null bg or sku id is still sent as an empty string;
                // with no plan data both keys are omitted.
                put(SIGNUP_BG_ID.value, it.bgId ?: "")
                put(SIGNUP_SKU_ID.value, it.skuId ?: "")
            }
        }))
    }

    fun trackProductCarousel(screenName: AnalyticsScreen, title: String) = with(screenName) {
        track(AnalyticsEvent.Action(Action.CAROUSEL_HORIZ_SCROLL.value, SIGN_UP.value, title))
    }

    fun trackScreenScroll(screenName: AnalyticsScreen, scrollState: ScrollState) = with(screenName) {
        with(scrollState) {
            // A zero maxValue gives 0% instead of dividing by zero. Example: value 300 of 1000 is
            // 30.0, and 30/25 = 1.2 rounds to 1, so the label is 25%.
            val percentage = when {
                maxValue != 0 -> value.toDouble() / maxValue * 100
                else -> 0.0
            }
            // Rounded to the nearest quarter of the scroll range
            track(AnalyticsEvent.Action(Action.SCROLL.value, SIGN_UP.value, "${(percentage / 25).roundToInt() * 25}%"))
        }
    }

    fun trackPriceListClick(screenName: AnalyticsScreen, billingPeriod: String) = with(screenName) {
        // The billing period is parsed as an ISO-8601 period and only its months field is read, so
        // P1Y yields 0 months.
        val billingTermMonths = Period.parse(billingPeriod).months
        // Any month count other than 1, 3 or 6 is labelled 12 month, including the 0 from P1Y.
        val duration = when (billingTermMonths) {
            1 -> "1 month"
            3 -> "3 month"
            6 -> "6 month"
            else -> "12 month"
        }
        track(AnalyticsEvent.Action(Action.PLAN_SELECT.value, SIGN_UP.value, duration))
    }

    fun trackRegistrationShown(screenName: AnalyticsScreen, ecommerceMap: Map<String, Any?>, productId: String, isLapsedUser: Boolean) = with(screenName) {
        // Unlike steps 1 and 3, the program id is the caller's productId, and new_lapsed is always
        // sent.
        mutableMapOf(
                "items" to ecommerceMap,
                "checkout_step" to 2,
                SIGN_UP_PROGRAM_ID.value to productId,
                newLapsedValuePair(isLapsedUser)
        ).run { track(AnalyticsEvent.Action("checkout_progress", SIGN_UP.value, params = this)) }
    }

    fun trackMoreInfoShown(screenName: AnalyticsScreen) = with(screenName) {
        track(AnalyticsEvent.Action(Action.SIGNUP_NEW_ACCOUNT_SHOW_INFO.value, SIGN_UP.value))
    }

    fun trackEmailOverride(screenName: AnalyticsScreen) = with(screenName) {
        track(AnalyticsEvent.Action(Action.SIGNUP_ASSESSMENT_EMAIL_OVERRIDE.value, SIGN_UP.value))
    }

    fun trackPurchaseStarted(screenName: AnalyticsScreen, ecommerceMap: Map<String, Any?>, signUpProgramId: String, planData: PlanModel.Data?) = with(screenName) {
        track(AnalyticsEvent.Action("checkout_progress", SIGN_UP.value,
                params = mutableMapOf<String, Any>("items" to ecommerceMap, "checkout_step" to 3).apply {
                    put(SIGN_UP_PROGRAM_ID.value, signUpProgramId)
                    // Same bg/sku handling as step 1: null ids inside present plan data become
                    // empty strings.
                    planData?.let {
                        put(SIGNUP_BG_ID.value, it.bgId ?: "")
                        put(SIGNUP_SKU_ID.value, it.skuId ?: "")
                    }
                }
        ))
    }

    fun trackPurchaseAcknowledged(screenName: AnalyticsScreen,
            transactionId: String, ecommerceMap: Map<String, Any?>,
            signUpProgramId: String?, isLapsedUser: Boolean?, market: String,
            signUpBgId: String?, signUpSkuId: String?
    ) = with(screenName) {
        // A null isLapsedUser leaves new_lapsed out entirely.
        val lapsedPair = isLapsedUser?.let { newLapsedValuePair(it) }
        // Market US and id 123 give transaction_id PLAN-US-123; adding lapsedPair with + yields a
        // new read-only map.
        track(AnalyticsEvent.Action("ecommerce_purchase", SIGN_UP.value,
                params = mutableMapOf<String, Any>(
                        "items" to ecommerceMap,
                        "transaction_id" to "PLAN-$market-$transactionId"
                ).apply {
                    // Each nullable id is added only when non-null, so this event never sends
                    // empty-string ids.
                    signUpProgramId?.let { put(SIGN_UP_PROGRAM_ID.value, it) }
                    signUpBgId?.let { put(SIGNUP_BG_ID.value, it) }
                    signUpSkuId?.let { put(SIGNUP_SKU_ID.value, it) }
                }.let { if (lapsedPair != null) it + lapsedPair else it }
        ))
    }

    fun trackBackButtonPressFromPricingScreen(screenName: AnalyticsScreen) = with(screenName) {
        track(AnalyticsEvent.Action(Action.BACK_FROM_PRICING_SCREEN.value, SIGN_UP.value))
    }

    fun trackBackButtonPressFromNewAccountScreen(screenName: AnalyticsScreen) = with(screenName) {
        track(AnalyticsEvent.Action(Action.BACK_FROM_SIGNUP.value, SIGN_UP.value))
    }

    fun trackPressPrivacyLink(screenName: AnalyticsScreen) = with(screenName) {
        track(AnalyticsEvent.Action(Action.PRIVACY_LINK.value, SIGN_UP.value))
    }

}

/**
 * True maps to new and false to lapsed under the new_lapsed key.
 */
fun newLapsedValuePair(isLapsedUser: Boolean): Pair<String, String> =
        "new_lapsed" to if (isLapsedUser) "new" else "lapsed"
