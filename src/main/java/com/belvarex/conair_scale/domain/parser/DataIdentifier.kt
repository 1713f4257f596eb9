/*
 * Classifies received hex strings by the two characters at index 4 and 5, matched
 * case-insensitively against f1 to f4; the scale type comes from ScaleType.parseScaleType.
 */
package com.belvarex.conair_scale.domain.parser

import com.belvarex.conair_scale.domain.models.Hex
import com.belvarex.conair_scale.domain.models.ScaleType

class DataIdentifier {

    fun getScaleType(hex: Hex): ScaleType {
        return ScaleType.parseScaleType(hex)
    }

    /**
     * A string shorter than six characters makes substring throw.
     */
    fun isUserSlotData(hex: Hex) = hex.value.substring(4,6).contains("f1", true)

    fun isUserSet(hex: Hex) = hex.value.substring(4,6).contains("f2", true)

    fun isWeightData(hex: Hex) = hex.value.substring(4,6).contains("f3", true)

    fun isWeightBodyData(hex: Hex) = hex.value.substring(4,6).contains("f4", true)

    fun isWeightTypeData(hex: Hex) = isWeightData(hex) || isWeightBodyData(hex)
}
