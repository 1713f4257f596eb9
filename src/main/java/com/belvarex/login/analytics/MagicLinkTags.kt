/*
 * Holds magic-link analytics values: one category, three actions and one screen name. The function
 * turns a chosen action into a tracked event.
 */
package com.belvarex.login.analytics

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen

object MagicLinkTags {
    enum class MagicLinkCategory(val value: String) {
        MAGIC_LINK("magic_link")
    }

    enum class MagicLinkActions(val value: String) {
        EMAIL_MAGIC_LINK_ACTION("email_magic_link"),
        LOGIN_IN_WITH_PASSWORD_ACTION("login_in_with_password"),
        LOGIN_USING_QR_CODE_ACTION("login_using_qr_code")
    }

    enum class MagicLinkLoginScreen(val value: String) {
        MAGIC_LINK_LOGIN("magic_link_login_page")
    }

    /**
     * Always pairs the action with the magic_link category; for example,
     * LOGIN_USING_QR_CODE_ACTION tracks "login_using_qr_code" under "magic_link".
     */
    fun trackMagicLinkActions(analytics: AnalyticsScreen, action: MagicLinkActions) {
        analytics.track(AnalyticsEvent.Action(action.value, MagicLinkCategory.MAGIC_LINK.value))
    }
}
