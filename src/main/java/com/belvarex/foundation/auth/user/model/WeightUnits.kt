/*
 * Lists weight units whose toString and JSON name are the same lowercase text. The companion
 * parses that text back to a unit, and convertTo converts a Float weight between any two units
 * using fixed factors.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Deprecated("")
@Suppress("unused")
enum class WeightUnits(private val value: String) {
    @Json(name = "kgs")
    KGS("kgs"),

    @Json(name = "lbs")
    LBS("lbs"),

    @Json(name = "stones")
    STONES("stones");

    companion object {

        private const val POUNDS_PER_KILO = 2.2046226
        private const val KILOS_PER_POUND = 0.4535923744952991
        private const val POUNDS_PER_STONE = 14
        private const val KILOS_PER_STONE = 6.350293242934187

        /**
         * Matches trimmed input against toString case-sensitively, so "KGS" returns null.
         */
        fun from(s: String): WeightUnits? {
            for (w in entries) {
                if (w.toString() == s.trim()) {
                    return w
                }
            }
            return null
        }

        /**
         * Uses the same match, but a null or unmatched input yields defaultValue.
         */
        fun from(s: String?, defaultValue: WeightUnits): WeightUnits {
            return entries.firstOrNull { it.toString() == s?.trim() } ?: defaultValue
        }
    }

    /**
     * KGS to STONES goes through pounds: 10 kg gives about 22.05 lb, then about 1.575 st. Products
     * with Double factors are narrowed back to Float.
     */
    fun convertTo(weight: Float, toUnits: WeightUnits): Float = when (this) {
        KGS -> when (toUnits) {
            KGS -> weight
            LBS -> (weight * POUNDS_PER_KILO).toFloat()
            STONES -> LBS.convertTo(convertTo(weight, LBS), STONES)
        }
        LBS -> when (toUnits) {
            KGS -> (weight * KILOS_PER_POUND).toFloat()
            LBS -> weight
            STONES -> weight / POUNDS_PER_STONE
        }
        STONES -> when (toUnits) {
            KGS -> (weight * KILOS_PER_STONE).toFloat()
            LBS -> weight * POUNDS_PER_STONE
            STONES -> weight
        }
    }

    /**
     * Differs from toString only for STONES.
     */
    fun suffix() = when (this) {
        KGS -> "kgs"
        LBS -> "lbs"
        STONES -> "st"
    }

    override fun toString(): String {
        return value
    }
}
