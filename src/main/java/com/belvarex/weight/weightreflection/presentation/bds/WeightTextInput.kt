/*
 * Input field state whose validateAndSet returns a copy with the new value, flagged as error if it
 * contains "error" in any case.
 */
package com.belvarex.weight.weightreflection.presentation.bds

data class WeightTextInput(
  val value: String,
  val placeholder: String? = null,
  val isError: Boolean = false,
  val enabled: Boolean = true,
) {
  fun validateAndSet(value: String) =
      copy(
          value = value,
          isError = value.lowercase().contains("error"),
      )
}
