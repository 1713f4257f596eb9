/*
 * Shows an onboarding screen while a personalized program is built: a spinner while loading, then
 * a title and three checklist lines that fade in one at a time before the caller is told it may
 * move on. The screen composable reads state from the plan-results view model and passes a load
 * callback to the content composable. The content composable keeps only remembered animation
 * states, so it can be driven directly with any State value. A single effect keyed on the loading
 * flag both starts the load and runs the reveal sequence.
 */
package com.belvarex.onboarding.personalized

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.titles.TitleLarge
import com.belvarex.designsystem.titles.TitleTextAlign
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.HorizontalSpace
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.onboarding.R
import com.belvarex.onboarding.composeplanresults.ui.presentation.PlanResultsViewModel
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing40
import com.belvarex.theme.spacing.Spacing56
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.coroutines.delay

@Composable
fun PersonalizedProgramBuildingScreen(
    modifier: Modifier = Modifier,
    model: PlanResultsViewModel = mavericksViewModel(),
    onEnabledNext: () -> Unit,
) {
    // Delegated state, so every new view-model state recomposes the content with the latest
    // loading flag.
    val state by model.collectAsState()
    // The onLoad lambda dispatches the list load and then the day-summary load; the content calls
    // it each time the loading flag becomes true.
    PersonalizedProgramBuildingContent(
        state = state,
        onEnabledNext = onEnabledNext,
        onLoad = {
            model.dispatch(PlanResultsViewModel.Action.LoadZpfList)
            model.dispatch(PlanResultsViewModel.Action.LoadMyDaySummary)
        },
        modifier = modifier,
    )
}

@Composable
fun PersonalizedProgramBuildingContent(
    state: PlanResultsViewModel.State,
    onEnabledNext: () -> Unit,
    onLoad: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This one flag drives both the spinner's visibility and the effect below.
    val isLoading = state.personalizedProgramBuildingState.isLoading
    // Remembered across recompositions and never reset, so an item stays shown once revealed; each
    // starts false, so all three lines are hidden at first.
    val firstListItemAnimation = remember { MutableTransitionState(false) }
    val secondListItemAnimation = remember { MutableTransitionState(false) }
    val thirdListItemAnimation = remember { MutableTransitionState(false) }

    // Keyed on isLoading, so each change cancels the running block and starts again; if loading
    // turns true mid-reveal, onLoad runs again and the rest of the reveal stops.
    LaunchedEffect(isLoading) {
        // If the first composition already has isLoading false, onLoad is never called and the
        // reveal starts at once.
        if (isLoading) {
            onLoad()
        } else {
            // Reveal the list items one after another, then allow moving on
            delay(400)
            firstListItemAnimation.targetState = true
            delay(1500)
            secondListItemAnimation.targetState = true
            delay(1500)
            thirdListItemAnimation.targetState = true
            delay(400)
            // Runs about 3800 ms after loading ends (400 + 1500 + 1500 + 400), and only if the
            // effect has not been cancelled by a key change or by leaving composition first.
            onEnabledNext()
        }
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(WWTheme.systemTokens.bgLight.colorRef)
            .verticalScroll(rememberScrollState())
            .padding(Spacing32.dimen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The minimum height is larger than the 32 dp-sized spinner, so the Box keeps its height
        // after the spinner scales out and the title below does not shift up.
        Box(
            modifier = Modifier.defaultMinSize(minHeight = Spacing56.dimen),
            contentAlignment = Alignment.TopCenter
        ) {
            // Visible only while loading; when the flag turns false the spinner leaves with a
            // scale-out, and no enter is given, so the default one applies.
            androidx.compose.animation.AnimatedVisibility(
                visible = isLoading,
                exit = scaleOut(),
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(Spacing32.dimen)
                        .testTag("circle_progress_bar"),
                    strokeWidth = 2.dp,
                )
            }
        }
        TitleLarge(
            titleText = stringResource(R.string.onboarding_building_program_title),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    horizontal = Spacing40.dimen,
                    vertical = Spacing56.dimen
                ),
            titleTextAlign = TitleTextAlign.CENTER,
        )
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){
                // Each line appears when the effect sets its targetState to true; the Spacers
                // between lines are always laid out, even while the lines are hidden.
                AnimatedVisibility(
                    visibleState = firstListItemAnimation,
                    enter = fadeIn(),
                ) {
                    LoadingListItem(
                        text = stringResource(id = R.string.onboarding_building_program_loading_list_one),
                    )
                }
                Spacer(Spacing24)
                AnimatedVisibility(
                    visibleState = secondListItemAnimation,
                    enter = fadeIn(),
                ) {
                    LoadingListItem(
                        text = stringResource(id = R.string.onboarding_building_program_loading_list_two),
                    )
                }
                Spacer(Spacing24)
                AnimatedVisibility(
                    visibleState = thirdListItemAnimation,
                    enter = fadeIn(),
                ) {
                    LoadingListItem(
                        text = stringResource(id = R.string.onboarding_building_program_loading_list_three),
                    )
                }
            }
        }
    }
}

/**
 * One checklist line: a check icon on a filled circle, followed by the given text in body-large
 * style.
 */
@Composable
internal fun LoadingListItem(
    modifier: Modifier = Modifier,
    text: String,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // With a null contentDescription, accessibility services skip the icon, so only the text
        // is announced; the white tint draws the check on the brand-colored circle.
        Icon(
            painter = painterResource(WWIcon.Tintable.check.iconRes),
            contentDescription = null,
            modifier = Modifier.background(
                color = WWTheme.systemTokens.fillBrandLight.colorRef,
                shape = CircleShape,
            ),
            tint = Color.White
        )
        HorizontalSpace(Spacing16)
        WWText(text = text, style = WWTextStyle.bodyLarge)
    }
}
