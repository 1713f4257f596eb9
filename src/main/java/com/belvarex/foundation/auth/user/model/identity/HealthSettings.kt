/*
 * Holds two health flags and a preferred BgUnits as an immutable value with value-based equals,
 * hashCode and toString, and is marked for Moshi adapter generation. Both flags default to false
 * and the unit defaults to BgUnits.UNKNOWN. Because the unit is nullable, an explicit null stays
 * distinct from UNKNOWN in equality.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonClass
import com.belvarex.foundation.auth.user.model.BgUnits

@JsonClass(generateAdapter = true)
class HealthSettings(
    val hasDiabetes: Boolean = false,
    val hasGlp: Boolean = false,
    val preferredBSUnit: BgUnits? = BgUnits.UNKNOWN
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as HealthSettings

        if (hasDiabetes != other.hasDiabetes) return false
        if (hasGlp != other.hasGlp) return false
        if (preferredBSUnit != other.preferredBSUnit) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hasDiabetes.hashCode()
        result = 31 * result + hasGlp.hashCode()
        result = 31 * result + (preferredBSUnit?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HealthSettings(hasDiabetes=$hasDiabetes, hasGlp=$hasGlp, preferredBSUnit=$preferredBSUnit)"
    }
}
