/*
 * Carries one logged weight entry together with its formatted date, weight and change texts and
 * their accessibility descriptions. Equality, hashing and the string form cover all nine
 * properties, including the five private ones that callers cannot read, so two models that differ
 * only in a content description are still unequal.
 */
package com.belvarex.weight.weightlog.ui.model

import com.belvarex.weight.common.service.model.CmxWeightItem

class WeightLogItemUiModel(
    val cmxWeightItem: CmxWeightItem,
    val formattedDate: String,
    val formattedWeight: String,
    val weightChange: String,
    private val weightChangeSinceStart: String,
    private val formattedDateContentDescription: String,
    private val formattedWeightContentDescription: String,
    private val weightChangeContentDescription: String,
    private val weightChangeSinceStartContentDescription: String
) {
    /**
     * Compares properties in declaration order and returns false at the first mismatch; the
     * identity check first skips all field work when both references are the same object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeightLogItemUiModel) return false

        if (cmxWeightItem != other.cmxWeightItem) return false
        if (formattedDate != other.formattedDate) return false
        if (formattedWeight != other.formattedWeight) return false
        if (weightChange != other.weightChange) return false
        if (weightChangeSinceStart != other.weightChangeSinceStart) return false
        if (formattedDateContentDescription != other.formattedDateContentDescription) return false
        if (formattedWeightContentDescription != other.formattedWeightContentDescription) return false
        if (weightChangeContentDescription != other.weightChangeContentDescription) return false
        if (weightChangeSinceStartContentDescription != other.weightChangeSinceStartContentDescription) return false

        return true
    }

    /**
     * Folds the nine hashes as result = 31 * result + next, starting from the item's hash; for
     * example, property hashes 1 and 2 give 31 * 1 + 2 = 33. No property is nullable, so no null
     * branch is needed, and this list must stay in step with equals.
     */
    override fun hashCode(): Int {
        var result = cmxWeightItem.hashCode()
        result = 31 * result + formattedDate.hashCode()
        result = 31 * result + formattedWeight.hashCode()
        result = 31 * result + weightChange.hashCode()
        result = 31 * result + weightChangeSinceStart.hashCode()
        result = 31 * result + formattedDateContentDescription.hashCode()
        result = 31 * result + formattedWeightContentDescription.hashCode()
        result = 31 * result + weightChangeContentDescription.hashCode()
        result = 31 * result + weightChangeSinceStartContentDescription.hashCode()
        return result
    }

    override fun toString(): String {
        return "WeightLogItemUiModel(cmxWeightItem=$cmxWeightItem, formattedDate=$formattedDate, formattedWeight=$formattedWeight, weightChange=$weightChange, weightChangeSinceStart=$weightChangeSinceStart, formattedDateContentDescription=$formattedDateContentDescription, formattedWeightContentDescription=$formattedWeightContentDescription, weightChangeContentDescription=$weightChangeContentDescription, weightChangeSinceStartContentDescription=$weightChangeSinceStartContentDescription)"
    }
}
