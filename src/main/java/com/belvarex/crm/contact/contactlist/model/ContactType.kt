package com.belvarex.crm.contact.contactlist.model

/**
 * Who a contact entry of the contacts file is for: [type] is its "type" value.
 */
enum class ContactType(val type: String) {
    ALL("all"),
    MEMBER("member")
}
