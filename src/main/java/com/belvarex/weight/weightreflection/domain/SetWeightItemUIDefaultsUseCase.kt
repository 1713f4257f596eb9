package com.belvarex.weight.weightreflection.domain

import com.belvarex.weight.weightreflection.presentation.WeightItemUi

import io.reactivex.Single

/**
 * Fills in the weigh date, units and start date before the entry is saved.
 */
interface SetWeightItemUIDefaultsUseCase {

    /**
     * Determine the [WeightItemUi] that should be saved
     * @param weightItemUi weight item ui
     * @return Single of [WeightItemUi]
     */
    fun setWeightItemUiDefaults(weightItemUi: WeightItemUi) : Single<WeightItemUi>
}
