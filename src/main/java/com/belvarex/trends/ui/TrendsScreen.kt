/*
 * Renders the weekly trends screen from a TrendsViewModel, which it drives only by dispatching
 * actions. Each section's data is collected as its own slice of the view model state, and a true
 * error slice swaps the whole list for a retry view. A deeplink report date is applied once to
 * pick the starting week. A refresh flag decides what happens when the screen resumes: it is
 * cleared by handlers that leave the screen, so coming back only refreshes the chosen week instead
 * of jumping to the current one.
 */
package com.belvarex.trends.ui

import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.analytics.Analytics
import com.belvarex.journey.common.components.OnLifecycleEvent
import com.belvarex.theme.WWTheme
import com.belvarex.tracking.extensions.routeToScreen
import com.belvarex.trends.R
import com.belvarex.trends.analytics.TrendsAnalytics
import com.belvarex.trends.presentation.Action
import com.belvarex.trends.presentation.State
import com.belvarex.trends.presentation.TrendsViewModel
import com.belvarex.trends.ui.error.BDSTrendsErrorState
import com.belvarex.trends.ui.pointsbudget.info.PointsBudgetInfoFragment
import org.joda.time.LocalDate

@Composable
internal fun TrendsScreen(
  viewModel: TrendsViewModel,
  modifier: Modifier = Modifier,
  analytics: Analytics,
  trendsPreviousWeekReportDate: String?
) {

  // Holds the deeplink date until the effect below has dispatched it, then becomes null so it is
  // applied only once.
  val trendsDeeplinkDate = remember { mutableStateOf(trendsPreviousWeekReportDate) }
  // While true, the next resume resets the selection to the current week; navigation handlers set
  // it false to keep the chosen week.
  val trendsRefreshWeek = remember { mutableStateOf(true) }
  // Keyed on the pending date, so once that date is cleared this is rebuilt and turns false, and
  // later resumes take the normal path.
  val isDeeplink = remember(trendsDeeplinkDate.value) {
    mutableStateOf(trendsDeeplinkDate.value != null)
  }

  val context = LocalContext.current

  val isLoading by viewModel.collectAsState(State::isLoading)
  val weekSelectorUiModel by viewModel.collectAsState(State::weekSelectorUiModel)
  val progressRings by viewModel.collectAsState(State::progressRings)
  val compactPointsBudgetTrend by viewModel.collectAsState(State::compactPointsBudgetTrend)
  val activityProgress by viewModel.collectAsState(State::activityProgress)
  val weightTrend by viewModel.collectAsState(State::weightTrend)
  val pointsBudgetTrend by viewModel.collectAsState(State::pointsBudgetTrend)
  val waterTrend by viewModel.collectAsState(State::waterTrend)
  val error by viewModel.collectAsState(State::error)

  val trendsAnalytics = remember {
    TrendsAnalytics(analytics)
  }

  // Keyed on the date, so it runs once per new value; LocalDate.parse reads an ISO date string
  // such as 2024-03-04 and throws on any other format.
  trendsDeeplinkDate.value?.let {
    LaunchedEffect(trendsDeeplinkDate.value) {
      val convertedDate = LocalDate.parse(it)
      viewModel.dispatch(Action.ChangeSelectedWeek(convertedDate, isDeeplink.value))
      trendsDeeplinkDate.value = null
    }
  }

  val onRefresh: () -> Unit = {
    viewModel.dispatch(Action.Refresh)
  }

  val ctaClickHandler: (Context, Int) -> Unit = { context, url ->
    trendsRefreshWeek.value = false
    context.routeToScreen(Uri.parse(context.getString(url)))
  }

  val onProgressCtaClicked: (Context, Int) -> Unit = { context, url ->
    ctaClickHandler(context, url)
  }

  val onPointsBudgetInfoClicked: (Context) -> Unit = { context ->
    trendsRefreshWeek.value = false
    PointsBudgetInfoFragment().show((context as AppCompatActivity).supportFragmentManager, null)
  }

  val onSectionsVisibilityChanged: (List<String>) -> Unit = { keys ->
    viewModel.dispatch(Action.AcknowledgeSectionVisibilityState(keys))
  }

  val onActivityProgressClicked: (Uri) -> Unit = {
    trendsRefreshWeek.value = false
    context.routeToScreen(it)
  }
  val onWeightTrendClick: (Context) -> Unit = {
    ctaClickHandler(it, weightTrend.getOnClickDeepLinkUrl())
  }

  val onNewWeekSelected: (weekDate: LocalDate) -> Unit = {
    viewModel.dispatch(Action.ChangeSelectedWeek(it))
  }

  val onBDSPointsBudgetCompactCardClick = {
    context.routeToScreen(R.string.deeplink_points_budget_calendar)
  }

  OnLifecycleEvent { _, event ->
    when (event) {
      Lifecycle.Event.ON_RESUME -> {
        // Skips the reset while a deeplink is pending, so a resume cannot override the deeplinked
        // week.
        if (!isDeeplink.value) {
          when {
            // For example, returning from the weight deeplink finds the flag false, so this
            // dispatches Refresh and sets the flag back to true; a plain resume instead selects
            // the week of today.
            trendsRefreshWeek.value -> {
              onNewWeekSelected(LocalDate())
            }
            else -> {
              trendsRefreshWeek.value = true
              viewModel.dispatch(Action.Refresh)
            }
          }
        }
      }
      else -> {
      }
    }
  }
  WWTheme {
    // Shadows the outer context; the click lambdas below pass this one to the handlers.
    val context = LocalContext.current
    // A true error replaces the list entirely, and retry dispatches the same Refresh action as
    // pull to refresh.
    if (error) {
      BDSTrendsErrorState(
        onRetry = onRefresh,
      )
    } else {
      BDSTrendsList(
        isLoading = isLoading,
        onBDSPointsBudgetCompactCardClick = onBDSPointsBudgetCompactCardClick,
        weekSelectorUiModel = weekSelectorUiModel,
        progressRings = progressRings,
        compactPointsBudgetTrend = compactPointsBudgetTrend,
        activityProgress = activityProgress,
        weightTrend = weightTrend,
        pointsBudgetTrend = pointsBudgetTrend,
        waterTrend = waterTrend,
        onRefresh = onRefresh,
        onProgressCtaClick = { onProgressCtaClicked(context, it) },
        onSectionsVisibilityChanged = onSectionsVisibilityChanged,
        onPointsBudgetInfoClicked = { onPointsBudgetInfoClicked(context) },
        onActivityProgressClicked = { onActivityProgressClicked(it) },
        onWeightTrendClick = { onWeightTrendClick(context) },
        onSelectedWeekChanged = { onNewWeekSelected(it) },
        modifier = modifier
          .background(WWTheme.systemTokens.bgGrey.colorRef)
          .fillMaxSize(),
        trendsAnalytics = trendsAnalytics,
      )
    }
  }
}
