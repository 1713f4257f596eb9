/*
 * Declares the shared onboarding action events, all in onboarding_category, that the screen
 * trackers send. The JvmName annotation fixes the Java-facing class name for these top-level
 * values. The internal values are built once and reused across calls, while the next action is
 * public and rebuilt on every read.
 */
@file:JvmName("ProfileCreationTemplateAnalyticsKt")

package com.belvarex.onboarding.compose.analytics

import com.belvarex.analytics.AnalyticsEvent

private val analyticsDismissAction =
    AnalyticsEvent.Action(
        name = "onboarding_dismiss",
        category = "onboarding_category"
    )

/**
 * Sent by the info tracking method of the template analytics object.
 */
internal val analyticsInfoClickAction =
    AnalyticsEvent.Action(
        name = "onboarding_info",
        category = "onboarding_category"
    )

internal val analyticsGotItAction =
    AnalyticsEvent.Action(
        name = "onboarding_got_it",
        category = "onboarding_category"
    )

internal val analyticsContinueAction =
    AnalyticsEvent.Action(
        name = "onboarding_continue",
        category = "onboarding_category"
    )

internal val analyticsCancelAction =
    AnalyticsEvent.Action(
        name = "onboarding_cancel",
        category = "onboarding_category"
    )

private val analyticsSecondaryCtaAction =
    AnalyticsEvent.Action(
        name = "onboarding_none",
        category = "onboarding_category"
    )

// A new action is built on every access.
public val analyticsNextAction: AnalyticsEvent.Action
    get() = AnalyticsEvent.Action(
        name = "onboarding_next",
        category = "onboarding_category"
    )
