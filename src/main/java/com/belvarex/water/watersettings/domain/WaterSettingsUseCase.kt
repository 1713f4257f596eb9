/*
 * Builds edited copies of WaterSettings, saves them, and clears today's tracked water. Each edit
 * returns a new copy in a Single and leaves its input unchanged, so the caller saves the final
 * copy with setWaterSettings. A flag chooses between the default and custom serving-size lists, so
 * isCustomServingSize or setCustomSizeEnabled must be called before any list, index or serving
 * lookup.
 */
package com.belvarex.water.watersettings.domain

import com.belvarex.foundation.auth.user.model.WaterSettings
import com.belvarex.water.watersettings.data.WaterSettingsDataRepository
import com.belvarex.water.watertracker.data.WaterTrackerRepository
import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.LocalDate

class WaterSettingsUseCase(private val waterSettingsRepo: WaterSettingsDataRepository, private val waterTrackerRepo: WaterTrackerRepository) {

    /**
     * Starts false, so lookups before either setter use the default list.
     */
    private var isCustomSizeEnabled = false

    fun getWaterSettings(): Single<WaterSettings> = waterSettingsRepo.getWaterSettings()

    fun setWaterTrackerEnabled(waterSettings: WaterSettings, enabled: Boolean): Single<WaterSettings> = Single.just(waterSettings.copy(enabled = enabled))

    fun setWaterTrackerCustomServingSize(waterSettings: WaterSettings, enabled: Boolean): Single<WaterSettings> {
        // Only servingSize changes; servingUnit keeps its earlier value.
        return Single.just(waterSettings.copy(servingSize = getDefaultServingSize(enabled)))
    }

    fun setWaterServingSize(waterSettings: WaterSettings, servingIndex: Int): Single<WaterSettings> {
        return getWaterServingSizes().map {
            // An index outside the list throws inside map, so the Single ends with an error.
            val serving = it[servingIndex]
            waterSettings.copy(servingSize = serving.value, servingUnit = serving.unit)
        }
    }

    fun getWaterServingSizes(): Single<List<WaterServingSize>> {
        return if (isCustomSizeEnabled) {
            waterSettingsRepo.getCustomWaterServingSizes()
        } else {
            waterSettingsRepo.getWaterServingSizes()
        }
    }

    fun getSelectedWaterServingSizeIndex(waterSettings: WaterSettings): Single<Int> {
        return getWaterServingSizes().map {
            it.indexOfFirst {
                // Matches the size only, not the unit, and gives -1 when nothing matches.
                it.value == waterSettings.servingSize
            }
        }
    }

    fun setWaterSettings(waterSettings: WaterSettings): Completable {
        return waterSettingsRepo.setWaterSettings(waterSettings)
    }

    fun clearDailyWaterTracked(): Completable {
        return waterTrackerRepo.resetWaterConsumptionForDate(LocalDate().toString())
    }

    fun isCustomServingSize(servingSize: String): Boolean {
        // Checking also stores the result, which changes the list that later lookups use.
        isCustomSizeEnabled = waterSettingsRepo.isCustomServingSize(servingSize)
        return isCustomSizeEnabled
    }

    fun setCustomSizeEnabled(enabled: Boolean) {
        this.isCustomSizeEnabled = enabled
    }

    fun isIntlMarket(): Boolean {
        return waterSettingsRepo.isIntlMarket()
    }

    /**
     * If enabled outside the international market, this gives 11; in the international market it
     * gives 200 whether enabled or not; otherwise it gives 8.
     */
    private fun getDefaultServingSize(enabled: Boolean): Int = when {

        enabled && !waterSettingsRepo.isIntlMarket() -> 11
        waterSettingsRepo.isIntlMarket() -> 200
        else -> 8
    }

}
