/*
 * Fetches recent foods from the repository only while the recents search feature is enabled,
 * otherwise returning an empty result. Repository calls return Rx sources, which are awaited from
 * coroutines. Only the mealtime lookup is wrapped, so its failures are logged under the class tag
 * before being rethrown.
 */
package com.belvarex.e2etrackingflow.domain.recentfoods

import com.belvarex.e2etrackingflow.data.RecentFoodsRepository
import com.belvarex.e2etrackingflow.data.models.RecentFoods
import com.belvarex.e2etrackingflow.feature.FoodFeature
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.auth.isEnabled

import kotlinx.coroutines.rx2.await

import timber.log.Timber

class RecentFoodsUseCaseImpl(private val recentFoodsRepository: RecentFoodsRepository) : RecentFoodsUseCase {

    private val tag = RecentFoodsUseCaseImpl::class.java.simpleName

    override suspend fun getRecentFoods(
        limit: Int?,
        offset: Int?,
        numberOfDays: Int?
    ): RecentFoods {
        return if (FoodFeature.FOOD_SEARCH_RECENTS.isEnabled()) {
            recentFoodsRepository.getRecentFoodsList(limit, offset, numberOfDays).await()!!
        } else {
            RecentFoods(listOf(), false)
        }

    }

    override suspend fun getRecentFoodsByMealtime(timeOfDay: TimeOfDay?): RecentFoods {
        return catchLogAndThrow("getRecentFoodsByMealtime") {
            if (FoodFeature.FOOD_SEARCH_RECENTS.isEnabled()) {
                recentFoodsRepository.getRecentFoodsByMealTime(timeOfDay).await()
            } else {
                RecentFoods(listOf(), false)
            }
        }
    }

    // Logs a failure of the given block under this class's tag, then rethrows it.
    private suspend fun <T> catchLogAndThrow(functionName: String, run: suspend () -> T): T {
        return try {
            run()
        } catch (t: Throwable) {
            // The log line carries the method name and failure message, for example "function
            // getRecentFoodsByMealtime failed, message: ..." under the tag RecentFoodsUseCaseImpl.
            Timber.tagged(tag).e { "function $functionName failed, message: ${t.message}" }
            // The same throwable is rethrown, so callers still see the original failure, and a
            // cancellation still propagates after being logged.
            throw t
        }
    }
}
