/*
 * Base for parsed scale packets: it turns the flag byte at hex characters 8-10 into an 8-bit
 * string and reads from it which part of the reading the packet holds.
 */
package com.belvarex.conair_scale.domain.models

sealed class ScaleData(hex: Hex) {
    protected val binaryWeightString: String
    val partData: PartData

    init {
        val user = hex.value.substring(8, 10)
        // Left-pad the binary representation to a full 8 bits
        binaryWeightString = Integer.toBinaryString(user.toInt(16)).run {
            // For example "05" parses to 5, binary "101", padded to "00000101" so later substring
            // positions stay fixed.
            var padded = this
            while (padded.length < 8) {
                padded = "0$padded"
            }
            return@run padded
        }
        // The top two bits pick the part: "10" gives SECOND, "00" FIRST, and "01" or "11" UNKNOWN.
        partData = PartData.parsePartData(
                binaryWeightString.substring(0, 2)
        )
    }

    enum class PartData(private val value: String) {
        FIRST("00"),
        SECOND("10"),
        UNKNOWN("99");

        companion object {
            fun parsePartData(binaryString: String): PartData = when {
                binaryString == FIRST.value -> FIRST
                binaryString == SECOND.value -> SECOND
                else -> UNKNOWN
            }
        }
    }
}
