package com.belvarex.onboarding.compose.extensions

import kotlin.math.pow

/**
 * Gets the lower weight limit in kg (BMI 18.5) for this height in centimetres
 */
val Float.lowerWeightLimitInKg: Float
  get() = (this / 100).pow(2) * 18.5f
