/*
 * Builds a QuickAddRepositoryImpl around the given food tracking service and returns it as the
 * QuickAddRepository interface. Each call creates a new instance.
 */
package com.belvarex.e2etrackingflow.quickadd.di

import com.belvarex.e2etrackingflow.quickadd.domain.QuickAddRepository
import com.belvarex.e2etrackingflow.quickadd.domain.QuickAddRepositoryImpl
import com.belvarex.food.common.service.FoodTrackingService

class QuickAddModule {

    fun provideQuickAddRepository(
        foodTrackingService: FoodTrackingService
    ): QuickAddRepository {
        return QuickAddRepositoryImpl(foodTrackingService)
    }
}
