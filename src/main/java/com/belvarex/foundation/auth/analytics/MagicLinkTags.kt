/*
 * Names the magic link screen's user actions and sends each one as a tracked action event under
 * one fixed category.
 */
package com.belvarex.foundation.auth.analytics

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen

object MagicLinkTags {

    /**
     * Passes the action's value first and the magic_link category second to AnalyticsEvent.Action,
     * then tracks the event on the given screen.
     */
    fun trackMagicLinkActions(analytics: AnalyticsScreen , action : MagicLinkActions){
        analytics.track(AnalyticsEvent.Action(action.value, MagicLinkCategory.MAGIC_LINK.value))
    }

    enum class MagicLinkActions(val value: String) {
        EMAIL_MAGIC_LINK_ACTION("email_magic_link"),
        LOGIN_IN_WITH_PASSWORD_ACTION("login_in_with_password"),
        FORGOT_PASSWORD_ACTION("forgot_password"),
        LOGIN_USING_QR_CODE_ACTION("login_using_qr_code")
    }

    enum class MagicLinkCategory(val value: String) {
        MAGIC_LINK("magic_link")
    }
}
