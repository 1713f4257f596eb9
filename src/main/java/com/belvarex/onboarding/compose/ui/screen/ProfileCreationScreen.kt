/*
 * Runs the profile-creation onboarding flow in Compose: the screen reads single fields of the view
 * model's State, sends actions to it, and draws a scaffold holding the current question and an
 * optional info bottom sheet. Data moves one way. The view model owns the answers, the current
 * question, validation and the flow flags. The screen watches those fields and uses effects to
 * load once, clean up after each question change, show errors, store the profile, and route away
 * on completion or exit. Both the primary CTA and the confirmation dialog move forward through
 * nextCtaClick, which dispatches NextQuestion and then logs a "next" analytics event.
 */
package com.belvarex.onboarding.compose.ui.screen

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.AlertDialog
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.designsystem.typography.WWText
import com.belvarex.designsystem.typography.legacy.BodyText1
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.BodyText4
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.onboarding.R
import com.belvarex.onboarding.common.OnboardingFeature
import com.belvarex.onboarding.compose.analytics.ProfileCreationTemplateAnalytics
import com.belvarex.onboarding.compose.data.ProfileAnswerAssociationAttribute
import com.belvarex.onboarding.compose.data.ProfileQuestion
import com.belvarex.onboarding.compose.data.attributeToAnalyticsMap
import com.belvarex.onboarding.compose.data.attributeToInfoAnalyticsMap
import com.belvarex.onboarding.compose.ui.component.stringResourceFromName
import com.belvarex.onboarding.compose.ui.presentation.Action
import com.belvarex.onboarding.compose.ui.presentation.DateSelectorViewModel
import com.belvarex.onboarding.compose.ui.presentation.DateState
import com.belvarex.onboarding.compose.ui.presentation.ProfileCreationScreenViewModel
import com.belvarex.onboarding.compose.ui.presentation.State
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetConfig
import com.belvarex.sheets.BottomSheetFooterModel
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.coroutines.launch

/**
 * The view model and context default to the composition's own. errorMessage is resolved where the
 * function is called. If onExitFlow is null, the exit-flow state has no visible effect.
 */
