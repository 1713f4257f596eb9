/*
 * Holds three integer point values for one program's display, unchecked.
 */
package com.belvarex.food.onboarding.currentmembers.displayprograms.presentation.model

data class ProgramPointsUiModel(
  val points: Int,
  val maxPoints: Int,
  val foodsListPoints: Int
)
