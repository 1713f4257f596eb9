/*
 * Shows an assessment result screen with the user's name, a weekly goal inside a circular graphic
 * and a daily goal, plus one button that continues to the activity dashboard. The public
 * composable reads `uiModel` and `loaded` from a Mavericks view model, dispatches
 * `ResultAction.Load` once if nothing is loaded yet, and draws the private content composable only
 * after `uiModel` becomes non-null. The content composable is stateless: every text comes from
 * `ResultAssessmentUiModel` getters or string resources, and its two callbacks are passed straight
 * in from the caller.
 */
package com.belvarex.activityassessment.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.activityassessment.presentation.ActivityAssessmentResultViewModel
import com.belvarex.activityassessment.presentation.ResultAction
import com.belvarex.activityassessment.presentation.ResultState
import com.belvarex.activityassessment.presentation.model.ResultAssessmentUiModel
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.designsystem.typography.WWText
import com.belvarex.onboarding.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing40
import com.belvarex.theme.spacing.Spacing44
import com.belvarex.theme.spacing.Spacing48
import com.belvarex.theme.typography.WWTextStyle
import java.util.Locale

/**
 * Entry point for this screen; navigation callbacks are supplied by the caller, and the view model
 * defaults to the one Mavericks scopes to the current owner.
 */
@Composable
fun ActivityAssessmentResultScreen(
    model: ActivityAssessmentResultViewModel = mavericksViewModel(),
    onNavigateActivityDashboard: () -> Unit,
    leftButtonClickListener: () -> Unit
) {
    // Each `collectAsState` subscribes to one state property, so a change to `uiModel` or `loaded`
    // recomposes this function.
    val resultAssessmentUiModel = model.collectAsState(ResultState::uiModel).value
    val loaded = model.collectAsState(ResultState::loaded).value
    // With the constant key `true`, the effect starts once when the screen enters composition and
    // does not restart on recomposition, so it acts on the `loaded` value from that first
    // composition; a view model that is already loaded, for example after returning to this
    // screen, is not asked to load again.
    LaunchedEffect(true) {
        if (!loaded) {
            model.dispatch(ResultAction.Load)
        }
    }
    // While `uiModel` is null, nothing is drawn at all (no scaffold, header or button), so the
    // screen stays empty until Load fills the state.
    resultAssessmentUiModel?.let {
        // Argument order differs from the outer function's parameters, and both are `() -> Unit`,
        // so swapping them would still compile but would wire back and continue to the wrong
        // actions.
        ActivityAssessmentResultScreenContent(it, leftButtonClickListener, onNavigateActivityDashboard)
    }
}

/**
 * Lays out the filled-in result; the getters on `model` are read on every recomposition, several
 * of them more than once.
 */
