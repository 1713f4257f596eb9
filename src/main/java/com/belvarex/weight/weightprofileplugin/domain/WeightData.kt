/*
 * Bundles a weight profile summary: change texts over several spans, the full list of weight
 * items, and optional current, day and start values. Its equality, hash and string form span all
 * ten properties, the private ones included.
 */
package com.belvarex.weight.weightprofileplugin.domain

import com.belvarex.weight.common.service.model.CmxWeightItem

class WeightData(
    private val weightChangeSinceStart: String,
    val weightChangeSinceStartBDS: String,
    private val weightChangeSinceLast: String,
    val weightChangeLast30Days: String,
    val weightChangeLast60Days: String,
    private val weightItems: List<CmxWeightItem>,
    val trackedWeightOnDay: String?,
    private val lastWeighInDate: String?,
    val currentWeight: String?,
    private val startWeightEntry: CmxWeightItem?
) {
    /**
     * weightItems is compared as a list, so the same items in another order make the objects
     * unequal; nullable strings match when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeightData) return false

        if (weightChangeSinceStart != other.weightChangeSinceStart) return false
        if (weightChangeSinceStartBDS != other.weightChangeSinceStartBDS) return false
        if (weightChangeSinceLast != other.weightChangeSinceLast) return false
        if (weightChangeLast30Days != other.weightChangeLast30Days) return false
        if (weightChangeLast60Days != other.weightChangeLast60Days) return false
        if (weightItems != other.weightItems) return false
        if (trackedWeightOnDay != other.trackedWeightOnDay) return false
        if (lastWeighInDate != other.lastWeighInDate) return false
        if (currentWeight != other.currentWeight) return false
        if (startWeightEntry != other.startWeightEntry) return false

        return true
    }

    /**
     * Nullable properties add 0 when null, so a null currentWeight and one whose hash is 0
     * contribute the same, though equals still tells them apart. The list's hash depends on
     * element order, as its equality does.
     */
    override fun hashCode(): Int {
        var result = weightChangeSinceStart.hashCode()
        result = 31 * result + weightChangeSinceStartBDS.hashCode()
        result = 31 * result + weightChangeSinceLast.hashCode()
        result = 31 * result + weightChangeLast30Days.hashCode()
        result = 31 * result + weightChangeLast60Days.hashCode()
        result = 31 * result + weightItems.hashCode()
        result = 31 * result + (trackedWeightOnDay?.hashCode() ?: 0)
        result = 31 * result + (lastWeighInDate?.hashCode() ?: 0)
        result = 31 * result + (currentWeight?.hashCode() ?: 0)
        result = 31 * result + (startWeightEntry?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property, including the whole weightItems list, so the string grows with the
     * number of entries.
     */
    override fun toString(): String {
        return "WeightData(weightChangeSinceStart=$weightChangeSinceStart, weightChangeSinceStartBDS=$weightChangeSinceStartBDS, weightChangeSinceLast=$weightChangeSinceLast, weightChangeLast30Days=$weightChangeLast30Days, weightChangeLast60Days=$weightChangeLast60Days, weightItems=$weightItems, trackedWeightOnDay=$trackedWeightOnDay, lastWeighInDate=$lastWeighInDate, currentWeight=$currentWeight, startWeightEntry=$startWeightEntry)"
    }
}
