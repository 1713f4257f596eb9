/*
 * Shows the activity assessment one question at a time inside the profile-creation scaffold, and
 * turns view-model state flags into one-shot side effects. Each state property is collected on its
 * own, so a change recomposes only the readers of that value. User taps go back to the view model
 * as Actions. The error, navigate-back, all-answered and saved flags each start an effect that
 * dispatches a follow-up action and, for navigation, calls a callback. The view model is resolved
 * from the hosting Activity, with its arguments read from the intent extras.
 */
package com.belvarex.activityassessment.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.extractActivityFromContext
import com.belvarex.activityassessment.presentation.Action
import com.belvarex.activityassessment.presentation.ActivityAssessmentViewModel
import com.belvarex.activityassessment.presentation.State
import com.belvarex.onboarding.R
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswerValidation
import com.belvarex.onboarding.compose.ui.component.stringResourceFromName
import com.belvarex.onboarding.compose.ui.screen.ProfileCreationScreenScaffold
import com.belvarex.onboarding.compose.ui.view.ProfileQuestionView

/**
 * The root composable for the activity assessment question screen.
 *
 * @param viewModel The view model for the activity assessment question screen.
 * @param onTargetCalculated The callback to be invoked when the target for the activity
 * assessment questionnaire has been calculated.
 * @param onBackToIntro The callback to exit the flow.
 */
@Composable
internal fun ActivityAssessmentQuestionScreen(
    viewModel: ActivityAssessmentViewModel = rememberActivityAssessmentViewModel(),
    errorMessage: String = stringResource(R.string.profile_creation_error_message),
    onTargetCalculated: () -> Unit,
    onBackToIntro: () -> Unit
) {
    // Remembered so the same host outlives recomposition; the error effect posts to it and the
    // scaffold displays it.
    val snackbarHostState = remember { SnackbarHostState() }

    // Collect state subscribes to State changes
    val currentQuestion = viewModel.collectAsState(State::currentQuestion).value
    val error = viewModel.collectAsState(State::error).value
    val answers = viewModel.collectAsState(State::answers).value
    val loaded = viewModel.collectAsState(State::loaded).value
    val isLoading = viewModel.collectAsState(State::loading).value
    val answerSelected = viewModel.collectAsState(State::answerSelected).value
    val allQuestionsAnswered = viewModel.collectAsState(State::allQuestionsAnswered).value
    val navigateBackAndExitFlow = viewModel.collectAsState(State::navigateBackAndExitFlow).value
    val ctaTextButton = viewModel.collectAsState(State::ctaTextButton).value
    val isActivitySettingSaved = viewModel.collectAsState(State::activitySettingSaved).value
    val dataQuestions = viewModel.collectAsState(State::profileQuestionData).value

    // Keyed on a constant, so it runs only when the screen first enters composition; the loaded
    // check avoids a second Load when the Activity-scoped view model already holds data.
    LaunchedEffect(true) {
        if (!loaded) {
            viewModel.dispatch(Action.Load)
        }
    }

    // Keyed on error, so this restarts whenever the flag flips, and a pending snackbar is
    // cancelled when it turns false; the error is reset only when the result is Dismissed.
    LaunchedEffect(error) {
        if (error) {
            val result = snackbarHostState.showSnackbar(
                errorMessage,
                duration = SnackbarDuration.Long
            )
            if (result == SnackbarResult.Dismissed) {
                viewModel.dispatch(Action.ResetErrorState)
            }
        }
    }

    // The effect starts when the flag becomes true and stays in composition while it is true;
    // resetting before calling onBackToIntro clears the flag so the navigation does not fire
    // again.
    if (navigateBackAndExitFlow) {
        LaunchedEffect(true) {
            viewModel.dispatch(Action.ResetNavigateBackState)
            onBackToIntro()
        }
    }

    // No reset is dispatched here, so SaveAnswers is sent once per time the flag turns true, with
    // the answers and question data captured when the effect launched.
    if (allQuestionsAnswered) {
        LaunchedEffect(true) {
            viewModel.dispatch(Action.SaveAnswers(answers, dataQuestions))
        }
    }

    // Same pattern as navigate-back: the saved flag is cleared first, so onTargetCalculated runs
    // once per save.
    if (isActivitySettingSaved) {
        LaunchedEffect(true) {
            viewModel.dispatch(Action.ResetActivitySettingSaved)
            onTargetCalculated()
        }
    }


    // The CTA label is looked up by resource name from state; back and CTA taps only dispatch
    // actions, leaving question movement to the view model.
    ProfileCreationScreenScaffold(
        stringResourceFromName(ctaTextButton),
        answerSelected,
        snackbarHostState,
        onBackButtonClicked = { viewModel.dispatch(Action.PreviousQuestion) },
        onCtaClicked = { viewModel.dispatch(Action.NextQuestion) }
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // It is the scaffold's content padding; answers are looked up by question id, and
            // orEmpty gives an empty answer set for a question with none recorded.
            currentQuestion?.let { question ->
                ProfileQuestionView(
                    modifier = Modifier
                        .testTag("activityAssessmentQuestionViewTag")
                        .padding(it),
                    profileQuestion = question,
                    formatValidationsResult = ProfileQuestionAnswerValidation.FormatValidation.NEEDS_VALIDATION,
                    answers = answers[question.id].orEmpty(),
                    onAnswerSelected = { answer -> viewModel.dispatch(Action.SelectAnswer(answer)) })
            }

            // Drawn after the question inside the same Box, so the spinner sits centered on top of
            // it while loading.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .testTag("activityAssessmentProgressTag")
                        .align(Alignment.Center)
                )
            }
        }
    }
}

/**
 * Creates an instance of ActivityAssessmentViewModel tied to the current Activity.
 */
@OptIn(InternalMavericksApi::class)
@Composable
private fun rememberActivityAssessmentViewModel(): ActivityAssessmentViewModel {
    val localCtx = LocalContext.current
    // The resolved Activity is used as the lifecycle owner and supplies the saved state registry.
    val composableLifecycleOwner = extractActivityFromContext(localCtx)
        ?: throw IllegalStateException("LocalContext is not a ComponentActivity!")
    val activity = extractActivityFromContext(localCtx)
        ?: throw IllegalStateException("Composable is not hosted in a ComponentActivity!")
    val savedStateRegistry = composableLifecycleOwner.savedStateRegistry
    LocalView.current
    // Rebuilt only when the Activity or registry changes; the arguments come from the intent
    // extras under intentExtraKey and are null when the intent has no extras.
    val viewModelContext =
        remember(composableLifecycleOwner, activity, composableLifecycleOwner, savedStateRegistry) {
            ActivityViewModelContext(
                activity,
                activity.intent.extras?.get(intentExtraKey),
                composableLifecycleOwner,
                savedStateRegistry
            )
        }
    // The fixed class-name key means lookups in the same Activity context get one shared view
    // model, so state survives recomposition and re-entry.
    return remember(ActivityAssessmentViewModel::class, viewModelContext) {
        MavericksViewModelProvider.get(
            viewModelClass = ActivityAssessmentViewModel::class.java,
            stateClass = State::class.java,
            viewModelContext = viewModelContext,
            key = ActivityAssessmentViewModel::class.java.name,
        )
    }
}

/**
 * Intent extra key holding the Mavericks arguments.
 */
private const val intentExtraKey = "mavericks:arg"
