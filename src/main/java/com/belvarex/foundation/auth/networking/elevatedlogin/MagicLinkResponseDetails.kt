/*
 * Holds url, key and uuid; each is nullable and defaults to an empty string.
 */
package com.belvarex.foundation.auth.networking.elevatedlogin

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MagicLinkResponseDetails(
    val url: String? = "",
    val key: String? = "",
    val uuid: String? = ""
)
