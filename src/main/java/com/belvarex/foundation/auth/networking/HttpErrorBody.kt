/*
 * Holds a JSON error body with only its "error_description" text, plus one shared factory built on
 * a default Moshi instance for parsing it.
 */
package com.belvarex.foundation.auth.networking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.belvarex.moshifactories.json.MoshiJsonFactory

@JsonClass(generateAdapter = true)
data class HttpErrorBody(
    @Json(name = "error_description")
    val errorDescription: String
) {
    companion object {
        val jsonFactory: MoshiJsonFactory<HttpErrorBody> =
            HttpErrorBodyJsonFactory(Moshi.Builder().build())
    }
}
