/*
 * Returns frequently tracked foods for a time of day. It uses the cached list when that list is
 * non-empty and no network fetch is forced, and otherwise downloads the list from the food service
 * and stores it. Lists are read and stored under their TimeOfDay.
 */
package com.belvarex.food.tracking.frequents.domain

import com.belvarex.food.common.TimeOfDay
import com.belvarex.food.common.cache.Cache
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.food.foods.service.FoodService
import com.belvarex.myday.common.main.ProgramPlanUseCase
import io.reactivex.Single
import java.util.Locale

class FrequentsUseCase(
    private val foodService: FoodService,
    private val programPlanUseCase: ProgramPlanUseCase,
    private val frequentItemListCache: Cache<List<TrackedItem>>
) {

    fun getFrequentFoods(timeOfDay: TimeOfDay, forceNetwork: Boolean): Single<List<TrackedItem>> {
        // The cache is read as soon as this method is called, not on subscribe.
        // downloadFrequentFoods also runs at once to build the fallback, so programPlan() is
        // called even when the cached list is used.
        return Single.just(getItemsFromCache(timeOfDay))
            .filter { shouldUseCachedItems(it, forceNetwork) }
            .switchIfEmpty(downloadFrequentFoods(timeOfDay))
    }

    private fun downloadFrequentFoods(timeOfDay: TimeOfDay): Single<List<TrackedItem>> {
        // Locale.ROOT keeps the lowercased time-of-day string the same on every device locale,
        // including Turkish dotless i.
        return foodService.getRecentFoods(emptyMap(), programPlanUseCase.programPlan().toStringProgramPlan(),
            timeOfDay.toString().lowercase(Locale.ROOT))
            .map { it.hits }
            .doOnSuccess { addItemsToCache(it, timeOfDay) }
    }

    /**
     * For example, a cached [a, b] with forceNetwork false is used, while forceNetwork true or an
     * empty list leads to a download.
     */
    private fun shouldUseCachedItems(items: List<TrackedItem>, forceNetwork: Boolean): Boolean {
        return items.isNotEmpty() && !forceNetwork
    }

    fun getItemsFromCache(timeOfDay: TimeOfDay): List<TrackedItem> {
        return frequentItemListCache.get(timeOfDay) ?: listOf()
    }

    private fun addItemsToCache(items: List<TrackedItem>?, timeOfDay: TimeOfDay) {
        // Null hits are passed on downstream but not cached.
        if (items != null) {
            frequentItemListCache.put(items, timeOfDay)
        }
    }
}
