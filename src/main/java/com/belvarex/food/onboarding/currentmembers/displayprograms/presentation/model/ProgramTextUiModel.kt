/*
 * Holds a program's display title and subtitle; resource ids stay private.
 */
package com.belvarex.food.onboarding.currentmembers.displayprograms.presentation.model

data class ProgramTextUiModel(
  private val titleRes: Int,
  private val subtitleRes: Int,
  val title: String,
  val subtitle: String,
)
