/*
 * Renders a scrollable screen that explains how points work, driven by a Mavericks view model. On
 * entering composition it dispatches a load action, and the meal data collected from state is
 * shown in a meal-points section once it is non-null. The headings and three icon-and-text rows
 * come from fixed string resources, so they render before any data arrives, and only the meal
 * section waits on the load.
 */
package com.belvarex.onboarding.composeplanresults.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.onboarding.R
import com.belvarex.onboarding.composeplanresults.ui.presentation.PlanOverviewViewModal
import com.belvarex.program.points.extensions.markdownStyled
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.uicomponents.views.ui.BalanceDesignMealPointsView
import com.belvarex.uicomponents.views.ui.BalanceDesignPointsCoinViewColorProfile
import com.belvarex.uicomponents.views.ui.BalanceDesignPointsCoinViewConfiguration
import com.belvarex.uicomponents.views.ui.PointsCoinViewBackground
import com.belvarex.uicomponents.views.ui.BalanceDesignPointsCoinView

@Composable
fun BalanceDesignPlanOverviewView(
    paddingValues: PaddingValues = PaddingValues(16.dp),
    viewModel: PlanOverviewViewModal = mavericksViewModel()
) {
    // Collecting just this property recomposes the screen whenever mealData changes; it stays null
    // until the view model fills it, which hides the meal section.
    val mealData = viewModel.collectAsState(PlanOverviewViewModal.State::mealData).value

    val scrollState = rememberScrollState()
    // The constant key means the load runs once per entry into composition, not on every
    // recomposition; leaving and re-entering composition dispatches it again.
    LaunchedEffect(true) {
        viewModel.dispatch(PlanOverviewViewModal.Action.LoadMealPlanData)
    }

    // Padding comes before the scroll and background modifiers, so the grey background covers only
    // the area inside the outer padding, and scrolling happens within it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(scrollState)
            .testTag("overViewTag")
            .background(WWTheme.systemTokens.bgGrey.colorRef),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WWText(text = stringResource(R.string.program_results_how_points_work_heading), modifier = Modifier
            .testTag("overViewHeadingTag")
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
            .semantics {
                // Marking the title as a heading lets screen-reader users jump to it when
                // navigating by headings.
                heading()
            }, style = WWTextStyle.headerLarge
            )
        WWText(text = stringResource(R.string.program_results_how_points_work_subheading), modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
            .testTag("overViewSubHeadingTag"), style = WWTextStyle.bodyLarge
            )
        // While the data is null, nothing is drawn here, and the rows below move up to sit
        // directly under the subheading.
        mealData?.let { listOfMealPoint ->
            BalanceDesignMealPointsView(listOfMealPoint, true)
        }
        Row( modifier = Modifier.padding(horizontal = 16.dp) ,horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {

            // The arrow is decorative: the empty clearAndSetSemantics block drops it from the
            // accessibility tree, so only the text beside it is announced.
            Icon(
                icon = WWIcon.Tintable.arrowUp,
                contentDescription = "",
                modifier = Modifier
                    .size(48.dp)
                    .clearAndSetSemantics {

                    },
                tint = NamedColor.red500)
            // Only this row has bottom padding, and it supplies the 16dp gap before the second
            // row; the later rows sit flush against each other.
            WWText(text = stringResource(R.string.program_results_how_points_work_subsection_1).markdownStyled, modifier = Modifier.padding(start = 16.dp,  bottom = 16.dp), style = WWTextStyle.bodySmall)

        }

        Row(modifier = Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

            // This arrow is hidden from accessibility services in the same way as the first one.
            Icon(
                icon = WWIcon.Tintable.arrowDown,
                contentDescription = "",
                modifier = Modifier
                    .size(48.dp)
                    .clearAndSetSemantics {

                    },
                tint = NamedColor.green500)
            WWText(text = stringResource(R.string.program_results_how_points_work_subsection_2).markdownStyled, modifier = Modifier.padding(start = 16.dp), style = WWTextStyle.bodySmall)

        }

        Row(modifier = Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

            // The coin is always drawn with a fixed "0" value. Its 48dp size minus 8dp padding on
            // each side leaves a 32dp coin, while the slot stays as wide as the arrow icons, so
            // all three texts line up.
            BalanceDesignPointsCoinView(
                modifier = Modifier
                    .size(48.dp)
                    .padding(8.dp),
                points = "0",
                configuration = BalanceDesignPointsCoinViewConfiguration(
                    colorProfile = BalanceDesignPointsCoinViewColorProfile(background = PointsCoinViewBackground.BALANCE_DESIGN_SOLID_BLUE),
                    showCoinBorder = true
                )
            )
            // The third explanation uses the same 16dp start padding as the rows above, keeping
            // its text aligned with theirs.
            WWText(text = stringResource(R.string.program_results_how_points_work_subsection_3).markdownStyled, modifier = Modifier.padding(start = 16.dp), style = WWTextStyle.bodySmall)

        }

    }

}
