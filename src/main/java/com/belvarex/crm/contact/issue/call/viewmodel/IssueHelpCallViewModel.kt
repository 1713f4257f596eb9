/*
 * Applies call help actions to State. SetContact replaces the stored contact. MakeCall reads the
 * current state, logs an analytics event, then asks the view to dial.
 */
package com.belvarex.crm.contact.issue.call.viewmodel

import androidx.core.util.Pair
import com.belvarex.crm.common.util.AnalyticsUtil
import com.belvarex.crm.contact.issue.IssueHelpContract.CallView
import com.belvarex.crm.contact.model.Contact
import com.belvarex.mavericks.BaseViewModel

class IssueHelpCallViewModel(state: State) : BaseViewModel<Action, State>(state) {

    override fun handleAction(action: Action) {
        when (action) {
            is Action.SetContact -> setContact(action.contact)
            is Action.MakeCall -> makeCall(action.view)
        }
    }

    private fun setContact(contact: Contact?) {
        setState { copy(contact = contact) }
    }

    private fun makeCall(view: CallView?) {
        // The event is sent before makeCall and carries the contact title as issue_type, which is
        // null while no contact has been set.
        withState { state ->
            view?.trackAnalyticAction("help:call", AnalyticsUtil.getAnalyticsParam(Pair("issue_type", state.contact?.title)))
            view?.makeCall()
        }
    }
}
