/*
 * Holds the issue screen's Mavericks state, built from a Contact argument. Its flags are derived
 * once at construction, and two getters read the email request's Async status.
 */
package com.belvarex.crm.contact.issue.ui

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.belvarex.crm.contact.model.Contact

data class State(
    val contact: Contact? = null,
    @PersistState val issueDescription: String? = null,
    val canSendEmail: Async<Unit> = Uninitialized,
    val shouldShowLeaveWarning: Boolean = false,
    val shouldLeave: Boolean = false
) : MavericksState {

    constructor(args: Contact) : this(contact = args)

    val hasDescription: Boolean
    val hasPhoneNumber: Boolean

    init {
        hasDescription = !issueDescription.isNullOrEmpty()
        // The phone and the first contact message must both be non-empty. For example, a contact
        // with a phone but no contactMsg1 gives false.
        hasPhoneNumber = !contact?.phone.isNullOrEmpty() && !contact?.contactMsg1.isNullOrEmpty()
    }

    val canSendEmailSuccessful: Boolean
        get() = canSendEmail is Success
    val canSendEmailFailed: Boolean
        get() = canSendEmail is Fail
}
