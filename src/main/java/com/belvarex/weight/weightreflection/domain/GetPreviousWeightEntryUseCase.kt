package com.belvarex.weight.weightreflection.domain

import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.weightreflection.presentation.WeightItemUi

import io.reactivex.Single

/**
 * Builds the entry being saved together with the previous and first weigh-ins used to compute
 * change values.
 */
interface GetPreviousWeightEntryUseCase {
    /**
     * Determine the WeightItemUi for the weight provided
     * @param cmxWeightItem user's input weight, the units, and time stamp. This is the update, not the goal
     * @param useTrackerDate boolean indicating whether to try and use the TrackerDateManager for non-retro
     * behavior
     * @return Single of [WeightItemUi]
     */
    fun getPreviousWeightEntry(
        cmxWeightItem: CmxWeightItem?,
        useTrackerDate: Boolean
    ): Single<WeightItemUi>
}
