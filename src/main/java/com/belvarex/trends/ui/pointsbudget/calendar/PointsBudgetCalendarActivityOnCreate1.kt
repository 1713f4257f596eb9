/*
 * Supplies the composable content for PointsBudgetCalendarActivity. Inside WWTheme it gets
 * analytics from the app component and obtains a TrendsViewModel, then hands both to
 * PointsBudgetCalendar. Back presses from that screen go to the activity's back dispatcher, so
 * they pass through whatever callbacks the activity has registered.
 */
package com.belvarex.trends.ui.pointsbudget.calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.analytics.Analytics
import com.belvarex.foundation.getAppComponent
import com.belvarex.theme.WWTheme
import com.belvarex.trends.presentation.State
import com.belvarex.trends.presentation.TrendsViewModel

internal class PointsBudgetCalendarActivityOnCreate1(
  private val activity: PointsBudgetCalendarActivity,
) {
  @Composable
  operator fun invoke() {
    WWTheme {
      val pointsBudgetCalendarActivity: PointsBudgetCalendarActivity = activity
      // Looked up from the current context on every recomposition.
      val analytics: Analytics = getAppComponent(LocalContext.current).analytics()
      // View model scoped to the hosting activity.
      val trendsViewModel: TrendsViewModel = mavericksActivityViewModel<TrendsViewModel, State>()

      PointsBudgetCalendar(
        viewModel = trendsViewModel,
        analytics = analytics,
        onBackPressed = {
          pointsBudgetCalendarActivity.onBackPressedDispatcher.onBackPressed()
        },
      )
    }
  }
}
