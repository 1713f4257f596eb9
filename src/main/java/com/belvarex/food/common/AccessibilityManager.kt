/*
 * Converts serving descriptions into spoken-friendly text by swapping unit abbreviations and
 * plural markers for full words from a fixed lookup table.
 */
package com.belvarex.food.common

import java.util.Locale

class AccessibilityManager {
  private val adaMap = mapOf(
    "serving(s)" to "serving",
    "piece(s)" to "piece",
    "slice(s)" to "slice",
    "tsp" to "teaspoon",
    "tbsp" to "tablespoon",
    "fl oz" to "fluid ounce",
    "oz" to "ounce",
    "gm" to "gram",
    "cup(s)" to "cup",
    "item(s)" to "item",
    "pound(s)" to "pound",
  )

  /**
   * Null or empty input gives an empty string; anything else is trimmed and mapped.
   */
  fun getAccessibilityDescription(servingDescription: String?): String? {
    return if (servingDescription.isNullOrEmpty()) "" else servingDescription.getMappedValue()
  }

  /**
   * A whole-string match is case-sensitive; otherwise the text after the first whitespace run is
   * lowercased and looked up, so "2 TBSP" becomes "2 tablespoon" and "1 fl oz" becomes "1 fluid
   * ounce".
   */
  private fun String?.getMappedValue(): String? {
    return if (this == null) {
      this
    } else {
      val mValue = trim()
      if (mValue in adaMap) {
        adaMap[mValue]
      } else {
        // Index 1 is the text after the first whitespace, not the first word.
        val firstElement = mValue.getSplitDescription(1)
        val lowerElement = firstElement?.lowercase(Locale.getDefault())
        // Without whitespace the split returns the whole string, so this test fails and the text
        // is returned unchanged.
        if (firstElement != mValue && lowerElement in adaMap) {
          "${mValue.getSplitDescription(0)} " + adaMap[lowerElement]
        } else {
          mValue
        }
      }
    }
  }

  private fun String?.getSplitDescription(pos: Int): String? {
    return if (this == null) {
      this
    } else {
      val values = split("\\s+".toRegex(), limit = 2).toTypedArray()
      if (values.size > 1) values[pos] else this
    }
  }
}
