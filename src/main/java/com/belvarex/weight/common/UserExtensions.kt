package com.belvarex.weight.common

import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.LengthUnits
import com.belvarex.foundation.auth.user.model.WeighInDay
import com.belvarex.foundation.auth.user.model.WeightUnits

/**
 * The user with the weigh-in day chosen in the weight settings.
 */
fun User.updateWeighInDay(weighInDay: WeighInDay): User = copy(weighInDay = weighInDay)

/**
 * The user with the goal weight set in the weight settings (in the user's weight units).
 */
fun User.updateWeight(goalWeight: Float): User = copy(goalWeight = goalWeight)

/**
 * Whether a weigh-in keeps the user's BMI (kilograms over the square of the height in metres) at or above
 * the healthy minimum of 18.5; a weight under it leads to the low BMI message.
 */
fun User.isWeightInHealthyBmiRange(weight: Float, units: WeightUnits): Boolean {
    val heightInMeters = getHeight(LengthUnits.Small.Centimeters) / 100f
    return units.convertTo(weight, WeightUnits.KGS) / (heightInMeters * heightInMeters) >= MIN_HEALTHY_BMI
}

private const val MIN_HEALTHY_BMI = 18.5f
