/*
 * Holds general settings as an immutable value, with value-based equals, hashCode and toString
 * over all nine properties, and is marked for Moshi to generate its JSON adapter. preferredUnits
 * is the only constructor parameter without a default. isRollover defaults to false and every
 * other property defaults to null, so null and false are two distinct stored states for
 * isRollover.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonClass
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.auth.user.model.SwappingMode
import com.belvarex.foundation.auth.user.model.TrackingMode
import com.belvarex.foundation.auth.user.model.WeighInDay
import com.belvarex.foundation.auth.user.model.WeightUnits

@JsonClass(generateAdapter = true)
class GeneralSettings(
    val weighInDay: WeighInDay? = null,
    val trackingMode: TrackingMode? = null,
    val preferredUnits: WeightUnits,
    val swappingMode: SwappingMode? = null,
    val pointsProgram: ProgramPlan? = null,
    val wpaAdjustment: Int? = null,
    val dptAdjustment: Int? = null,
    val isRollover: Boolean? = false,
    val zpfMix: List<String>? = null
) {

    /**
     * Two instances are equal only when they have the same runtime class and every property
     * matches; zpfMix uses List equality, so the same strings in another order make the instances
     * differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) {
            return false
        }

        other as GeneralSettings

        if (weighInDay != other.weighInDay) return false
        if (trackingMode != other.trackingMode) return false
        if (preferredUnits != other.preferredUnits) return false
        if (swappingMode != other.swappingMode) return false
        if (pointsProgram != other.pointsProgram) return false
        if (wpaAdjustment != other.wpaAdjustment) return false
        if (dptAdjustment != other.dptAdjustment) return false
        if (isRollover != other.isRollover) return false
        if (zpfMix != other.zpfMix) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null property contributes 0 and each step multiplies by 31 first, so equal
        // instances always hash alike; isRollover false adds 1237 where null adds 0.
        var result = weighInDay?.hashCode() ?: 0
        result = 31 * result + (trackingMode?.hashCode() ?: 0)
        result = 31 * result + preferredUnits.hashCode()
        result = 31 * result + (swappingMode?.hashCode() ?: 0)
        result = 31 * result + (pointsProgram?.hashCode() ?: 0)
        result = 31 * result + (wpaAdjustment?.hashCode() ?: 0)
        result = 31 * result + (dptAdjustment?.hashCode() ?: 0)
        result = 31 * result + (isRollover?.hashCode() ?: 0)
        result = 31 * result + (zpfMix?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GeneralSettings(weighInDay=$weighInDay, trackingMode=$trackingMode, preferredUnits=$preferredUnits, swappingMode=$swappingMode, pointsProgram=$pointsProgram, wpaAdjustment=$wpaAdjustment, dptAdjustment=$dptAdjustment, isRollover=$isRollover, zpfMix=$zpfMix)"
    }
}
