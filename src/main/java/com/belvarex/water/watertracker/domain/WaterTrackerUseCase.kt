/*
 * Wraps the water tracker and water settings repositories behind calls keyed by a tracker date. A
 * missing date defaults to the tracker date manager's current date. Dates are turned into local
 * date strings before they reach the repository.
 */
package com.belvarex.water.watertracker.domain

import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation_util.toLocalDateString
import com.belvarex.networking.Region
import com.belvarex.water.watersettings.data.WaterSettingsDataRepository
import com.belvarex.water.watersettings.domain.WaterServingSize
import com.belvarex.water.watertracker.data.WaterTrackerRepository
import com.belvarex.water.watertracker.data.model.WaterTrackedDayResponse

import io.reactivex.Single

import java.util.Date

class WaterTrackerUseCase(
    private val trackerDateManager: TrackerDateManager,
    private val waterTrackerRepo: WaterTrackerRepository,
    private val waterSettingsRepo: WaterSettingsDataRepository,
    private val region: Region
) {

    fun getTrackerDate(): Date = trackerDateManager.getTrackerDate()

    fun getWaterTrackerEnabled(): Single<Boolean> {
        return waterSettingsRepo.getWaterSettings().map { it.enabled }
    }

    /**
     * The response date is overwritten with the requested string, so callers see the day they
     * asked for whatever date the repository returned.
     */
    fun getTrackedWater(trackDate: Date? = null) : Single<WaterTrackedDayResponse> {
        val trackDateString =  (trackDate ?: getTrackerDate()).toLocalDateString()
        return waterTrackerRepo.getWaterConsumptionForDate(trackDateString).map { it.copy(date = trackDateString) }
    }

    fun updateTrackedWater(
        amount: Int,
        servingSize: WaterServingSize,
        date: Date? = null
    ): Single<WaterTrackedDayResponse> {
        val dateString = (date ?: getTrackerDate()).toLocalDateString()
        // An amount of zero resets the day instead of updating it and emits a fresh response with
        // only the unit set; servingSize is then unused.
        return if (amount == 0) {
            waterTrackerRepo.resetWaterConsumptionForDate(dateString).toSingleDefault(WaterTrackedDayResponse(unit = getDefaultUnits()))
        } else {
            waterTrackerRepo.updateWaterConsumptionForDate(dateString, amount, servingSize)
        }
    }

    /**
     * Chooses "fl oz" only when the region's locale equals the United States one, and "ml"
     * otherwise.
     */
    private fun getDefaultUnits(): String =
        if (region.locale == Region.UNITED_STATES.locale) {
            "fl oz"
        } else {
            "ml"
        }
}
