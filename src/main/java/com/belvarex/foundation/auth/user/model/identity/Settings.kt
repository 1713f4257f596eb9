/*
 * Models the settings as five groups, where only activity may be null or left out. The @JsonClass
 * annotation asks Moshi codegen to produce SettingsJsonAdapter for it.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.belvarex.moshifactories.json.MoshiJsonFactory

@JsonClass(generateAdapter = true)
data class Settings(
        val general: GeneralSettings,
        val weight: WeightSettings,
        val health: HealthSettings,
        val activity: ActivitySettings? = null,
        val water: WaterSettings
) {
  /**
   * Builds a MoshiJsonFactory for Settings from a plain Moshi instance with no custom adapters.
   */
  object JsonFactory : MoshiJsonFactory<Settings>(Settings::class.java, Moshi.Builder().build())
}
