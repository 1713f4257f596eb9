/*
 * Lists the issue screen's possible actions; only ModifyDescription carries data, the new
 * description.
 */
package com.belvarex.crm.contact.issue.ui

sealed class Action {
    data class ModifyDescription(val newIssueDescription: CharSequence) : Action()

    object SendEmail : Action()

    object Leave : Action()

    object ClearEmailSendingState : Action()
}
