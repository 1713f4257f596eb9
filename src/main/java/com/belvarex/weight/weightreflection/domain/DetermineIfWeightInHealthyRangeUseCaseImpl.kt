/*
 * Answers whether a weight falls in the current user's healthy BMI range, once as an Rx Single
 * from the user stream and once as a suspend call.
 */
package com.belvarex.weight.weightreflection.domain

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.weight.common.isWeightInHealthyBmiRange

import io.reactivex.Single

class DetermineIfWeightInHealthyRangeUseCaseImpl(private val userManager: UserManager) :
    DetermineIfWeightInHealthyRangeUseCase {

    override fun getWeightInHealthyBmiRange(weight: Float, units: WeightUnits): Single<Boolean> =
        userManager.getUser().map { it.isWeightInHealthyBmiRange(weight, units) }

    /**
     * A missing user gives false rather than an error.
     */
    override suspend fun getWeightInHealthyBmiRangeSuspend(weight: Float, units: WeightUnits) =
        userManager.getUserBlocking()
            ?.isWeightInHealthyBmiRange(weight, units)
            ?: false
}
