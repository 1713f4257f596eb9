/*
 * A write-only source that saves water settings and reports completion.
 */
package com.belvarex.water.watersettings.data

import com.belvarex.foundation.auth.user.model.WaterSettings
import io.reactivex.Completable

interface WaterSettingsDataSource {
    fun setWaterSettings(waterSettings: WaterSettings): Completable
}
