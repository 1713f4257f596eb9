/*
 * Actions for the call help view model: store the contact to show, or place a call through a given
 * view.
 */
package com.belvarex.crm.contact.issue.call.viewmodel

import com.belvarex.crm.contact.issue.IssueHelpContract.CallView
import com.belvarex.crm.contact.model.Contact

sealed class Action {
    data class SetContact(val contact: Contact?) : Action()
    data class MakeCall(val view: CallView) : Action()
}
