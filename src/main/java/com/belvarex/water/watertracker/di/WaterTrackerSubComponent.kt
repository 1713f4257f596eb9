/*
 * Exposes the water tracker's view-model factory, use case, UI model mapper and past-max-points
 * date use case to code holding the subcomponent.
 */
package com.belvarex.water.watertracker.di

import com.belvarex.foundation.cards.bit.domain.PastMaxPointsDateUseCase
import com.belvarex.water.watertracker.data.model.WaterTrackerUiModelMapper
import com.belvarex.water.watertracker.domain.WaterTrackerUseCase

interface WaterTrackerSubComponent {

    fun viewModelFactory(): WaterTrackerViewModelFactory
    fun getWaterTrackerUseCase(): WaterTrackerUseCase
    fun getWaterTrackerUiModelMapper(): WaterTrackerUiModelMapper
    fun getPastMaxPointsStartDate(): PastMaxPointsDateUseCase

}
