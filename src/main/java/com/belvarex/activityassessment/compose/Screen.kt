/*
 * Sealed set of screen destinations, each object supplying its own fixed route string.
 */
package com.belvarex.activityassessment.compose

sealed class Screen(val route: String) {
  object IntroScreen : Screen("introScreen")

  object QuestionsScreen : Screen("QuestionsScreen")

  object ResultTargetScreen : Screen("ResultTargetScreen")
}
