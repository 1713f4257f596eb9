/*
 * Maps each value of the user profile's WeightUnits to the matching Weight.Units value.
 */
@file:JvmName("WeightKt")

package com.belvarex.glp1.weight.model

import com.belvarex.foundation.auth.user.model.WeightUnits

fun WeightUnits.toGlp1WeightUnit() = when (this) {
    WeightUnits.KGS -> Weight.Units.KILOGRAMS
    WeightUnits.LBS -> Weight.Units.POUNDS
    WeightUnits.STONES -> Weight.Units.STONES
}
