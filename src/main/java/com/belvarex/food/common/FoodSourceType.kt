/*
 * Lists the food source kinds, marks the member-owned ones and looks kinds up from strings.
 */
package com.belvarex.food.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Suppress("EnumEntryName")
@JsonClass(generateAdapter = false)
enum class FoodSourceType {
  WWFOOD,
  WWVENDORFOOD,
  MEMBERFOOD,
  WWRECIPE,
  MEMBERRECIPE,
  WWMEAL,
  MEMBERMEAL,
  /**
   * Moshi reads and writes this constant as "MEMBERFOODQUICK".
   */
  @Json(name = "MEMBERFOODQUICK")
  QUICKADD,
  UNPLANNED;

  fun isMemberType() = MEMBER_TYPES.contains(this)

  companion object {
    private val MEMBER_TYPES = arrayOf(MEMBERFOOD, MEMBERRECIPE, MEMBERMEAL, QUICKADD)

    // Matches the constant name exactly and returns null when nothing matches.
    fun getType(typeString: String?): FoodSourceType? {
      return values().find { it.toString() == typeString }
    }

    // Always "MEMBERRECIPE,WWRECIPE".
    val recipeSources: String = listOf(MEMBERRECIPE, WWRECIPE).joinToString(separator = ",") { it.name }
  }
}
