/*
 * Defines the action events that IafAnalytics tracks; both share onboarding_category and differ
 * only by name.
 */
@file:JvmName("IafAnalyticsKt")

package com.belvarex.iaf.analytics

import com.belvarex.analytics.AnalyticsEvent

val iafPrimaryAction = AnalyticsEvent.Action(
    name = "onboarding_iaf_invite_friends",
    category = "onboarding_category",
)

val iafMaybeLaterAction = AnalyticsEvent.Action(
    name = "onboarding_iaf_maybe_later",
    category = "onboarding_category",
)
