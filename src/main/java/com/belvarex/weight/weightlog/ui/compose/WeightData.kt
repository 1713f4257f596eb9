/*
 * Holds one row's display strings and flags for a weight list, with value equality over all seven
 * properties, so two rows built from the same values compare and hash alike.
 */
package com.belvarex.weight.weightlog.ui.compose

import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.weight.common.service.model.CmxWeightItem

class WeightData(
    val date: String,
    val studio: Boolean = false,
    val sinceLast: String,
    val weight: String,
    val image: WWIcon.Tintable? = null,
    val cmxWeightItem: CmxWeightItem? = null,
    val isHeader: Boolean = false
) {
    /**
     * Only another instance of this class counts as equal, so the domain WeightData in the other
     * package never matches; CmxWeightItem and the icon are compared with their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeightData) return false

        if (date != other.date) return false
        if (studio != other.studio) return false
        if (sinceLast != other.sinceLast) return false
        if (weight != other.weight) return false
        if (image != other.image) return false
        if (cmxWeightItem != other.cmxWeightItem) return false
        if (isHeader != other.isHeader) return false

        return true
    }

    /**
     * Mixes each property into the result with factor 31, and a null image or item adds 0.
     */
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + studio.hashCode()
        result = 31 * result + sinceLast.hashCode()
        result = 31 * result + weight.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (cmxWeightItem?.hashCode() ?: 0)
        result = 31 * result + isHeader.hashCode()
        return result
    }

    override fun toString(): String {
        return "WeightData(date=$date, studio=$studio, sinceLast=$sinceLast, weight=$weight, image=$image, cmxWeightItem=$cmxWeightItem, isHeader=$isHeader)"
    }
}
