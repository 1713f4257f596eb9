/*
 * Suspending contract to read the weight settings, which may come back null, and to save them.
 */
package com.belvarex.weight.weightsettings.data

import com.belvarex.weight.weightsettings.data.model.WeightSettings

interface WeightSettingsRepository {
    suspend fun getWeightSettings(): WeightSettings?
    suspend fun setWeightSettings(weightSettings: WeightSettings)
}
