/*
 * Serves weight stats through a one-slot cache keyed by Unit, so all three methods act on the same
 * entry. getWeightStats reuses a cached response or fetches one through getOrCreate,
 * refreshWeightStats runs the same fetch through the cache's update, and clearCache evicts the
 * entry. The companion builds instances through a Singleton from a BaseApplication.
 */
package com.belvarex.datamanager.weight.net

import com.belvarex.datamanager.weight.model.WeightStatsResponse
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import com.belvarex.functional.SuspendLruCache

class WeightStatsRepository private constructor(
        private val weightStatsService: WeightStatsService,
        private val weightStatsCache: SuspendLruCache<Unit, WeightStatsResponse> = SuspendLruCache(1)
) {

    suspend fun getWeightStats(): WeightStatsResponse {
        return weightStatsCache.getOrCreate(Unit) {
            weightStatsService.getWeightStats()
        }
    }

    suspend fun refreshWeightStats(): WeightStatsResponse {
        return weightStatsCache.update(Unit) {
            weightStatsService.getWeightStats()
        }
    }

    suspend fun clearCache() {
        weightStatsCache.evictAll()
    }

    companion object {
        private val instance = Singleton<BaseApplication, WeightStatsRepository> {
            WeightStatsRepository(WeightStatsService(it))
        }

        operator fun invoke(app: BaseApplication): WeightStatsRepository = instance.getInstance(app)
    }
}
