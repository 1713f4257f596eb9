/*
 * Value object for a serving option; equality and hashing use both the value and the unit, so 8
 * "cup" and 8 "glass" are different.
 */
package com.belvarex.water.watersettings.domain

class WaterServingSize(val value: Int, val unit: String) {
    override fun toString(): String {
        return "$value $unit"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WaterServingSize) return false
        if (value != other.value) return false
        if (unit != other.unit) return false
        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        // With value 8 and a unit hash of h, the result is 31*8+h, or 248+h.
        result = 31 * result + (unit.hashCode())
        return result
    }

}
