/*
 * Declares the reactive contract for reading, writing and clearing a single day's water log, keyed
 * by a date string and yielding that day's tracked response.
 */
package com.belvarex.water.watertracker.data

import com.belvarex.water.watersettings.domain.WaterServingSize
import com.belvarex.water.watertracker.data.model.WaterTrackedDayResponse
import io.reactivex.Completable
import io.reactivex.Single

interface WaterTrackerRepository {
    fun getWaterConsumptionForDate(date: String): Single<WaterTrackedDayResponse>
    fun updateWaterConsumptionForDate(date: String, amount: Int, servingSize: WaterServingSize): Single<WaterTrackedDayResponse>
    fun resetWaterConsumptionForDate(date: String): Completable
}
