package com.belvarex.food.builder.recipe

/**
 * Empty or non-numeric text, e.g. "2.5", reports one serving instead.
 */
internal class ServicesChangeCollector(
  private val onServicesChange: (Int) -> Unit,
) {
  // Text that is not a whole number counts as one serving.
  suspend operator fun invoke(newText: CharSequence) =
    onServicesChange.invoke(newText.toString().toIntOrNull() ?: 1)
}
