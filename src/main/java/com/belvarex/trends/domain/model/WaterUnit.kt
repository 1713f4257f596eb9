/*
 * Maps service unit strings to units, and getFromRawValue returns UNKNOWN for null or unmatched
 * strings.
 */
package com.belvarex.trends.domain.model

enum class WaterUnit(val rawValue: String) {

   FLUID_OUNCE("fl oz"),
   MILLILITER("ml"),
   UNKNOWN("");

   companion object {
       fun getFromRawValue(value: String?) = values().firstOrNull { it.rawValue == value } ?: UNKNOWN
   }
}
