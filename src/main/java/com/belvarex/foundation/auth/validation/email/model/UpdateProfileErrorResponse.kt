/*
 * Error body of a profile update, where every field is optional and null when absent; the
 * companion exposes a MoshiJsonFactory for it.
 */
package com.belvarex.foundation.auth.validation.email.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.moshifactories.json.MoshiJsonFactory

@JsonClass(generateAdapter = true)
data class UpdateProfileErrorResponse(
    @Json(name = "errId")
    val errId: String? = null,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "status")
    val status: Int? = null) {

    companion object {
        val jsonFactory = MoshiJsonFactory<UpdateProfileErrorResponse>()
    }
}
