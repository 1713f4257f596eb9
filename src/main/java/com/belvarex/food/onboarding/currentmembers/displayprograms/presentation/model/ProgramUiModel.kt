/*
 * Bundles a program's text and point models with a color resource and a drawable header resource.
 */
package com.belvarex.food.onboarding.currentmembers.displayprograms.presentation.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class ProgramUiModel(
  val textUiModel: ProgramTextUiModel,
  val pointsUiModel: ProgramPointsUiModel,
  @ColorRes val colorRes: Int,
  @DrawableRes val headerRes: Int
)
