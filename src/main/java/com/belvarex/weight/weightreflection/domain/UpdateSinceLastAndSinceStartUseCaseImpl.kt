/*
 * Sets the entered weight and subtracts the previous and first weights from it, with a missing
 * reference giving zero; for example, current 80, previous 82 and first 90 give change −2 and
 * sinceStart −10.
 */
package com.belvarex.weight.weightreflection.domain

import com.belvarex.weight.weightreflection.presentation.WeightItemUi

class UpdateSinceLastAndSinceStartUseCaseImpl : UpdateSinceLastAndSinceStartUseCase {

    override fun updateSinceLastAndSinceStart(currentWeight: Float, weightItemUi: WeightItemUi): WeightItemUi {
        with(weightItemUi) {
            return weightItemUi.copy(
                cmxWeightItem = cmxWeightItem.copy(
                    weight = currentWeight,
                    change = currentWeight -
                            (previousCmxWeightItem?.weight ?: currentWeight),
                    sinceStart = currentWeight -
                            (firstCmxWeightItem?.weight ?: currentWeight)))
        }
    }
}
