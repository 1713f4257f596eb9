/*
 * Supplies the frequent-foods dependencies: the time of day fixed at construction, a cache of
 * tracked-item lists, and a FrequentsUseCase built over the food service, the program plan and
 * that cache. The cache goes into the use case, so its provider must run before
 * provideFrequentsManager.
 */
package com.belvarex.food.tracking.frequents.di

import com.belvarex.food.common.TimeOfDay
import com.belvarex.food.common.cache.ServiceCache
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.foods.service.FoodService
import com.belvarex.food.tracking.frequents.domain.FrequentsUseCase
import com.belvarex.myday.common.main.ProgramPlanUseCase
import java.util.concurrent.TimeUnit

class FrequentsModule(private val selectedTimeOfDay: TimeOfDay) {

    fun provideTimeOfDay() = selectedTimeOfDay

    fun provideFrequentsCache(): ServiceCache<List<TrackedItem>> {
        return ServiceCache(
            "frequentItemListCache",
            TimeUnit.SECONDS.toMillis(300),
            10
        )
    }

    fun provideFrequentsManager(
        foodService: FoodService,
        programPlanUseCase: ProgramPlanUseCase,
        frequentsCache: ServiceCache<List<TrackedItem>>
    ): FrequentsUseCase {
        return FrequentsUseCase(
            foodService,
            programPlanUseCase,
            frequentsCache
        )
    }
}
