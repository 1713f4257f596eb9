/*
 * Holds an optional url, and Moshi generates this class's JSON adapter.
 */
package com.belvarex.postmanager.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Media(
        val url: String? = null,
)
