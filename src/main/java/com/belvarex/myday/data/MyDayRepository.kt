/*
 * Implements the repository by building a FirstHealthyEatingZoneDate from the date and the flag
 * and passing it to the data source. The response body comes back untouched.
 */
package com.belvarex.myday.data

import com.belvarex.calendar.model.HealthyEatingZoneDay
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.myday.summary.model.FirstHealthyEatingZoneDate
import com.belvarex.space.mydaysummary.cache.SpaceCache
import okhttp3.ResponseBody

class MyDayRepository(
    private val cache: SpaceCache<Any>,
    private val healthyEatingZoneDayCache: SpaceCache<List<HealthyEatingZoneDay>>,
    private val dataSource: MyDayDataSource,
    private val userManager: UserManager,
    private val trackerDateManager: TrackerDateManager
) : MyDayDataRepository {


    /**
     * The second argument is the date when the flag is true and null otherwise: (d, true) sends
     * (d, d), while (d, false) sends (d, null).
     */
    override suspend fun setFirstHealthyEatingDate(date: String, hasFirstHealthyEating2020Shown: Boolean): ResponseBody {
        return dataSource.setFirstHealthyEatingDate(FirstHealthyEatingZoneDate(date, date.takeIf { hasFirstHealthyEating2020Shown }))
    }

}
