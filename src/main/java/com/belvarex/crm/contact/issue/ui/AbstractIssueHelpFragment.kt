/*
 * Gives issue-help screens a shared analytics setup and a call helper. The analytics instance is
 * fetched from the app component only on first use, and every subclass reports under the same
 * screen name. startCallIntent tries to open the dialer, then either logs a call action or queues
 * a snackbar.
 */
package com.belvarex.crm.contact.issue.ui

import androidx.core.util.Pair
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.crm.R
import com.belvarex.crm.common.ui.BaseCRMFragment
import com.belvarex.crm.common.util.AnalyticsUtil
import com.belvarex.crm.common.util.CRMAnalytics
import com.belvarex.crm.contact.model.Contact
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation_util.dialPhone

abstract class AbstractIssueHelpFragment : BaseCRMFragment(), HasAnalytics {

    override val analytics: Analytics by lazy { getAppComponent().analytics() }

    override val screenName = ScreenName("help:issuehelp")

    /**
     * Opens the user's dialer with the contact's phone number. Returns true if the dialer
     * could be opened, false otherwise.
     */
    protected fun startCallIntent(contact: Contact): Boolean {
        // A contact with no phone returns false quietly, with no snackbar; only a dialer that
        // fails to open shows one.
        if (contact.phone != null) {
            if (requireContext().dialPhone(contact.phone)) {
                // The contact's title is sent as the issue_type parameter.
                CRMAnalytics.trackAction(this, "help:call",
                    AnalyticsUtil.getAnalyticsParam(Pair("issue_type", contact.title))
                )
                return true
            } else {
                PendingSnackbar(R.string.cant_make_calls).scope(this).queue()
            }
        }
        return false
    }
}
