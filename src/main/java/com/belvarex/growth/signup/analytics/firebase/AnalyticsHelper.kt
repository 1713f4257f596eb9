/*
 * Collects sign-up analytics attributes in one shared mutable map, which the plan, login and
 * receipt methods fill in stages. Each add method writes into the same map, so entries from
 * earlier calls stay. createEvent works apart from this: it builds a fresh map for a page event
 * and never reads the collected attributes.
 */
package com.belvarex.growth.signup.analytics.firebase

import com.belvarex.growth.common.putString
import com.belvarex.growth.signup.account.model.RegistrationResult
import com.belvarex.growth.signup.analytics.firebase.SignupAnalyticsTags.Attribute.*
import com.belvarex.growth.signup.analytics.firebase.SignupAnalyticsTags.Event
import com.belvarex.growth.signup.analytics.firebase.SignupAnalyticsTags.Event.PAGE_NAME
import com.belvarex.growth.signup.analytics.firebase.SignupAnalyticsTags.Event.SIGNUP
import com.belvarex.growth.signup.analytics.firebase.SignupAnalyticsTags.Page
import com.belvarex.growth.signup.order.review.model.Enrollment
import com.belvarex.growth.signup.plan.model.Csp
import com.belvarex.growth.signup.plan.model.Plan
import com.belvarex.growth.signup.plan.model.PlanData

/**
 * Helper class to add additional required information during sign up.
 */
class AnalyticsHelper {
    /**
     * Nothing here clears this map, so attributes pile up across calls on one instance.
     */
    val attributesMap = mutableMapOf<String, Any>()

    fun addPlanAttributes(plan: Plan, planData: PlanData) {
        // Channel, sponsor and promotion ids come from the Csp that Csp.from builds from the
        // plan's csp value.
        val csp = Csp.from(plan.data().csp())
        attributesMap.apply {
            putString(SIGNUP_CHANNEL_ID.key, csp.channelId)
            putString(SIGNUP_SPONSOR_ID.key, csp.sponsorId)
            putString(SIGNUP_PROMOTION_ID.key, csp.promotionId)
            // A null product id is recorded as the text No value rather than left out.
            putString(SIGNUP_PRODUCT_TYPE_ID.key, plan.data().product().id() ?: "No value")
            putString(SIGNUP_PROGRAM_ID.key, planData.programId())
            putString(SIGNUP_IS_SWITCHABLE.key, planData.isSwitchable())
            putString(SIGNUP_MEMBER_COUNT_CYCLE.key, planData.memberCycleCount())
            putString(SIGNUP_SUBSCRIPTION_LENGTH.key, planData.cspDuration())
            // Todo: commitment length
            putString(SIGNUP_PLAN_TOTAL.key, planData.planTotal().price())

        }
    }

    fun addLoginAttributes(result: RegistrationResult, newsletterOptIn: Boolean) {
        attributesMap.apply {
            putString(USER_UUID.key, result.data().uuid())
            putString(USER_NEWLY_REGISTERED.key, result.data().registered())
            putString(USER_OPTIN.key, newsletterOptIn)
        }
    }

    /**
     * Call this after addLoginAttributes, because the registered-flag default below checks the map
     * as it stands at this point.
     */
    fun addReceiptAttributes(receipt: Enrollment.Data.ReceiptStatus) {
        attributesMap.apply {
            putString(SIGNUP_REFERENCE_NUMBER.key, receipt.referenceNumber())
            putString(SIGNUP_UNIQUE_ID.key, receipt.signUpUniqueId())
            putString(SIGNUP_AMOUNT.key, receipt.totalChargedToday())
            // defaults to false when no login attributes were added
            if (USER_NEWLY_REGISTERED.key !in attributesMap) {
                putString(USER_NEWLY_REGISTERED.key, false)
            }
        }
    }

    /**
     * For example, PLANS with VIEW_MEETING_PLAN gives page_name sign_plans, event_category
     * app_signup and event_action view_meetings_plan; passing SIGNUP or PAGE_NAME writes a key
     * that is already present a second time.
     */
    fun createEvent(page: Page, event: Event): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            putString(PAGE_NAME.key, page.value)
            putString(SIGNUP.key, SIGNUP.value)
            putString(event.key, event.value)
        }
    }
}
