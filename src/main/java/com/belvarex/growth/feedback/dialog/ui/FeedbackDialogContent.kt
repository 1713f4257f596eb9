/*
 * Renders the feedback dialog's Compose UI from the Mavericks state of the fragment's view model
 * and turns each user tap into a dispatched Action. Two state flags drive it:
 * negativeFeedbackSubmitted swaps the rating prompt for a confirmation dialog, and changeOfHeart
 * separately shows a bottom sheet for written feedback, so the sheet can appear over either one.
 * The sheet's text field copies its contents into a local feedbackText string. That string decides
 * whether the submit button is enabled and is the text that gets submitted.
 */
package com.belvarex.growth.feedback.dialog.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.analyticsScreen
import com.belvarex.designsystem.dialogs.Dialog
import com.belvarex.designsystem.inputs.text.MaxLengthType
import com.belvarex.designsystem.inputs.text.MultilineTextField
import com.belvarex.designsystem.typography.WWText
import com.belvarex.growth.R
import com.belvarex.growth.feedback.dialog.ui.components.FeedbackDialogScreen
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetConfig
import com.belvarex.sheets.BottomSheetDataType
import com.belvarex.sheets.BottomSheetFooterModel
import com.belvarex.sheets.BottomSheetHeaderModel
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.coroutines.flow.collectLatest

/**
 * Holds only the fragment reference, so every state read and dispatch goes through
 * fragment.viewModel when composition or a click happens, not through a cached copy.
 */
internal class FeedbackDialogContent(
    private val fragment: FeedbackDialogFragment
) {
    @Composable
    fun Content() {
        WWTheme {
            // Recomposes whenever changeOfHeart changes, and true opens the written-feedback
            // bottom sheet further down.
            val showNegativeFeedbackDialog by fragment.viewModel.collectAsState(
                State::changeOfHeart
            )
            val negativeFeedbackSubmitted by fragment.viewModel.collectAsState(
                State::negativeFeedbackSubmitted
            )

            // Declared outside the bottom sheet, so typed text outlives the sheet leaving
            // composition and a reopened sheet seeds its field from it. It starts empty, which
            // keeps submit disabled.
            var feedbackText by remember { mutableStateOf("") }

            // The else branch tests the negation of the same flag, so only one of the rating
            // prompt and the confirmation dialog is shown at a time.
            if (!negativeFeedbackSubmitted) {
                FeedbackDialogScreen(
                    onRateAppYesClick = { fragment.viewModel.dispatch(Action.PositiveButtonClick) },
                    onRateAppNoClick = { fragment.viewModel.dispatch(Action.NegativeButtonClick) },
                    onRateAppLaterClick = { fragment.viewModel.dispatch(Action.NeutralButtonClick) }
                )
            } else if (negativeFeedbackSubmitted) {
                // Dismissing and pressing OK dispatch the same confirmation action, so the view
                // model sees no difference between the two paths.
                Dialog(
                    onDismissRequest = {
                        fragment.viewModel.dispatch(Action.NegativeFeedbackConfirmationClick)
                    },
                    titleText = stringResource(id = R.string.feedback_negative_submitted_title),
                    bodyText = stringResource(
                        id = R.string.feedback_negative_submitted_subtitle
                    ),
                    primaryButtonText = stringResource(id = R.string.ok),
                    primaryButtonOnClick = {
                        fragment.viewModel.dispatch(Action.NegativeFeedbackConfirmationClick)
                    }
                )
            }

            if (showNegativeFeedbackDialog) {
                // Submit reads feedbackText once at click time. It logs that string as the content
                // param of a negative_feedback analytics event and only then dispatches
                // NegativeFeedbackSubmitted with the same string. enabled follows
                // feedbackText.isNotEmpty(): for example, "" gives a disabled button and "slow" an
                // enabled one.
                BottomSheet(
                    bottomSheetModel = BottomSheetModel(
                        type = BottomSheetType.WRAP_CONTENT,
                        dataType = BottomSheetDataType.Action,
                        config = BottomSheetConfig(
                            hasHeader = true
                        ),
                        headerModel = BottomSheetHeaderModel(
                            label = stringResource(id = R.string.feedback_negative_title)
                        ),
                        footerModel = BottomSheetFooterModel(
                            primaryButtonLabel = stringResource(id = R.string.feedback_negative_submit),
                            primaryButtonCallback = {
                                val feedbackSubmitted = feedbackText
                                fragment.analyticsScreen.track(
                                    event = AnalyticsEvent.Action(
                                        name = "negative_feedback",
                                        params = mapOf("content" to feedbackSubmitted)
                                    )
                                )
                                fragment.viewModel.dispatch(
                                    Action.NegativeFeedbackSubmitted(feedbackSubmitted)
                                )
                            },
                            enabled = feedbackText.isNotEmpty()
                        ),
                        onBottomSheetDismissed = {
                            fragment.viewModel.dispatch(Action.NegativeFeedbackDismissed)
                        }
                    )
                ) {
                    Column(
                        modifier = Modifier.padding(horizontal = Spacing16.dimen),
                        verticalArrangement = Arrangement.spacedBy(Spacing16.dimen),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The initial value is read only when this state is first remembered, and
                        // later changes to feedbackText are never pushed back into the field, so
                        // data flows one way, from the field to the string.
                        val state = rememberTextFieldState(feedbackText)

                        // Mirrors the text field contents into feedbackText for the footer button
                        LaunchedEffect(Unit) {
                            // Keyed on Unit, the collector starts once each time the sheet enters
                            // composition and is cancelled when it leaves. Each new text value is
                            // turned into a String: for example, typing "ab" yields "a" and then
                            // "ab".
                            snapshotFlow { state.text }.collectLatest {
                                feedbackText = it.toString()
                            }
                        }

                        WWText(
                            text = stringResource(id = R.string.feedback_negative_subtitle),
                            style = WWTextStyle.headerSmall
                        )

                        // Passes a 500-character limit and a blank label to the design-system
                        // field, which edits state directly; the effect above copies those edits
                        // out.
                        MultilineTextField(
                            label = "",
                            placeholder = stringResource(id = R.string.feedback_negative_hint),
                            state = state,
                            maxLengthType = MaxLengthType.Characters(500)
                        )
                    }
                }
            }
        }
    }
}
