/*
 * Immutable flag plus serving size and unit; Moshi generates its JSON adapter.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WaterSettings(
    val enabled: Boolean = false,
    val servingSize: Int = 8,
    val servingUnit: String = "fl oz",
)
