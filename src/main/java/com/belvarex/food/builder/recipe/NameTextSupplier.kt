/*
 * Reads the name TextFieldState's text again on every call, so callers always get its current
 * contents.
 */
package com.belvarex.food.builder.recipe

import androidx.compose.foundation.text.input.TextFieldState

internal class NameTextSupplier(private val nameState: TextFieldState) : () -> CharSequence{
  override fun invoke(): CharSequence = nameState.text
}
