/*
 * Contract offering the same healthy BMI range check in two forms, an Rx Single marked deprecated
 * and a suspend function.
 */
package com.belvarex.weight.weightreflection.domain

import com.belvarex.foundation.auth.user.model.WeightUnits

import io.reactivex.Single

interface DetermineIfWeightInHealthyRangeUseCase {
    @Deprecated("")
    fun getWeightInHealthyBmiRange(weight: Float, units: WeightUnits): Single<Boolean>

    suspend fun getWeightInHealthyBmiRangeSuspend(weight: Float, units: WeightUnits): Boolean
}
