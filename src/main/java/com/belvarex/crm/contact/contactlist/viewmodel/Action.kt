/*
 * Declares the one action the contact list handles: fetching contacts for an optional country
 * path.
 */
package com.belvarex.crm.contact.contactlist.viewmodel

import androidx.annotation.VisibleForTesting

sealed class Action {
    data class GetContacts @VisibleForTesting protected constructor(val countryPath: String? = null) : Action()
}
