package com.belvarex.myday.plugin.nutrition

/**
 * [IllegalArgumentException] thrown when an invalid nutrition type has been passed.
 */
internal class InvalidNutritionTypeException : IllegalArgumentException(
  "nutritionType must be one of PROTEIN, FATS, CARBS, SALT, SODIUM, or FIBER"
)