@Composable
fun ProfileCreationScreen(
    modifier: Modifier = Modifier,
    viewModel: ProfileCreationScreenViewModel = mavericksViewModel(),
    context: Context = LocalContext.current,
    errorMessage: String = stringResource(R.string.profile_creation_error_message),
    onExitFlow: (() -> Unit)? = null,
) {
    // This second view model is read only for isAgeAppliedMenopause. That value becomes the
    // skip-confirmation flag when the primary CTA is tapped.
    val dateSelectorViewModel: DateSelectorViewModel = mavericksViewModel()
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts Hidden, and skipHiddenState is false, so hide() can return it to Hidden.
    // Sheet content is composed only while isVisible is true, so something outside this block must
    // show it. ProfileQuestionContent receives this state for that purpose.
    val sheetState: SheetState =
        rememberStandardBottomSheetState(
            initialValue = SheetValue.Hidden,
            skipHiddenState = false,
        )

    val snackbarHostState = remember { SnackbarHostState() }
    // This is a destructured state holder. It stays false until the answerAttribute effect below
    // has run once.
    val (isSecondaryCtaVisible, setSecondaryCtaVisible) = remember { mutableStateOf(false) }

    // This is null when there is no dispatcher owner in the composition, and the top-bar back
    // button then does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Each collectAsState call selects one property of State, and .value reads its current
    // snapshot for this composition.
    val navigateBackAndExitFlow = viewModel.collectAsState(State::navigateBackAndExitFlow).value
    val allQuestionsAnswered = viewModel.collectAsState(State::allQuestionsAnswered).value
    val profileCreationComplete = viewModel.collectAsState(State::profileCreationComplete).value
    val currentQuestion = viewModel.collectAsState(State::currentQuestion).value
    val currentQuestionNumber = viewModel.collectAsState(State::currentQuestionNumber).value
    val error = viewModel.collectAsState(State::error).value
    val validationSuccessful = viewModel.collectAsState(State::validationSuccessful).value
    val formatValidationsResult = viewModel.collectAsState(State::formatValidationsResult).value
    val confirmationStatus = viewModel.collectAsState(State::requiresConfirmationResult).value
    val answers = viewModel.collectAsState(State::answers).value
    val isLoading = viewModel.collectAsState(State::loading).value
    val loaded = viewModel.collectAsState(State::loaded).value
    val answerAttribute = viewModel.collectAsState(State::answerAssociationAttribute).value
    val ctaTextId = viewModel.collectAsState(State::ctaTextId).value
    val dietaryTagsOptions = viewModel.collectAsState(State::dietaryTagsOptions).value
    val isAgeAppliedMenopause = dateSelectorViewModel.collectAsState(DateState::isAgeAppliedMenopause).value

    // This runs on first composition and again each time currentQuestionNumber changes, so cleanup
    // follows every move forward or back.
    LaunchedEffect(key1 = currentQuestionNumber) {
        viewModel.dispatch(Action.AfterQuestionChangeCleanup)
    }

    // The constant key makes this run once each time the screen enters composition. The loaded
    // check skips the load when the view model already holds loaded data, for example when the
    // screen is composed again with the same view model. Load is dispatched before
    // SaveMemberInIdentity.
    LaunchedEffect(key1 = true) {
        if (!loaded) {
            viewModel.dispatch(Action.Load(context))
            viewModel.dispatch(Action.SaveMemberInIdentity)

            // todo: Do we still need this call?
            if (!OnboardingFeature.PROFILE_COMPLETION_2024.isEnabled()) {
                viewModel.dispatch(Action.LoadDietaryTags)
            }
        }
    }

    // The effect restarts whenever error changes. showSnackbar suspends until the snackbar goes
    // away, and this snackbar has no action label. Dispatching ResetErrorState on Dismissed sets
    // error back to false, so a later error can turn it true again and restart this effect.
    LaunchedEffect(key1 = error) {
        if (error) {
            val result =
                snackbarHostState.showSnackbar(
                    message = errorMessage,
                    duration = SnackbarDuration.Long,
                )
            when (result) {
                SnackbarResult.Dismissed -> viewModel.dispatch(Action.ResetErrorState)
                else -> {}
            }
        }
    }

    // The secondary CTA shows only for the MEMBER_WHY attribute. Every other value, null included,
    // hides it.
    LaunchedEffect(answerAttribute) {
        setSecondaryCtaVisible(
            when (answerAttribute) {
                ProfileAnswerAssociationAttribute.MEMBER_WHY -> true
                else -> false
            },
        )
    }

    // Because this LaunchedEffect sits inside the if, it runs once each time the flag turns true.
    // If the flag turns false, the effect leaves composition; if it turns true again, the effect
    // runs again.
    if (profileCreationComplete) {
        LaunchedEffect(true) {
            LoginPlugin.Route.route(context)
        }
    }

    // StoreProfileInfo is dispatched once each time allQuestionsAnswered turns true, not on every
    // recomposition.
    if (allQuestionsAnswered) {
        LaunchedEffect(true) {
            viewModel.dispatch(Action.StoreProfileInfo)
        }
    }

    if (navigateBackAndExitFlow) {
        LaunchedEffect(true) {
            onExitFlow?.invoke()
        }
    }

    // System back steps to the previous question instead of leaving the screen. The top-bar back
    // button calls onBackPressed on the same dispatcher this handler registers with, so it reaches
    // this handler as well.
    BackHandler { viewModel.dispatch(Action.PreviousQuestion) }

    // The screen name is chosen in three steps: first the map lookup, then a fixed name for GLP1
    // whatever the map holds, then the default when the result is still null. For example, an
    // attribute that is absent from the map and is not GLP1 ends up as
    // onboarding_profile_creation_screen.
    var curScreen = attributeToAnalyticsMap[answerAttribute]

    if (answerAttribute == ProfileAnswerAssociationAttribute.GLP1) {
        curScreen = "onboarding_taking_glp1"
    }

    if (curScreen == null) {
        curScreen = "onboarding_profile_creation_screen" // if missing, use the default screen name
    }

    // The sheet model is built only while the sheet is visible. Both dismissing the sheet and
    // tapping its "got it" button hide it through the remembered coroutine scope, because hide()
    // suspends.
    if (sheetState.isVisible) {
        val model =
            BottomSheetModel(
                type = BottomSheetType.WRAP_CONTENT,
                config = BottomSheetConfig(),
                onBottomSheetDismissed = {
                    coroutineScope.launch { sheetState.hide() }
                },
                footerModel =
                    BottomSheetFooterModel(
                        primaryButtonLabel = stringResource(R.string.profile_creation_got_it),
                        primaryButtonCallback = {
                            val infoScreen = attributeToInfoAnalyticsMap[answerAttribute] ?: "onboarding_profile_creation_screen"
                            ProfileCreationTemplateAnalytics.trackGotItAction(context.getAppComponent().analytics(), infoScreen)
                            coroutineScope.launch { sheetState.hide() }
                        },
                    ),
            )

        BottomSheet(
            bottomSheetModel = model,
            bottomSheetState = sheetState,
        ) {
            // Nothing is shown inside the sheet while no question is loaded. The header and body
            // text are looked up by resource name from the question.
            currentQuestion?.let {
                Spacer(modifier = Modifier.height(Spacing32.dimen))
                Column(
                    modifier = Modifier.padding(horizontal = Spacing16.dimen),
                    verticalArrangement = Arrangement.spacedBy(Spacing8.dimen),
                    horizontalAlignment = Alignment.Start,
                ) {
                    WWText(
                        text = stringResourceFromName(name = it.infoHeaderText),
                        modifier = Modifier.padding(horizontal = Spacing16.dimen),
                        style = WWTextStyle.title,
                        color = WWTheme.systemTokens.textBlueCornInverse,
                    )
                    WWText(
                        text = stringResourceFromName(name = it.infoBodyText),
                        modifier = Modifier.padding(horizontal = Spacing16.dimen),
                    )
                }

                Spacer(modifier = Modifier.height(Spacing16.dimen))
            }
        }
    }

    // The whole scaffold is wrapped in a screen-analytics scope named by curScreen. The CTA is
    // active only when validation has succeeded and no load is running.
    context.getAppComponent().analytics().screen(ScreenName(curScreen)) {
        ProfileCreationScreenScaffold(
            ctaText = stringResource(ctaTextId),
            isCtaActive = validationSuccessful && !isLoading,
            showSecondaryCta = isSecondaryCtaVisible,
            snackbarHostState = snackbarHostState,
            onCtaClicked = { nextCtaClick(context, viewModel, isAgeAppliedMenopause, answerAttribute) },
            onBackButtonClicked = { onBackPressedDispatcher?.onBackPressed() },
            profileQuestion = currentQuestion,
        ) {
            // The content gets the sheet state and coroutine scope so it can open the info sheet
            // above. It also gets the view model so it can dispatch answer actions.
            ProfileQuestionContent(
                paddingValues = it,
                profileQuestion = currentQuestion,
                confirmation = confirmationStatus,
                context = context,
                viewModel = viewModel,
                answerAssociationAttribute = answerAttribute,
                profileQuestionAnswerValidation = formatValidationsResult,
                existingAnswerMap = answers,
                dietaryTagOptions = dietaryTagsOptions,
                isLoading = isLoading,
                coroutineScope = coroutineScope,
                modalBottomSheetState = sheetState,
            )
        }
    }
}

