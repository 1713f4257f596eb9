/*
 * Shows a feedback bar that asks whether the guide helped and offers thumbs-up and thumbs-down
 * buttons. The current selection comes from the Mavericks view model's state, and the title text
 * and both icon tints are chosen from it on each composition. A tap logs an analytics event and
 * then dispatches an action to the view model, unless that choice is already selected. The view
 * model therefore holds the choice, and the redraw after the state changes shows the new
 * selection.
 */
package com.belvarex.program_guide.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.typography.legacy.H1Text
import com.belvarex.program_guide.R
import com.belvarex.program_guide.analytics.ProgramGuideFeedbackAnalytics
import com.belvarex.program_guide.presentation.Action
import com.belvarex.program_guide.presentation.ProgramGuideViewModel
import com.belvarex.program_guide.presentation.State
import com.belvarex.program_guide.presentation.model.FeedbackSelection

/**
 * Analytics is optional. When it is null, taps still change the selection but nothing is tracked.
 */
@Composable
public fun FeedbackView(
    modifier: Modifier = Modifier,
    viewModel: ProgramGuideViewModel = mavericksViewModel(),
    analytics: ProgramGuideFeedbackAnalytics? = null
) {
    // Subscribes only to feedbackSelection, so the view recomposes when that field changes. The
    // click lambdas below use the value read in the current composition.
    val feedbackSelection = viewModel.collectAsState(State::feedbackSelection).value
    Row(
        modifier = modifier
            .fillMaxSize()
            .padding(10.dp)
            .background(colorResource(R.color.view_background_dark))
            .testTag("feedbackView"),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights 2f and 1f split the free width two to one between title and buttons. For
        // example, 300dp of free width gives the title 200dp and the buttons 100dp.
        Row(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(2f, true),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            H1Text(
                text = `$InternalALPlugin`.getStringCompose(
                    if (feedbackSelection == FeedbackSelection.UNSELECTED) {
                        R.string.program_guide_was_this_helpful
                    } else {
                        R.string.program_guide_thanks_for_feedback
                    }
                ),
                modifier = Modifier.padding(5.dp),
                color = colorResource(R.color.view_title_color)
            )
        }

        Row(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f, true),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Tracking runs before the early return, so a repeat tap on an already selected thumbs
            // up is still logged but dispatches nothing.
            IconButton(
                onClick = {
                    analytics?.trackThumbsUpRating()
                    if (feedbackSelection == FeedbackSelection.THUMBS_UP) return@IconButton

                    viewModel.dispatch(Action.SetFeedbackSelectionThumbsUp)
                },
                modifier = Modifier.testTag("feedbackView_thumbsUp_icon")

            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_feedback_thumbs_up),
                    contentDescription = `$InternalALPlugin`.getStringCompose(R.string.feedback_thumbs_up_button_ada),
                    modifier = Modifier.padding(5.dp),
                    tint = colorResource(id = if (feedbackSelection == FeedbackSelection.THUMBS_UP) R.color.feedback_icons_color_selected else R.color.feedback_icons_color)
                )
            }

            // The early return checks only THUMBS_DOWN, so switching from thumbs up to thumbs down
            // still dispatches.
            IconButton(
                onClick = {
                    analytics?.trackThumbsDownRating()
                    if (feedbackSelection == FeedbackSelection.THUMBS_DOWN) return@IconButton
                    viewModel.dispatch(Action.SetFeedbackSelectionThumbsDown)
                },
                modifier = Modifier.testTag("feedbackView_thumbsDown_icon")
            ) {
                // Unlike the thumbs-up icon, this one aligns by baseline and is padded only at the
                // top by 12dp, which moves it down relative to its neighbour.
                Icon(
                    painter = painterResource(R.drawable.ic_feedback_thumbs_down),
                    contentDescription = `$InternalALPlugin`.getStringCompose(R.string.feedback_thumbs_down_button_ada),
                    modifier = Modifier
                        .alignByBaseline()
                        .padding(top = 12.dp),
                    tint = colorResource(
                        id = if (feedbackSelection == FeedbackSelection.THUMBS_DOWN) {
                            R.color.feedback_icons_color_selected
                        } else {
                            R.color.feedback_icons_color
                        }
                    )
                )
            }
        }
    }
}
