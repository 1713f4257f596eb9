package com.belvarex.glp1.weight.model

/**
 * Holds a weight's difference from the previous weigh-in and from the first weigh-in.
 */
data class WeightChange(val sinceLastWeighIn: Weight, val sinceStart:Weight)
