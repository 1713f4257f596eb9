package com.belvarex.conair_scale.domain.parser

import com.belvarex.conair_scale.domain.models.ScaleType

class DataIdentifier {

    fun getScaleType(hex : String): ScaleType {
        return ScaleType.parseScaleType(hex)
    }

    /**
     * Characters 4..5 of the hex string are the descriptor byte, so the input must be at least 6
     * characters or substring throws; the match ignores case.
     */
    fun isUserSlotData(hex: String) = hex.substring(4,6).contains("f1", true)

    fun isUserSet(hex: String) = hex.substring(4,6).contains("f2", true)

    fun isWeightData(hex: String) = hex.substring(4,6).contains("f3", true)

    fun isWeightBodyData(hex: String) = hex.substring(4,6).contains("f4", true)

    /**
     * True for both plain weight (f3) and weight-with-body (f4) frames.
     */
    fun isWeightTypeData(hex : String) = isWeightData(hex) || isWeightBodyData(hex)
}
