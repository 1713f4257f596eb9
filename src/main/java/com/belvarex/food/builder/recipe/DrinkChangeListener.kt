/*
 * Forwards each Boolean it receives, unchanged, to the stored callback.
 */
package com.belvarex.food.builder.recipe

internal class DrinkChangeListener(
  private val onIsDrinkChange: (Boolean) -> Unit,
) : (Boolean) -> Unit {
  override fun invoke(isChecked: Boolean) = onIsDrinkChange.invoke(isChecked)
}
