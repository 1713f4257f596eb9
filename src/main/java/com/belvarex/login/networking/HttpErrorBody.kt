/*
 * Describes an error response body with two optional text fields, read from the JSON keys
 * error_description and message, and keeps one shared factory object built from this class and a
 * fresh Moshi instance.
 */
package com.belvarex.login.networking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.belvarex.moshifactories.json.MoshiJsonFactory

@JsonClass(generateAdapter = true)
data class HttpErrorBody(
    @Json(name = "error_description") val errorDescription: String?,
    @Json(name = "message") val errorMessage: String?
) {
    companion object {
        val jsonFactory = object : MoshiJsonFactory<HttpErrorBody>(
            HttpErrorBody::class.java, Moshi.Builder().build()
        ) {}
    }
}
