package com.belvarex.onboarding.compose.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.belvarex.community.common.settings.editprofile.ui.model.MemberTagUiModel
import com.belvarex.foundation.getAppComponent
import com.belvarex.onboarding.compose.analytics.ProfileCreationTemplateAnalytics
import com.belvarex.onboarding.compose.data.ProfileAnswerAssociationAttribute
import com.belvarex.onboarding.compose.data.ProfileQuestion
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswerValidation
import com.belvarex.onboarding.compose.data.attributeToAnalyticsMap
import com.belvarex.onboarding.compose.ui.presentation.Action
import com.belvarex.onboarding.compose.ui.presentation.ProfileCreationScreenViewModel
import com.belvarex.onboarding.compose.ui.view.ProfileQuestionView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Composable that displays the content for a profile question.
 *
 * This component renders the question view with information action button and answer options,
 * and shows the info bottom sheet on request. It also displays optional alerts and loading indicators.
 *
 * @param paddingValues Padding values to be applied to the content.
 * @param profileQuestion The profile question to display.
 * @param confirmation Confirmation model for alert dialogs that require user confirmation.
 * @param context The Android context used to access application resources.
 * @param viewModel The view model that handles profile creation logic.
 * @param answerAssociationAttribute The attribute identifying which profile attribute this question maps to.
 * @param profileQuestionAnswerValidation Validation rules for the question's answer.
 * @param existingAnswerMap Map of previously provided answers, indexed by question ID.
 * @param dietaryTagOptions List of available dietary tags to display when applicable.
 * @param isLoading Flag indicating whether the screen is in a loading state.
 * @param coroutineScope The coroutine scope used for launching coroutines.
 * @param modalBottomSheetState State of the bottom sheet used to display question information.
 *
 * @see ProfileQuestionView
 * @see ProfileQuestionAlertDialog
 */
@ExperimentalMaterial3Api
@Composable
internal fun ProfileQuestionContent(
    paddingValues: PaddingValues,
    profileQuestion: ProfileQuestion?,
    confirmation: RequiresConfirmation,
    context: Context,
    viewModel: ProfileCreationScreenViewModel,
    answerAssociationAttribute: ProfileAnswerAssociationAttribute,
    profileQuestionAnswerValidation: ProfileQuestionAnswerValidation.FormatValidation,
    existingAnswerMap: Map<String, List<ProfileQuestionAnswer>>,
    dietaryTagOptions: List<MemberTagUiModel>,
    isLoading: Boolean,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: SheetState
) {

    // TopStart places the question view, while the loading indicator overrides this with its own
    // Center alignment.
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        // A null question renders an empty Box: no dialog, no question view and no loading
        // indicator, even when isLoading is true.
        profileQuestion?.let {
            // The dialog is composed before the question view, but whether it shows depends on
            // confirmation; it is given the same attribute used for tracking.
            ProfileQuestionAlertDialog(confirmation, it, context, viewModel, answerAssociationAttribute)

            // The tags profileQuestionViewTag and progressIndicator are test hooks; renaming them
            // breaks any test that finds nodes by these tags.
            ProfileQuestionView(
                modifier = Modifier
                    .testTag("profileQuestionViewTag")
                    .padding(paddingValues),
                onPlaceHolderTextClickedListener = {
                    val analytics = context.getAppComponent().analytics()
                    val impressionPlacement = attributeToAnalyticsMap[answerAssociationAttribute]
                        ?: "onboarding_profile_creation_screen"
                    ProfileCreationTemplateAnalytics.trackInfoAction(
                        analytics, impressionPlacement
                    )
                    coroutineScope.launch { showSheet(modalBottomSheetState) }
                },
                profileQuestion = it,
                formatValidationsResult = profileQuestionAnswerValidation,
                answers = existingAnswerMap[it.id] ?: emptyList(),
                dietaryTagsOptions = dietaryTagOptions,
                onAnswerSelected = { answer ->
                    if (it.id == "21111") {
                        // Same rule as AnswerSubmitAction: only question "21111" with a GLP1 key
                        // is tracked, and a non-single-choice or null answer is sent as an empty
                        // string. Both copies must change together to keep tracking consistent.
                        if (answer.answerKey == ProfileAnswerAssociationAttribute.GLP1) {
                            // Analytics is resolved on each submit from the context rather than
                            // captured once during composition.
                            val analytics = context.getAppComponent().analytics()
                            ProfileCreationTemplateAnalytics.trackTakingGlp1AnswerAction(
                                analytics, (answer as? ProfileQuestionAnswer.SingleChoiceAnswer)?.answer?.value ?: ""
                            )
                        }
                    }
                    viewModel.dispatch(Action.RunValidations(answer))
                }
            )

            // Shows a centered progress indicator while loading.
            if (isLoading) {
                // Drawn after the question view inside the Box, so it appears on top of the
                // content; it does not block input to the view underneath.
                CircularProgressIndicator(
                    modifier = Modifier
                        .testTag("progressIndicator")
                        .align(Alignment.Center)
                )
            }
        }
    }
}
