package com.belvarex.weight.bodyanalysis.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.theme.WWTheme
import com.belvarex.weight.bodyanalysis.presentation.Action
import java.util.Locale

/**
 * Acts as the activity's composable content, routing every screen callback to its view model or
 * analytics.
 */
class FullBodyAnalysisThemedContent(private val activity: FullBodyAnalysisActivity) : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        WWTheme {
            // Collected inside the theme so every state change recomposes the screen with the
            // latest view model state.
            val state by activity.viewModel.collectAsState()
            FullBodyAnalysisScreen(
                state = state,
                navigateUp = { activity.finish() },
                selectTab = { tab ->
                    activity.viewModel.dispatch(Action.TabSelected(tab))
                    activity.analyticsScreen.track(AnalyticsEvent.Action(action = tab.analyticsTabTag, category = "journey"))
                },
                onSelectChartDot = { dot ->
                    activity.viewModel.dispatch(Action.ChartDotSelected(selectedDot = dot))
                    val type = state.measurementType
                    activity.analyticsScreen.track(
                        AnalyticsEvent.Action(
                            action = "graph_tooltip_tap",
                            category = "journey",
                            properties = mapOf("data_type" to activity.getString(type.label).lowercase(Locale.ROOT)),
                        )
                    )
                },
                unselectChartDot = { activity.viewModel.dispatch(Action.ChartNothingSelected) },
                expandCollapse = { activity.viewModel.dispatch(Action.ExpandCollapseClicked) },
            )
        }
    }
}
