/*
 * Reports one scroll event, named by a fixed string, to the details analytics on each call.
 */
package com.belvarex.diabetes.details.ui.BDS

import com.belvarex.diabetes.analytics.DiabetesAnalytics

internal class AnalyticsScrollAction(private val detailsAnalytics:DiabetesAnalytics.DiabetesDetailsAnalytics):()->Unit {
    override fun invoke() {
        detailsAnalytics.trackDSAction("details_all_records_scroll")
    }
}
