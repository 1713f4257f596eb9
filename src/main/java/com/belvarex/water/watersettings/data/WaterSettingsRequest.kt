/*
 * Request body that serializes as a JSON object with one waterSettings field.
 */
package com.belvarex.water.watersettings.data

import com.squareup.moshi.JsonClass
import com.belvarex.foundation.auth.user.model.WaterSettings

@JsonClass(generateAdapter = true)
data class WaterSettingsRequest(val waterSettings: WaterSettings)
