/*
 * Saves settings over the network by wrapping them in a WaterSettingsRequest and passing that to
 * the service's PUT call.
 */
package com.belvarex.water.watersettings.data

import com.belvarex.foundation.auth.user.model.WaterSettings
import io.reactivex.Completable

internal class WaterSettingsNetworkSource(private val settingsService: WaterSettingsService) : WaterSettingsDataSource {
    override fun setWaterSettings(waterSettings: WaterSettings): Completable {
        return settingsService.setWaterSettings(WaterSettingsRequest(waterSettings))
    }

}
