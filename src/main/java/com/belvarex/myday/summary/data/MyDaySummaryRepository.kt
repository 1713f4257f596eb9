/*
 * Chooses between a SpaceCache keyed by date string and the data source, and records the weight
 * date of each fetched summary in user preferences. The MY_DAY_CACHE flag is read on every call,
 * so toggling it changes behaviour without rebuilding the repository.
 */
package com.belvarex.myday.summary.data

import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.myday.summary.model.MyDaySummary
import com.belvarex.space.mydaysummary.cache.SpaceCache
import com.belvarex.space.mydaysummary.mydaytemplate.SpaceMyDayFeature

class MyDaySummaryRepository(
    private val myDaySummaryCache: SpaceCache<MyDaySummary>,
    private val dataSource: MyDaySummaryDataSource,
    private val userPrefs: UserPreferencesManager,
    private val userManager: UserManager
) : MyDaySummaryDataRepository {
    override suspend fun getMyDaySummary(date :  String, forceNetwork: Boolean, pullToRefresh: Boolean): MyDaySummary {
        val enableMyDaySummaryCache = SpaceMyDayFeature.MY_DAY_CACHE.isEnabled()
        val uuid = userManager.userFlow.value.uuid.toString()
        // With the cache disabled, every call goes to the data source, and the cache is neither
        // read nor written.
        if(!enableMyDaySummaryCache){
            val myDaySummary = dataSource.getMyDaySummary(date, uuid, forceNetwork,pullToRefresh)
            saveCurrentWeightDate(myDaySummary.pointsDetails.weightDate)
            return myDaySummary
        }
        // A miss or forceNetwork refreshes this date's cache entry. Weight dates are saved only
        // for fetched summaries, never for cache hits.
        return if (forceNetwork || myDaySummaryCache.get(date) == null) {
            val myDaySummary = dataSource.getMyDaySummary(date, uuid, forceNetwork,pullToRefresh)
            myDaySummaryCache.put(myDaySummary, date)
            saveCurrentWeightDate(myDaySummary.pointsDetails.weightDate)
            myDaySummary
        } else {
            // The cache is read a second time here. If the entry is gone by then, this falls back
            // to the data source without storing the result.
            myDaySummaryCache.get(date) ?: dataSource.getMyDaySummary(date, uuid, forceNetwork,pullToRefresh)
        }
    }

    private fun saveCurrentWeightDate(weightDate: String) {
        // Blank dates are skipped. Because the dates are kept as a Set, a date recorded twice is
        // stored once.
        if (weightDate.isNotBlank()) {
            val weightTrackDates = userPrefs.getStringSet(
                "PREF_WEIGHT_TRACK_DATE",
                emptySet()
            )?.toMutableSet()

            weightTrackDates?.add(weightDate)
            userPrefs.putStringSetSync("PREF_WEIGHT_TRACK_DATE", weightTrackDates)
        }
    }

}
