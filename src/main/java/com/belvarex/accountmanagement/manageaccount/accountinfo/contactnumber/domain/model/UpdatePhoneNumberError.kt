/*
 * Holds an error response with optional errId, message and status, all defaulting to null, and
 * keeps one shared MoshiJsonFactory for the type in its companion object.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.moshifactories.json.MoshiJsonFactory

@JsonClass(generateAdapter = true)
data class UpdatePhoneNumberError(
    @Json(name = "errId")
    val errId: String? = null,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "status")
    val status: Int? = null
) {
    companion object {
        val jsonFactory: MoshiJsonFactory<UpdatePhoneNumberError> =
            MoshiJsonFactory<UpdatePhoneNumberError>()
    }
}
