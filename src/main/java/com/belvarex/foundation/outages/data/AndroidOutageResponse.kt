/*
 * Holds the parsed outage payload, whose "localizations" object becomes a ServerReport or stays
 * null.
 */
package com.belvarex.foundation.outages.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AndroidOutageResponse {
    @Json(name = "localizations")
    var serverReport: ServerReport? = null
}
