/*
 * Implements the weight settings contract over the HTTP service. Reads always go to the v2
 * endpoint, and saves go to v3 or v2.
 */
package com.belvarex.weight.weightsettings.data

import com.belvarex.foundation.auth.isEnabled
import com.belvarex.weight.feature.WeightFeature
import com.belvarex.weight.weightsettings.data.model.WeightSettings

class WeightSettingsRepositoryImpl(
    private val weightSettingsService: WeightSettingsService
) : WeightSettingsRepository {

    override suspend fun setWeightSettings(weightSettings: WeightSettings) {
        // The flag is read on every save, so a change to it applies from the next call.
        if (isEnabled(WeightFeature.START_WEIGHT_UNIFICATION)) {
            weightSettingsService.setWeightSettingsV3(weightSettings)
        } else {
            weightSettingsService.setWeightSettings(weightSettings)
        }
    }

    override suspend fun getWeightSettings(): WeightSettings? {
        return weightSettingsService.getWeightSettings()
    }

}
