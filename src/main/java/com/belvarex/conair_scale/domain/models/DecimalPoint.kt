/*
 * Maps a two-character code to the divisor that places a reading's decimal point.
 */
package com.belvarex.conair_scale.domain.models

enum class DecimalPoint(val divideBy: Int) {
    ZERO(1),
    ONE(10),
    TWO(100),
    ;

    companion object {
        fun getDecimalPoint(bits: String): DecimalPoint {
            // "00" divides by 10 and "01" by 1, and any unknown code also divides by 1.
            return when (bits) {
                "00" -> ONE
                "01" -> ZERO
                "10" -> TWO
                else -> ZERO
            }
        }
    }
}
