/*
 * Maps each Program value to a fixed, hard-coded ProgramUiModel, where to() switches on the
 * program and calls one private builder per case. Each builder makes a new model on every call,
 * built from literal strings, -1 resource ids and constant point numbers.
 */
package com.belvarex.food.onboarding.currentmembers.displayprograms.presentation.model

import com.belvarex.food.R
import com.belvarex.food.onboarding.currentmembers.displayprograms.data.Program

class ProgramUiModelMapper {
  fun to(program: Program): ProgramUiModel {
    // This when is used as an expression with no else, so it must cover every Program value, and a
    // new value needs its own branch here.
    return when(program) {
      Program.BLUE -> createBlueUiModel()
      Program.PURPLE -> createPurpleUiModel()
      Program.GREEN -> createGreenUiModel()
    }
  }

  private fun createPurpleUiModel(): ProgramUiModel {

    // Both resource ids are -1 here, so the shown text comes only from the literal title and
    // subtitle.
    val textUiModel = ProgramTextUiModel(
        titleRes = -1,
        subtitleRes = -1,
        title = "Purple",
        subtitle = "Purple offers the most SmartPoints\n+ fewest ZeroPoint foods."
    )
    // Point numbers are positional: points 30, maxPoints 40, foodsListPoints 100.
    return ProgramUiModel(
        textUiModel = textUiModel,
        pointsUiModel = ProgramPointsUiModel(30, 40, 100),
        colorRes = R.color.ww210,
        headerRes = R.drawable.food_detail_default_image
    )
  }

  private fun createBlueUiModel(): ProgramUiModel {

    val textUiModel = ProgramTextUiModel(
        titleRes = -1,
        subtitleRes = -1,
        title = "Blue",
        subtitle = "Blue is the same as WW Freestyle is today!"
    )
    return ProgramUiModel(
        textUiModel = textUiModel,
        pointsUiModel = ProgramPointsUiModel(23, 30, 200),
        colorRes = R.color.ww110,
        headerRes = R.drawable.recipe_detail_default_image
    )
  }

  private fun createGreenUiModel(): ProgramUiModel {
    val textUiModel = ProgramTextUiModel(
        titleRes = -1,
        subtitleRes = -1,
        title = "Green",
        subtitle = "Green offers the most ZeroPoint foods\n+ fewer SmartPoints."
    )
    return ProgramUiModel(
        textUiModel = textUiModel,
        pointsUiModel = ProgramPointsUiModel(10, 40, 300),
        colorRes = R.color.ww310,
        headerRes = R.drawable.meal_detail_default_image
    )
  }
}
