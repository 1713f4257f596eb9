@file:JvmName("AnalyticsExtensions")

package com.belvarex.growth.common

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.growth.gxp.analytics.AnalyticsTag
import com.belvarex.growth.gxp.analytics.GxpAnalyticsTags
import com.belvarex.growth.iaf.analytics.IafAnalytics

/**
 * Tracks an analytical action
 */
fun AnalyticsScreen.trackIafAction(label: String) = track(getIafAnalyticsAction(label))


/**
 * tracks an analytical event for a category tap
 */
fun AnalyticsScreen.onIafCardTapAnalytics(category: IafAnalytics.Categories) = track(AnalyticsEvent.Action("iaf_my_day_card", category.value))

/**
 * Builds the invite-a-friend analytics action with the given label
 */
private fun getIafAnalyticsAction(label: String): AnalyticsEvent.Action {
    // The action name is always the invite-friend action and the category is always IAF; only the
    // label changes between callers.
    return AnalyticsEvent.Action(
            IafAnalytics.Action.INVITE_FRIEND.value,
            IafAnalytics.Categories.IAF.value,
            label
    )
}

/**
 * Tracks a guest experience action: its value as the event, with the guest experience category and the action.
 */
fun AbstractAnalytics.trackGxpAction(action: GxpAnalyticsTags.Action) = trackAction(
    action.value,
    mapOf<String, Any>(
        AnalyticsTag.EVENT_CATEGORY.value to GxpAnalyticsTags.Category.GUEST_EXPERIENCE.value,
        AnalyticsTag.EVENT_ACTION.value to action.value
    )
)

/**
 * Puts the value as text under the key (a sign-up analytics attribute); a null value puts nothing.
 */
fun MutableMap<String, Any>.putString(key: String, value: Any?) {
    if (value != null) put(key, value.toString())
}
