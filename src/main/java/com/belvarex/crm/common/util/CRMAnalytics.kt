/*
 * Sends a named action event, always under the category "crm_category", to the analytics screen of
 * the given holder, with optional parameters.
 */
package com.belvarex.crm.common.util

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.getAnalyticsScreen

object CRMAnalytics {

    /**
     *  Track an action
     */
    @JvmStatic
    fun trackAction(
            analytics: HasAnalytics?,
            action: String,
            params: Map<String, Any> = mapOf()
    ): Unit? {
        // Returns null and tracks nothing when analytics is null or it yields no screen; otherwise
        // returns what track returns.
        return analytics?.getAnalyticsScreen()?.track(AnalyticsEvent.Action(action, category = "crm_category", params = params))
    }
}
