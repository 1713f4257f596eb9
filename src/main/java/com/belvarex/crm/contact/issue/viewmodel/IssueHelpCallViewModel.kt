/*
 * Holds the contact for an issue-help call screen. On makeCall it reports a "help:call" analytics
 * action with the contact's title as issue_type, then asks the attached view to place the call.
 * Both steps are silently skipped while no view is attached.
 */
package com.belvarex.crm.contact.issue.viewmodel

import androidx.core.util.Pair
import com.belvarex.crm.common.util.AnalyticsUtil
import com.belvarex.crm.contact.issue.IssueHelpContract
import com.belvarex.crm.contact.model.Contact

class IssueHelpCallViewModel {
    private var view: IssueHelpContract.CallView? = null
    private var contact: Contact? = null

    fun setContact(contact: Contact) {
        this.contact = contact
    }

    fun makeCall() {
        view?.trackAnalyticAction("help:call", AnalyticsUtil.getAnalyticsParam(
                Pair("issue_type", contact?.title)))
        view?.makeCall()
    }

    fun attachView(view: IssueHelpContract.CallView?) {
        this.view = view
    }
}
