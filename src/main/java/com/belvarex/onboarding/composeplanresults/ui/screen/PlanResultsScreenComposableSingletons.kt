/*
 * Six composable content lambdas, each taking PaddingValues from a scaffold and forwarding them to
 * one screen or view. Lambdas 1 and 2 pass the padding straight through, and the rest apply it as
 * a padding modifier. @JvmField exposes each as a plain static field, built once per object.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvarex.onboarding.composeplanresults.ui.view.ZeroPointFoodsResultsView

object PlanResultsScreenComposableSingletons {
  @JvmField
  val lambda1: @Composable (PaddingValues) -> Unit = { PlanResultsScreenLambda1(it) }
  @JvmField
  val lambda2: @Composable (PaddingValues) -> Unit = { PlanResultsScreenLambda2(it) }
  @JvmField
  val lambda3: @Composable (PaddingValues) -> Unit = {
    MenopauseOnboardingScreen(
      modifier = Modifier.padding(it),
    )
  }

  @JvmField
   val lambda4: @Composable (PaddingValues) -> Unit = {
    YourPointsBudgetScreen(
      modifier = Modifier.padding(it),
    )
  }

  @JvmField
   val lambda5: @Composable (PaddingValues) -> Unit = { paddingValues ->
    ZeroPointFoodsResultsView(Modifier.padding(paddingValues), onStateChange = {})
  }

  @JvmField
   val lambda6: @Composable (PaddingValues) -> Unit = { paddingValues ->
    FoodTrackingScreenContent(
      modifier = Modifier.padding(paddingValues),
    )
  }
}
