/*
 * Converts each incoming CharSequence to a String and passes it to the title callback.
 */
package com.belvarex.food.builder.recipe

internal class FoodTitleCollector(
  private val onFoodTitleChange: (String) -> Unit,
) {
  suspend operator fun invoke(newText: CharSequence) =
    onFoodTitleChange(newText.toString())
}
