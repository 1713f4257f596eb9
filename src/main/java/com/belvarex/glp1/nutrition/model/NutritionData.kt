/*
 * Holds one day's nutrition amounts and targets, and also acts as a read-only map from each
 * NutritionGoal to its date, amount and target. Callers read either the named fields or the map
 * entries.
 */
package com.belvarex.glp1.nutrition.model

import com.belvarex.foundation_data.DecimalValue
import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.foundation_data.Water
import com.belvarex.functional.SortedMap
import com.belvarex.functional.toSortedMap
import com.belvarex.glp1.model.GoalValues
import kotlinx.datetime.LocalDate

/**
 * The delegated map is built once, from the constructor values, when an instance is created, so
 * copy() yields a fresh map. Points and pointsTarget have no map entry.
 */
data class NutritionData(
    val date: LocalDate? = null,
    val points: Points = Points(0),
    val pointsTarget: Points = Points(0),
    val produce: Produce = Produce(0),
    val produceTarget: Produce = Produce(4),
    val protein: Protein = Protein(0),
    val proteinTarget: Protein = Protein(75),
    val water: Water = Water(0),
    val waterTarget: Water = Water(8),
) : SortedMap<NutritionGoal, GoalValues<out DecimalValue<*, *>>> by (NutritionGoal.entries.associateWith { goal ->
    when (goal) {
        // This when must cover every NutritionGoal, so adding a goal needs a branch here. With the
        // defaults, the protein entry pairs amount 0 with target 75.
        NutritionGoal.PROTEIN -> GoalValues(date, protein, proteinTarget)
        NutritionGoal.PRODUCE -> GoalValues(date, produce, produceTarget)
        NutritionGoal.WATER -> GoalValues(date, water, waterTarget)
    }
}.toSortedMap())
