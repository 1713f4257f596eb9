/*
 * Holds a serving-size picker's displayed options, index bounds and the index it starts on.
 */
package com.belvarex.water.watersettings.presentation.model

/**
 * maxValue defaults to the last index: five values give 4, and an empty list gives -1.
 */
data class WaterServingSizesPickerUiModel(val displayedValues: MutableList<String>,
                                          private val selectedValue: Int = 0,
                                          val minValue: Int = 0,
                                          val maxValue: Int = displayedValues.size - 1,
                                          private val isIntlMarket: Boolean = false) {
    // Outside international markets an unset selection (-1) falls back to index 2
    fun getPickerDefaultValue() = if (selectedValue == -1 && !isIntlMarket) 2 else selectedValue
}