@Composable
private fun ActivityAssessmentResultScreenContent(
    model: ResultAssessmentUiModel,
    leftButtonClickListener: () -> Unit,
    onNavigateActivityDashboard: () -> Unit
) {
    // `systemBarsPadding` keeps the header and the bottom button clear of the status and
    // navigation bars.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            SecondaryHeader(
                title = stringResource(
                    id = R.string.activity_assessment_result_bar_title,
                    model.getUserName()
                ),
                modifier = Modifier.testTag("firstNameTag"),
                onBackPressed = leftButtonClickListener
            )
        },
        backgroundColor = WWTheme.systemTokens.bgGrey.colorRef,
        bottomBar = {
            BottomAppBar(
                elevation = 0.dp,
                contentPadding = PaddingValues(Spacing16.dimen),
                backgroundColor = WWTheme.systemTokens.bgGrey.colorRef,
            ) {
                // This is the only forward action on the screen; the back arrow in the header uses
                // `leftButtonClickListener` instead.
                PrimaryButton(
                    text = stringResource(id = R.string.activity_assessment_result_button),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onNavigateActivityDashboard() },
                    size = ButtonSize.LARGE
                )
            }
        },
        content = { paddingValues ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                WWText(
                    stringResource(R.string.activity_assessment_result_title),
                    modifier = Modifier
                        .padding(top = Spacing48.dimen)
                        .testTag("titleTag"),
                    style = WWTextStyle.headerLarge
                )
                // The goal type is lowercased with `Locale.ROOT` so the result does not depend on
                // the device language's casing rules, for example Turkish dotted and dotless i.
                WWText(
                    stringResource(
                        id = R.string.activity_assessment_result_detail,
                        model.getGoalType().lowercase(
                            Locale.ROOT
                        )
                    ),
                    modifier = Modifier
                        .padding(
                            start = Spacing40.dimen,
                            end = Spacing40.dimen,
                            top = Spacing16.dimen
                        )
                        .testTag("descriptionTag"),
                    textAlign = TextAlign.Center
                )
                // A `Spacer` with only top padding adds a fixed 48-unit vertical gap before the
                // circle.
                Spacer(modifier = Modifier.padding(top = Spacing48.dimen))
                // The fixed 170dp box stacks the ellipse image and the week-goal texts, with both
                // centred on top of each other.
                Box(
                    modifier = Modifier.size(170.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // A null `contentDescription` makes accessibility services treat the ellipse
                    // as decorative.
                    Image(
                        painter = painterResource(id = R.drawable.target_assessment_ellipse),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // `Alignment.Bottom` alone would line up the bottoms of the text boxes;
                        // the `alignByBaseline` modifiers below are what keep the large number and
                        // the smaller suffix on the same text baseline despite their different
                        // styles.
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Bottom
                        ) {
                            WWText(
                                text = model.getWeekGoal().value,
                                modifier = Modifier
                                    .alignByBaseline()
                                    .testTag("weekGoalValueTag"),
                                style = WWTextStyle.displayNumber
                            )
                            // The literal suffix "k" is added only when the week goal's `showUnit`
                            // flag is set; otherwise the value is shown by itself.
                            if (model.getWeekGoal().showUnit) {
                                WWText(
                                    text = "k",
                                    modifier = Modifier
                                        .alignByBaseline()
                                        .testTag("weekUnitTag"),
                                    style = WWTextStyle.title,
                                )
                            }
                        }
                        // Unlike the description above, the goal type here is passed without
                        // lowercasing, so it appears exactly as `getGoalType()` returns it.
                        WWText(
                            text = stringResource(
                                id = R.string.activity_assessment_result_goal_week,
                                model.getGoalType()
                            ),
                            modifier = Modifier.testTag("weekGoalTag"),
                            style = WWTextStyle.bodySmall,
                        )
                    }
                }
                // The second detail text introduces the daily goal row that follows.
                WWText(
                    stringResource(R.string.activity_assessment_result_detail_2),
                    modifier = Modifier
                        .padding(top = Spacing44.dimen)
                        .testTag("dayDescriptionTag")
                )
                // The day row uses top alignment without baseline alignment; this is fine because
                // all three texts share `headerSmall`.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    WWText(
                        text = model.getDayGoal().value,
                        modifier = Modifier.testTag("dayGoalValueTag"),
                        style = WWTextStyle.headerSmall,
                    )
                    // Same optional "k" suffix rule as the week goal, but based on the day goal's
                    // own `showUnit`.
                    if (model.getDayGoal().showUnit) {
                        WWText(
                            text = "k",
                            modifier = Modifier.testTag("dayUnitTag"),
                            style = WWTextStyle.headerSmall,
                        )
                    }
                    // The leading space is the only gap between the value (or suffix) and this
                    // label, because the Row sets no spacing between its children.
                    WWText(
                        text = " " + stringResource(
                            id = R.string.activity_assessment_result_goal_day,
                            model.getGoalType()
                        ),
                        modifier = Modifier.testTag("dayGoalTag"),
                        style = WWTextStyle.headerSmall,
                    )
                }
            }
        })
}
