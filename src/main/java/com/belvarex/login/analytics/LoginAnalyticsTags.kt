/*
 * Holds internal login action and category values and an extension that records a region-selector
 * click on any AnalyticsScreen.
 */
package com.belvarex.login.analytics

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen

class LoginAnalyticsTags {

    internal enum class Action(val value: String) {
        BACK_FROM_LOGIN("back_from_login"),
        REGION_SELECTOR("region_selector"),
        USER_LOGIN("user_login")
    }

    internal enum class Category(val value: String) {
        LOGIN_CATEGORY("login")
    }

    companion object {
        /**
         * Tracks an Action event with "region_selector" as its action and "login" as its category.
         */
        fun AnalyticsScreen.trackRegionSelectClick() =
            this.track(AnalyticsEvent.Action(Action.REGION_SELECTOR.value, Category.LOGIN_CATEGORY.value))
    }
}
