/*
 * Draws the program guide screen inside a top-bar scaffold, showing either an error view with a
 * retry button or a scrolling column of guide sections. Every section that reads data gets the
 * same view model, so they all share one state. The error view is chosen from that state's screen
 * value. Each section gets its own analytics object from the screen analytics. Retry sends the
 * view model three load actions, one after another.
 */
package com.belvarex.program_guide.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.foundation.getAppComponent
import com.belvarex.program_guide.R
import com.belvarex.program_guide.analytics.ProgramGuideScreenAnalytics
import com.belvarex.program_guide.presentation.Action
import com.belvarex.program_guide.presentation.ProgramGuideViewModel
import com.belvarex.program_guide.presentation.Screen
import com.belvarex.program_guide.presentation.State
import com.belvarex.program_guide.ui.view.FeedbackView
import com.belvarex.program_guide.ui.view.MealExampleView
import com.belvarex.program_guide.ui.view.PersonalPointsView
import com.belvarex.program_guide.ui.view.ProgramGuideErrorView
import com.belvarex.program_guide.ui.view.TitleView
import com.belvarex.program_guide.ui.view.ZeroPointFoodsView

/**
 * isError is read from the model's screen state by default, so the screen redraws when the state
 * switches to or from Screen.Error; passing a value replaces that. If analytics is null, all
 * tracking is skipped, because every use goes through a safe call.
 */
@Composable
fun ProgramGuideScreen(
    model: ProgramGuideViewModel = mavericksViewModel(),
    analytics: ProgramGuideScreenAnalytics? = ProgramGuideScreenAnalytics(LocalContext.current.getAppComponent().analytics()),
    isError: Boolean = model.collectAsState(State::screen).value is Screen.Error
) {
    // The back handler here only tracks the back action.
    TopBarScreenScaffold(
        screenTitle = R.string.program_guide_page_topbar_title,
        backgroundColor = R.color.header_background,
        onBackButtonClicked = { analytics?.trackBackAction() },
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(
                WindowInsets.systemBars
            )
    ) { paddingValues ->

        if (isError) {
            // The scaffold padding is set through a modifier here, while the list below takes it
            // as contentPadding.
            ProgramGuideErrorView(onRetryClicked = { onRetryClicked(model) }, modifier = Modifier.padding(paddingValues))
        } else {
            // spacedBy(0.dp) leaves no gap between sections, so each section sets its own spacing.
            LazyColumn(
                modifier = Modifier
                    .testTag("programGuideLazyColumn")
                    .background(color = colorResource(id = R.color.view_background_dark))
                    .fillMaxWidth(),
                contentPadding = paddingValues,
                verticalArrangement = Arrangement.spacedBy(0.dp)
            ) {
                // Item order is the on-screen order. TitleView is the only section that
                // does not read from the model.
                item {
                    TitleView()
                }
                item {
                    MealExampleView(viewModel = model)
                }
                item {
                    // When analytics is null, each section gets null analytics.
                    PersonalPointsView(model = model, analytics = analytics?.personalPointsAnalytics)
                }
                item {
                    ZeroPointFoodsView(viewModel = model, analytics = analytics?.zeroPointFoodsAnalytics)
                }
                item {
                    FeedbackView(viewModel = model, analytics = analytics?.feedbackAnalytics)
                }
            }
        }
    }
}

/**
 * Retry always sends all three load actions, whichever load failed.
 */
private fun onRetryClicked(model: ProgramGuideViewModel) {
    model.dispatch(Action.LoadZpfListData)
    model.dispatch(Action.LoadMealPlanData)
    model.dispatch(Action.LoadPersonalPointsData)
}
