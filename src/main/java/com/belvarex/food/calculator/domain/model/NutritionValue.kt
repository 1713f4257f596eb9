/*
 * Holds a food's nutrition facts as optional raw text. Each field defaults to null so partly
 * filled input fits, and blank checks happen later in validation.
 */
package com.belvarex.food.calculator.domain.model

data class NutritionValue(
    val servingText: String? = null,
    val calories: String? = null,
    val fat: String? = null,
    val saturatedFat: String? = null,
    val salt: String? = null,
    val carbohydrates: String? = null,
    val fiber: String? = null,
    val sugar: String? = null,
    val protein: String? = null,
    val addedSugar: String? = null,
    val sodium: String? = null,
    val percentAlcohol: String? = null,
)
