/*
 * Builds the fragment's Compose content. It hands the Glp1NutritionViewModel to the fragment and
 * subscribes to the water tracker state and to both summary values. It reruns the fragment's side
 * effects whenever either summary value changes. Then it draws the themed content, connected to
 * nested scrolling in the surrounding View hierarchy.
 */
package com.belvarex.myday.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.glp1.nutrition.Glp1NutritionViewModel
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel
import com.belvarex.theme.WWTheme
import com.belvarex.water.watertracker.presentation.compose.WaterTrackerMavericksViewModel

@Composable
internal fun MyDayMoleFoodFragmentContent(fragment: MyDayMoleFoodFragment) {
    // This runs again on every recomposition, but viewModel returns the instance kept in the
    // owner's store, so the fragment keeps pointing at one view model.
    fragment.glp1ViewModel = viewModel<Glp1NutritionViewModel>(factory = Glp1NutritionViewModel.Factory)

    val waterTrackerMavericksViewModel =
        mavericksActivityViewModel<WaterTrackerMavericksViewModel, WaterTrackerMavericksViewModel.State>()
    // Keeps the water tracker state subscribed while this content is composed.
    waterTrackerMavericksViewModel.collectAsState(WaterTrackerMavericksViewModel.State::waterTrackerUiModel)

    val myDayFoodState = fragment.myDayMoleFoodViewModel.collectAsState(MyDayMoleFoodViewModel.State::myDaySummaryUiModel)
    val myDaySummaryState = fragment.myDayMoleFoodViewModel.collectAsState(MyDayMoleFoodViewModel.State::myDaySummary)

    // Keying on both values cancels and restarts the effect whenever either one changes. The State
    // holders are passed rather than their values, so the effect reads current data.
    LaunchedEffect(key1 = myDayFoodState.value, key2 = myDaySummaryState.value) {
        launchMyDayMoleFoodEffects(
            fragment,
            myDayFoodState,
            myDaySummaryState
        )
    }

    // Lets Compose scrolling cooperate with a scrolling parent view.
    val connection = rememberNestedScrollInteropConnection()

    WWTheme {
        myDayMoleFoodContent(connection, fragment)
    }
}
