/*
 * Builds the fixed onboarding next action event that PlanResultsAnalytics sends for any screen.
 */
@file:JvmName("PlanResultsAnalyticsKt")

package com.belvarex.onboarding.composeplanresults.analytics

import com.belvarex.analytics.AnalyticsEvent

fun getAnalyticsNextAction(): AnalyticsEvent.Action = AnalyticsEvent.Action("onboarding_next", "onboarding_category")
