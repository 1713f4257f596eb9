/*
 * Shows the meal plan example section. On first composition it asks ProgramGuideViewModel to load
 * meal plan data, then draws from two slices of its state. Meal points appear once mealData is
 * non-null, and a centered caption follows when showPersonalPointsInfo is true. Both sit in a
 * top-aligned column on the dark background.
 */
package com.belvarex.program_guide.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.program_guide.R
import com.belvarex.program_guide.presentation.Action
import com.belvarex.program_guide.presentation.ProgramGuideViewModel
import com.belvarex.program_guide.presentation.State
import com.belvarex.uicomponents.views.ui.MealPointsView

@Composable
fun MealExampleView(
    modifier: Modifier = Modifier,
    viewModel: ProgramGuideViewModel = mavericksViewModel()
) {
    // Keyed on the constant true, so the load is sent once when the view enters composition and
    // not on every recomposition. Leaving composition and entering it again sends it again.
    LaunchedEffect(true) {
        viewModel.dispatch(Action.LoadMealPlanData)
    }

    // Each collectAsState reads one state property, so this view recomposes only when that
    // property changes.
    val showPersonalPointsInfo by viewModel.collectAsState(State::showPersonalPointsInfo)
    val mealData by viewModel.collectAsState(State::mealData)

    // Tests find this column by the exact tag string "maelExampleView".
    Column(
        modifier = modifier.testTag("maelExampleView")
            .background(colorResource(id = R.color.view_background_dark)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // While mealData is null, for example before loading finishes, nothing is drawn for it.
        mealData?.let {
            MealPointsView(mealData = it)
        }
        if (showPersonalPointsInfo) {
            Caption1(
                modifier =
                    Modifier
                        .padding(horizontal = 24.dp)
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 40.dp),
                text =
                    `$InternalALPlugin`.getStringCompose(
                        R.string.program_guide_section_1_img_1_caption
                    ),
                color = colorResource(id = R.color.view_subtitle_color),
                textAlign = TextAlign.Center,
            )
        }
    }
}
