package com.belvarex.weight.weightreflection.domain

import com.belvarex.weight.weightreflection.presentation.WeightItemUi

/**
 * Computes the change since the previous weigh-in and since the first weigh-in.
 */
interface UpdateSinceLastAndSinceStartUseCase {

    /**
     * Determine the [WeightItemUi] changeSinceLast and changeSinceStart for the weight provided
     * @param currentWeight user's weight
     * @param weightItemUi [WeightItemUi] that includes previous and first weights
     * @return [WeightItemUi] that has changeSinceLast and changeSinceStart set
     */
    fun updateSinceLastAndSinceStart(currentWeight: Float, weightItemUi: WeightItemUi) : WeightItemUi
}
