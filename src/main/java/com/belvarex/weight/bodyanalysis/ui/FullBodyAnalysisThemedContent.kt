/*
 * Shows the full body analysis screen inside the app theme and connects it to the activity. The
 * activity's view model state is collected and passed down. The screen's callbacks become Actions
 * dispatched to that view model. Tab and chart-dot taps are also sent to the screen's analytics
 * tracker, and back finishes the activity.
 */
package com.belvarex.weight.bodyanalysis.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.analyticsScreen
import com.belvarex.theme.WWTheme
import com.belvarex.weight.bodyanalysis.presentation.Action
import java.util.Locale

/**
 * Implements the composable function type, so an instance can be passed wherever composable
 * content is expected and still reach the activity's view model and analytics.
 */
class FullBodyAnalysisThemedContent(private val activity: FullBodyAnalysisActivity) : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        WWTheme {
            // Collected inside the theme, so each new view model state recomposes the screen with
            // the theme applied.
            val state by activity.viewModel.collectAsState()
            // The dot tooltip event reads state through the delegate when the tap happens. Its
            // data_type is the localized label, lowercased with Locale.ROOT so casing rules do not
            // vary by device locale.
            FullBodyAnalysisScreen(
                state = state,
                onBackClicked = { activity.finish() },
                tabSelected = { tab ->
                    activity.viewModel.dispatch(Action.TabSelected(tab))
                    activity.analyticsScreen.track(AnalyticsEvent.Action(name = tab.analyticsTabTag, category = "journey"))
                },
                dotSelected = { dot ->
                    activity.viewModel.dispatch(Action.ChartDotSelected(selectedDot = dot))
                    val type = state.measurementType
                    activity.analyticsScreen.track(
                        AnalyticsEvent.Action(
                            name = "graph_tooltip_tap",
                            category = "journey",
                            params = mapOf("data_type" to activity.getString(type.label).lowercase(Locale.ROOT)),
                        )
                    )
                },
                nothingSelected = { activity.viewModel.dispatch(Action.ChartNothingSelected) },
                expandTextClicked = { activity.viewModel.dispatch(Action.ExpandCollapseClicked) },
            )
        }
    }
}