/**
 * Shows the confirmation dialog only when the status is UNCONFIRMED; every other status draws
 * nothing. Dismissing the dialog snoozes it, and UNCONFIRMED_SNOOZED no longer matches the check,
 * so the dialog disappears.
 */
@Composable
fun ProfileQuestionAlertDialog(
    requireConfirmation: RequiresConfirmation = RequiresConfirmation.NONE,
    question: ProfileQuestion,
    context: Context,
    viewModel: ProfileCreationScreenViewModel,
    answerAttribute: ProfileAnswerAssociationAttribute,
) {
    if (requireConfirmation == RequiresConfirmation.UNCONFIRMED) {
        AlertDialog(
            onDismissRequest = {
                viewModel.dispatch(Action.SetConfirmation(RequiresConfirmation.UNCONFIRMED_SNOOZED))
            },
            modifier =
                Modifier
                    .wrapContentHeight()
                    .width(280.dp)
                    .semantics(mergeDescendants = true) {
                        // isTraversalGroup and paneTitle are set only on API 33 and above. On
                        // older versions the dialog keeps only the merged semantics and the test
                        // tag.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                            isTraversalGroup = true
                            paneTitle = "Alert Dialog"
                        }
                    }.testTag("profileQuestionAlertDialogTag"),
            title = {
                BodyText4(
                    text = stringResourceFromName(name = question.confirmationTitleText),
                    fontWeight = FontWeight.Bold,
                )
            },
            text = {
                BodyText2(text = stringResourceFromName(name = question.confirmationSubtitleText))
            },
            buttons = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End,
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                ) {
                    BodyText1(
                        text = stringResourceFromName(name = question.confirmationAcceptButtonText),
                        fontWeight = FontWeight.Bold,
                        color = colorResource(id = R.color.profile_creation_confirmation_text),
                        modifier =
                            Modifier.clickable {
                                // Accepting calls nextCtaClick with skip set to true, so
                                // NextQuestion moves forward without asking for confirmation
                                // again.
                                nextCtaClick(context, viewModel, true, answerAttribute)
                            },
                    )
                    BodyText1(
                        text = stringResourceFromName(name = question.confirmationCancelButtonText),
                        fontWeight = FontWeight.Bold,
                        color = colorResource(id = R.color.profile_creation_confirmation_text),
                        modifier =
                            Modifier
                                .padding(top = 24.dp)
                                .clickable {
                                    // Hide the dialog by snoozing it
                                    viewModel.dispatch(Action.SetConfirmation(RequiresConfirmation.UNCONFIRMED_SNOOZED))
                                    // Now, "next" them again, this time with confirmation snoozed so they proceed
                                    nextCtaClick(context, viewModel, false, answerAttribute)
                                },
                    )
                }
            },
        )
    }
}

/**
 * Dispatches NextQuestion first, then logs the "next" event. The event name comes only from
 * attributeToAnalyticsMap, or the default when the map has no entry. Unlike the screen name above,
 * GLP1 gets no override here. When skipConfirmationIfApplicable is left at false, the view model
 * is asked to keep any confirmation step.
 */
fun nextCtaClick(
    context: Context,
    viewModel: ProfileCreationScreenViewModel,
    skipConfirmationIfApplicable: Boolean = false,
    answerAttribute: ProfileAnswerAssociationAttribute,
) {
    viewModel.dispatch(Action.NextQuestion(skipConfirmationIfApplicable))
    var curScreen = attributeToAnalyticsMap[answerAttribute]
    if (curScreen == null) {
        curScreen = "onboarding_profile_creation_screen" // if missing, use the default screen name
    }
    ProfileCreationTemplateAnalytics.trackNextAction(
        context.getAppComponent().analytics(),
        curScreen,
    )
}
