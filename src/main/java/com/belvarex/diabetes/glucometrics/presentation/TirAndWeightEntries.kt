/*
 * Pairs time-in-range and weight entries keyed by the same float date, so one lookup returns both.
 */
package com.belvarex.diabetes.glucometrics.presentation

import com.belvarex.diabetes.domain.model.TirEntry
import com.belvarex.diabetes.domain.model.WeightEntry

class TirAndWeightEntries {
    var tir: Map<Float, TirEntry> = mapOf()
    var weight: Map<Float, WeightEntry> = mapOf()

    /**
     * Either side of the pair is null when its map lacks that key.
     */
    operator fun get(date: Float): Pair<TirEntry?, WeightEntry?> {
        return tir[date] to weight[date]
    }

    override fun toString(): String {
        return "TirWeightEntries: \nTir: $tir \nWeight: $weight \n"
    }
}
