/*
 * Holds water serving preferences; every field has a default, so JSON may omit any of them and
 * still decode.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WaterSettings(
        val waterSettingsServingSize: Int = 8,
        val waterSettingsServingUnit: String = "fl oz",
        val waterSettingsEnabled: Boolean = true
)
