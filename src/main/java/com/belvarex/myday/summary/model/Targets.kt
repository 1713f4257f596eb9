/*
 * Groups nutrient target ranges for Moshi to read and write under the property names.
 */
package com.belvarex.myday.summary.model

import com.squareup.moshi.JsonClass

/**
 * Only proteinGrams lacks a default; omitted ranges become null.
 */
@JsonClass(generateAdapter = true)
data class Targets(
    val proteinGrams: MacroRange,
    val carbsGrams: MacroRange? = null,
    val sodiumMilliGrams: MacroRange? = null,
    val saltGrams: MacroRange? = null,
    val fiberGrams: MacroRange? = null,
    val fatGrams: MacroRange? = null,
    val addedSugarGrams: MacroRange? = null,
    val calories: MacroRange? = null,
    val energyKiloJoules: MacroRange? = null,
    val saturatedFatGrams: MacroRange? = null
)
