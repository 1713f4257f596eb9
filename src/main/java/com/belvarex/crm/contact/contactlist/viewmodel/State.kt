/*
 * Holds the contact-list screen state: the last fetched contacts, which are persisted for restore,
 * and the async status of the current fetch.
 */
package com.belvarex.crm.contact.contactlist.viewmodel

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.crm.contact.model.Contact

data class State (
    @PersistState val savedContacts: List<Contact>? = null,
    val contactsAsync: Async<GetContact> = Uninitialized
) : MavericksState {

    /**
     * Wraps the fetched list so that the async field carries it as a single value.
     */
    data class GetContact(val contacts: List<Contact>)

}
