/*
 * Connects a Mavericks view model to the glucose screen. It loads tabs for the passed date,
 * collects the view model's state and turns each UI callback into a dispatched Action. Two
 * listener objects group the glucose-tab and time-in-range-tab callbacks. Meal and activity clicks
 * bypass the model and go to the caller's lambdas, while reloads use the same date as the initial
 * load.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.navigation.NavController
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.analytics.Analytics
import com.belvarex.diabetes.domain.model.ScanTag
import com.belvarex.diabetes.glucometrics.presentation.tabs.Action
import com.belvarex.diabetes.glucometrics.presentation.tabs.GlucoseViewModel
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.ChartEventUiModel
import com.belvarex.uicomponents.chart.graph.SelectedDot
import java.util.Date

@Composable
fun GlucoseParentScreen(
    onUpButtonClicked: () -> Unit,
    navController: NavController,
    onMealEventClicked: (String, Date) -> Unit,
    onActivityEventClicked: (String, Date) -> Unit,
    model: GlucoseViewModel = mavericksActivityViewModel(),
    analytics: Analytics,
    onDateSelected: Date
) {

    // Keyed on the date, so tabs load on first composition and again only when a different date
    // arrives. Recompositions with an equal date do not reload.
    LaunchedEffect(key1 = onDateSelected) {
        model.dispatch(Action.LoadTabs(onDateSelected))
    }

    // Delegated state makes this composable recompose whenever the view model emits a new state.
    val state by model.collectAsState()

    // The listener objects are not remembered, so each recomposition builds new ones that capture
    // the current model and date.
    val glucoseTabListener = object : GlucoseTabListener {
        override val onChartEventClicked: (ChartEventUiModel) -> Unit = { event ->
            model.dispatch(Action.ChartEventClicked(event))
        }
        override val onScanTagSelected: (String, ScanTag) -> Unit = { id, tag ->
            model.dispatch(Action.ScanTagSelected(id, tag))
        }
        override val onCardDismissClicked: (String) -> Unit = {
            model.dispatch(Action.CardDismissClicked(it))
        }
        // The caller's lambda is used as-is, so this click dispatches nothing to the view model.
        override val onMealEventClicked: (String, Date) -> Unit = onMealEventClicked
        override val onActivityEventClicked: (String, Date) -> Unit = onActivityEventClicked
        // Uses the date from the current composition, so after a date change the reload targets
        // the new date.
        override val onReloadGlucoseTab: () -> Unit = {
            model.dispatch(Action.ReloadGlucoseTab(onDateSelected))
        }

        override val onGuideCardDismissClicked: () -> Unit = {
            model.dispatch(Action.GuideCardDismissClicked)
        }
        override val onResetCardAnimation: (String) -> Unit = {
            model.dispatch(Action.ResetCardAnimation(it))
        }
    }

    val tirTabListener = object : TimeInRangeTabListener {
        override val onChartDotSelected: (SelectedDot) -> Unit = {
            model.dispatch(Action.ChartDotSelected(it))
        }
        override val onChartNothingSelected: () -> Unit = {
            model.dispatch(Action.ChartNothingSelected)
        }
        // Like the glucose reload, this dispatches with the date currently shown.
        override val onReloadTirTab: () -> Unit = {
            model.dispatch(Action.ReloadTirTab(onDateSelected))
        }
    }

    GlucoseScreen(
        state = state,
        onUpButtonClicked = onUpButtonClicked,
        navController = navController,
        onTabSelected = { model.dispatch(Action.SelectTab(it)) },
        onResetIndexToScrollTo = { model.dispatch(Action.ResetIndexToScrollTo) },
        onDismissWelcome = { model.dispatch(Action.DismissWelcomeModal) },
        pullToRefresh = { model.dispatch(Action.PullToRefresh(onDateSelected)) },
        glucoseTabListener = glucoseTabListener,
        timeInRangeTabListener = tirTabListener,
        analytics = analytics,
    )
}
