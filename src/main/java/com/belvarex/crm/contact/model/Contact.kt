/*
 * Models a contact that Moshi parses and that can be parcelled, ordered by its numeric position.
 */
package com.belvarex.crm.contact.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Contact(
    val type: String,
    val email: String?,
    val title: String,
    val subject: String?,
    @Json(name = "contact_msg_1") val contactMsg1: String?,
    @Json(name = "contact_msg_2") val contactMsg2: String?,
    val phone: String?,
    val position: String
) : Parcelable, Comparable<Contact> {
    /**
     * toInt throws NumberFormatException on a non-numeric position. Comparing "2" with "10" gives
     * -8, so the order is numeric, not textual.
     */
    override fun compareTo(other: Contact): Int =
        position.toInt() - other.position.toInt()
}
