/*
 * Reads the service TextFieldState's text again on every call, so each call returns its current
 * contents.
 */
package com.belvarex.food.builder.recipe

import androidx.compose.foundation.text.input.TextFieldState

internal class ServiceTextSupplier(private val serviceState: TextFieldState) : () -> CharSequence{
  override fun invoke(): CharSequence = serviceState.text
}
