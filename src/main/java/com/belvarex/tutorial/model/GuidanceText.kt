/*
 * Holds text plus an optional link; Moshi generates its JSON adapter.
 */
package com.belvarex.tutorial.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuidanceText(val text: String, val link: String? = null)
