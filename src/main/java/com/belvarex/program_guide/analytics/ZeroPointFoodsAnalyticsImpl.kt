/*
 * Sends the view-or-change Zpf action through trackAction on the injected AnalyticsScreen, like
 * the other sub-trackers.
 */
package com.belvarex.program_guide.analytics

import com.belvarex.analytics.AnalyticsScreen

class ZeroPointFoodsAnalyticsImpl(override val analyticsScreen: AnalyticsScreen) : ZeroPointFoodsAnalytics {
    override fun trackViewOrChangeZpfAction() = trackAction("program_guide_view_change_zpf")
}
