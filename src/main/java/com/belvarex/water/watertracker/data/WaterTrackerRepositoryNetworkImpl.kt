/*
 * Serves the water tracker from the HTTP service and fills in the user's serving settings for day
 * logs that have none of their own. A read combines the fetched log with the current user, and a
 * 404 becomes an empty day built from the user's settings. A write returns the server's reply as
 * it comes. A reset treats a 404 as already done.
 */
package com.belvarex.water.watertracker.data

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.water.watersettings.domain.WaterServingSize
import com.belvarex.water.watertracker.data.model.WaterTrackedDayResponse
import com.belvarex.water.watertracker.data.model.WaterTrackerPostBody
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import retrofit2.HttpException

class WaterTrackerRepositoryNetworkImpl(private val waterTrackerService: WaterTrackerService, private val userManager: UserManager) : WaterTrackerRepository {
    override fun getWaterConsumptionForDate(date: String): Single<WaterTrackedDayResponse> {
        return waterTrackerService.getWaterLogForDate(
            date
        ).zipWith(userManager.getUser(),
            BiFunction { waterLog, user -> if (waterLog.servingSize == 0) {
                    waterLog.copy(unit = user.waterSettings.servingUnit, servingSize = user.waterSettings.servingSize)
                } else {
                    waterLog
                }})
        .onErrorResumeNext {
            // No log for this date yet: fall back to an empty day with the user's serving settings
            if (it.is404()) {
                userManager.getUser().map { WaterTrackedDayResponse(unit = it.waterSettings.servingUnit, servingSize =  it.waterSettings.servingSize) }
            } else {
                // Any failure other than a 404 reaches the subscriber unchanged.
                Single.error(it)
            }
        }
    }

    override fun updateWaterConsumptionForDate(
        date: String,
        amount: Int,
        servingSize: WaterServingSize
    ): Single<WaterTrackedDayResponse> {
        // The serving is sent as its unit and value, and the reply is returned without the
        // servingSize fallback that getWaterConsumptionForDate applies.
        return waterTrackerService.postWaterLogForDate(date, WaterTrackerPostBody(amount, servingSize.unit, servingSize.value))
    }

    override fun resetWaterConsumptionForDate(date: String): Completable {
        // A 404 completes instead of failing, so resetting a day that has no stored log still
        // succeeds.
        return waterTrackerService.deleteWaterLogForDate(date).onErrorComplete { it.is404() }
    }

    private fun Throwable.is404() = this is HttpException && this.code() == 404
}
