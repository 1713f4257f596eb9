/*
 * Lists the comp type values and maps raw string keys onto them, ignoring case and surrounding
 * whitespace.
 */
package com.belvarex.food.foods.model

import java.util.Locale

enum class ZPFCompType {
  DEFAULT, VEGETABLE, FRUIT, EGG, YOGURT, FISH, POULTRY, OTHER_POULTRY, LEGUME, TOFU, LEAN_MEAT;

  companion object {

    private val keyMapping = mapOf(
        "default" to DEFAULT,
        "vegetable" to VEGETABLE,
        "fruit" to FRUIT,
        "egg" to EGG,
        "yogurt" to YOGURT,
        "fish" to FISH,
        "poultry" to POULTRY,
        "otherpoultry" to OTHER_POULTRY,
        "legume" to LEGUME,
        "tofu" to TOFU,
        "leanmeat" to LEAN_MEAT
    )

    /**
     * Trims and lowercases with Locale.ROOT, so " Fish " gives FISH. Underscores are not removed,
     * so "lean_meat" gives null, as does any unknown key.
     */
    fun fromRaw(key: String): ZPFCompType? {
      val processedKey = key.trim().lowercase(Locale.ROOT)
      return keyMapping[processedKey]
    }
  }

}
