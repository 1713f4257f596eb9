/*
 * Renders GlobalTrackingScreen inside the app theme and an analytics screen scope, taking alpha,
 * view model and screen name from the host activity. Back presses go through the activity's back
 * dispatcher, and item clicks open a details bottom sheet.
 */
package com.belvarex.tracking.global.ui

import androidx.compose.runtime.Composable

import com.belvarex.analytics.screen
import com.belvarex.e2etrackingflow.common.DetailsBottomSheetActivity
import com.belvarex.e2etrackingflow.details.toArgumentsWithTrackableItem
import com.belvarex.theme.WWTheme

internal class GlobalTrackingActivityContent(
  private val activity: GlobalTrackingActivity,
) {
  @Composable
  fun Content() {
    WWTheme {
      // The activity's analytics service and screen name are read each time this composes.
      screen(
        analyticsService = activity.analytics,
        screenName = activity.screenName,
      ) {
        GlobalTrackingScreen(
          backgroundAlpha = activity.backgroundAlpha,
          viewModel = activity.viewModel,
          onBackPressed = { activity.onBackPressedDispatcher.onBackPressed() },
          onItemClicked = { uiModel ->
            activity.startActivity(
              DetailsBottomSheetActivity.getIntent(
                context = activity,
                arguments = uiModel.toArgumentsWithTrackableItem()
              )
            )
          }
        )
      }
    }
  }
}
