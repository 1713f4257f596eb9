/*
 * Creates the water tracker and water summary view models from one set of dependencies passed in
 * at construction. Each requested class is matched against three view-model types in turn, and the
 * matching one is built with only the dependencies it takes.
 */
package com.belvarex.water.watertracker.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvarex.foundation.cards.bit.domain.PastMaxPointsDateUseCase
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.water.watersummary.data.model.WaterSummaryUiModelMapper
import com.belvarex.water.watersummary.presentation.WaterSummaryViewModel
import com.belvarex.water.watertracker.data.model.WaterTrackerUiModelMapper
import com.belvarex.water.watertracker.domain.WaterTrackerUseCase
import com.belvarex.water.watertracker.presentation.legacy.WaterTrackerViewModel

class WaterTrackerViewModelFactory(
    private val useCase: WaterTrackerUseCase,
    private val trackerUiModelMapper: WaterTrackerUiModelMapper,
    private val summaryUiModelMapper: WaterSummaryUiModelMapper,
    private val trackerDateManager: TrackerDateManager,
    private val pastMaxPointsDateUseCase: PastMaxPointsDateUseCase
) : ViewModelProvider.Factory {

    /**
     * isAssignableFrom is true when modelClass is the listed type or one of its supertypes, so the
     * first branch that fits wins; asking for ViewModel itself yields the legacy tracker view
     * model. The casts are unchecked, and a class matching no branch throws
     * IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when {
            modelClass.isAssignableFrom(WaterTrackerViewModel::class.java) ->
                WaterTrackerViewModel(
                    useCase,
                    trackerUiModelMapper,
                    trackerDateManager,
                    pastMaxPointsDateUseCase
                ) as T
            // The newer tracker view model is written with its full package because the import
            // already binds WaterTrackerViewModel to the legacy one.
            modelClass.isAssignableFrom(com.belvarex.water.watertracker.presentation.WaterTrackerViewModel::class.java) ->
                com.belvarex.water.watertracker.presentation.WaterTrackerViewModel(
                    useCase,
                    trackerUiModelMapper
                ) as T
            modelClass.isAssignableFrom(WaterSummaryViewModel::class.java) ->
                WaterSummaryViewModel(
                    useCase,
                    summaryUiModelMapper
                ) as T
            else -> throw IllegalArgumentException("Unknown Class")
        }
}
