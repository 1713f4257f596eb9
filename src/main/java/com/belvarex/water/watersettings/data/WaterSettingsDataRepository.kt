/*
 * Declares the water settings operations the use case relies on: reading and saving settings,
 * fetching default or custom serving-size lists, classifying a serving size, and reporting the
 * international market flag.
 */
package com.belvarex.water.watersettings.data

import com.belvarex.foundation.auth.user.model.WaterSettings
import com.belvarex.water.watersettings.domain.WaterServingSize
import io.reactivex.Completable
import io.reactivex.Single

interface WaterSettingsDataRepository {
    fun getWaterSettings(): Single<WaterSettings>
    fun setWaterSettings(waterSettings: WaterSettings): Completable
    fun getWaterServingSizes(): Single<List<WaterServingSize>>
    fun getCustomWaterServingSizes(): Single<List<WaterServingSize>>
    fun isCustomServingSize(servingSize: String): Boolean
    fun isIntlMarket(): Boolean
}
