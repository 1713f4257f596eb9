/*
 * Declares accessors through which a dependency graph hands out the date manager, tracking flow
 * manager and quick-add use case.
 */
package com.belvarex.food.quickadd.di

import com.belvarex.food.common.manager.ConsolidatedTrackingFlowManager
import com.belvarex.food.quickadd.domain.QuickAddUseCase
import com.belvarex.foundation.manager.TrackerDateManager

interface QuickAddComponent {
    fun trackerDateManager(): TrackerDateManager
    fun consolidatedTrackingFlowManager(): ConsolidatedTrackingFlowManager
    fun quickAddUseCase(): QuickAddUseCase
}
