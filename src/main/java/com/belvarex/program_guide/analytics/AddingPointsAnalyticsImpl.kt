/*
 * Implements AddingPointsAnalytics by holding the AnalyticsScreen it is given, and nothing more.
 */
package com.belvarex.program_guide.analytics

import com.belvarex.analytics.AnalyticsScreen

class AddingPointsAnalyticsImpl(
    override val analyticsScreen: AnalyticsScreen
) : AddingPointsAnalytics
