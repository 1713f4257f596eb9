package com.belvarex.crm.contact.contactlist.model

import com.squareup.moshi.JsonClass
import com.belvarex.crm.contact.model.Contact

/**
 * Contact Result
 */
@JsonClass(generateAdapter = true)
data class ContactResult(
         val contacts: List<Contact>
)
