/*
 * Call help state holding an optional contact; initialized is recomputed on every copy and is true
 * only when contact is non-null.
 */
package com.belvarex.crm.contact.issue.call.viewmodel

import com.airbnb.mvrx.MavericksState
import com.belvarex.crm.contact.model.Contact

data class State(
    val contact: Contact? = null
) : MavericksState {
    val initialized: Boolean = contact != null
}
