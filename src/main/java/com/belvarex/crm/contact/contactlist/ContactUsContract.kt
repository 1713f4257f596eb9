/*
 * Defines the callbacks a contact-list view implements: a loading indicator, showing contacts, and
 * a generic error.
 */
package com.belvarex.crm.contact.contactlist

import com.belvarex.crm.contact.model.Contact

interface ContactUsContract {
    interface View {
        fun showLoadingFragment()
        fun dismissLoadingFragment()
        fun setContactItems(contacts: List<Contact>)
        fun showGenericErrorSnackbar()
    }
}
