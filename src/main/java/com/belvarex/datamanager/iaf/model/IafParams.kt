/*
 * Holds the referrer and token pair nested inside RecurlyIafResponse.
 */
package com.belvarex.datamanager.iaf.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IafParams(
    val iafReferrerOC: String,
    val iafToken: String
)
