/*
 * Lets a user paste a recipe web address, checks it through the view model, asks for a points
 * estimate, and keeps polling while the server reports that the estimate is still in progress.
 * Three effects in RecipeAddFromWeb react to view model flows in a chain. A URL change triggers
 * validation, a valid result triggers the estimate request, and each estimate response leads to
 * another poll, navigation to review, or the error state. The local isLoading and isError flags
 * choose whether the loading view, the error empty state or the input form is shown.
 * RecipeAddFromWebInternal owns the text field state and reports each edit up through
 * onTextChanged, so the parent's textFieldLabel always holds the typed text that the import button
 * validates.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.emptystates.EmptyStateFullPage
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.illustrations.Illustrations
import com.belvarex.designsystem.inputs.text.TextField
import com.belvarex.designsystem.inputs.text.TextFieldType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.functional.isNotNull
import com.belvarex.pointsestimation.recipe.R
import com.belvarex.pointsestimation.recipe.analytics.RecipePointsEstimationAnalytics
import com.belvarex.pointsestimation.recipe.ui.PollingState
import com.belvarex.pointsestimation.recipe.ui.RecipePointsEstimatorViewModel
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

/**
 * Screen entry point. When autoImportDisabled is true, a URL supplied by the view model is only
 * shown in the field and waits for the user to tap import. Every onNavigate call here passes null
 * as the second argument.
 */
@Composable
fun RecipeAddFromWeb(
    viewModel: RecipePointsEstimatorViewModel,
    autoImportDisabled: Boolean,
    onNavigate: (destination: RecipePointsEstimatorNavDestination, existingModalBottomSheetNavigationDestination: RecipePointsEstimatorNavDestination?) -> Unit = { _, _ -> },
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Read during composition because stringResource is composable and cannot be called later
    // inside the click lambda that uses it.
    val createRecipeDeepLink = stringResource(R.string.deeplink_create_recipe)
    val analytics: Analytics = LocalContext.current.appComponent.analytics()
    val estimatedRecipePointResponse = viewModel.recipeEstimationResponse.collectAsState()
    val initialRecipeUrl = viewModel.recipeUrl.collectAsState()
    val isUrlValid = viewModel.isValidUrl.collectAsState()
    val pollingState: State<PollingState> = viewModel.pollingState.collectAsState()
    // isLoading and isError use plain remember rather than a saveable state, so they live only as
    // long as this composition.
    var isLoading by remember { mutableStateOf(false) }
    var isError by remember { mutableStateOf(false) }
    // Seeds the field from the view model's URL, falling back to an empty string when that URL is
    // null.
    var textFieldLabel by remember { mutableStateOf(initialRecipeUrl.value ?: "") }
    // Starts true only when there is text and validity is explicitly false. A null validity means
    // the URL has not been checked yet, so a pre-filled URL with null validity starts without the
    // message.
    var showInvalidUrlMsg by remember {
        mutableStateOf(
            textFieldLabel.isNotEmpty() && isUrlValid.value == false,
        )
    }
    val screenData = LocalAnalyticsScreenData.current

    // Runs again whenever the response key changes, and decides whether to keep polling, finish,
    // or fail.
    LaunchedEffect(estimatedRecipePointResponse.value) {
        estimatedRecipePointResponse.value?.let { recipeResponse ->
            if (recipeResponse.isPollingResponse) {
                isLoading = true
                // Carries the elapsed time forward from the current polling state, while the
                // timeout and interval come from the response and default to 0 when missing. For
                // example, an elapsed time of 10, a timeoutThreshold of 60 and a pollInterval of 5
                // become PollingState(url, 10, 60, 5).
                if (!pollingState.value.isTimeoutExceeded) {
                    // If the elapsed time since the first api call
                    // Hit has not exceeded the timeout threshold
                    // Then we can continue to poll again
                    viewModel.pollForRecipeEstimation(
                        PollingState(
                            url = recipeResponse.rawUrl,
                            elapsedTimeSeconds = pollingState.value.elapsedTimeSeconds,
                            timeoutSeconds = recipeResponse.timeoutThreshold ?: 0,
                            pollingIntervalSeconds = recipeResponse.pollInterval ?: 0,
                        ),
                    )
                } else {
                    // The check on isLoggable keeps the message string from being built when debug
                    // logging is off.
                    val tree = Timber.tagged("RecipeAddFromWeb")
                    if (tree.isLoggable(Log.DEBUG, null)) {
                        tree.rawLog(
                            Log.DEBUG,
                            null,
                            null,
                            "Polling timed out for URL: ${pollingState.value.url} after ${pollingState.value.elapsedTimeSeconds}, threshold: ${pollingState.value.timeoutSeconds}",
                        )
                    }
                    // On timeout the spinner is replaced by the error state, and the view model's
                    // polling state is cleared.
                    isLoading = false
                    isError = true
                    viewModel.resetPollingState()
                }
            } else {
                // A response that is not a polling response is final. A valid one leads to review
                // with its id, and any other one shows the error state.
                if (recipeResponse.isRecipeResponseValid) {
                    isLoading = false
                    RecipePointsEstimationAnalytics.trackEvent(
                        analytics = analytics,
                        screenData = screenData,
                        action = RecipePointsEstimationAnalytics.Action.IMPORT_RECIPE_SUCCESS,
                        additionalData = mapOf("source" to viewModel.recipeSource()),
                    )
                    onNavigate(
                        RecipePointsEstimatorNavDestination.RecipeReview(
                            recipeId = recipeResponse.id,
                        ),
                        null,
                    )
                    // Clears the polling state after navigating, so it does not carry over into a
                    // later import.
                    viewModel.resetPollingState()
                } else {
                    isLoading = false
                    isError = true
                    viewModel.resetPollingState()
                }
            }
        }
    }
    // Copies each new non-null URL from the view model into the field, and starts validation only
    // when auto import is allowed.
    LaunchedEffect(initialRecipeUrl.value) {
        if (initialRecipeUrl.value != null) {
            textFieldLabel = initialRecipeUrl.value!!
            if (!autoImportDisabled) {
                viewModel.validateUrl(initialRecipeUrl.value)
            }
        }
    }

    // Keyed on both validity and URL. A null validity means no check has finished yet, so nothing
    // happens. When the URL is valid, the estimate is requested for the view model's recipeUrl,
    // not the local text, so nothing is requested while that flow is null.
    LaunchedEffect(isUrlValid.value, initialRecipeUrl.value) {
        if (isUrlValid.value.isNotNull()) {
            // if the url is valid, we can start polling
            if (isUrlValid.value as Boolean) {
                initialRecipeUrl.value?.let { url ->
                    isLoading = true
                    viewModel.getRecipeEstimation(url)
                }
            } else {
                // Shows the invalid message. Any later edit clears it through onTextChanged.
                showInvalidUrlMsg = true
            }
        }
    }

    Column(
        modifier =
        Modifier
            .fillMaxSize()
            .padding(Spacing16.dimen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            IconButton(
                onClick = {
                    RecipePointsEstimationAnalytics.trackEvent(
                        analytics = analytics,
                        screenData = screenData,
                        action = RecipePointsEstimationAnalytics.Action.CLOSE,
                    )
                    onNavigate(
                        RecipePointsEstimatorNavDestination.Dismiss,
                        null,
                    )
                },
                icon = WWIcon.Tintable.close,
                type = IconButtonType.SECONDARY_OUTLINED,
                contentDescription = stringResource(R.string.accessibility_close),
            )
            WWText(
                text = stringResource(R.string.add_recipe_from_web),
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = Spacing4.dimen),
                color = WWTheme.systemTokens.textDarkInverse,
                style = WWTextStyle.headerSmall,
                textAlign = TextAlign.Center,
            )
        }
        // The checks run in order, so loading takes priority over error. If both flags were true,
        // the spinner would show.
        if (isLoading) {
            RecipeLoadingView()
        } else if (isError) {
            // The failure event is sent once when this branch enters composition, not on each
            // recomposition while the error is shown.
            LaunchedEffect(Unit) {
                RecipePointsEstimationAnalytics.trackEvent(
                    analytics = analytics,
                    screenData = screenData,
                    action = RecipePointsEstimationAnalytics.Action.IMPORT_RECIPE_FAILURE,
                    additionalData = mapOf("source" to viewModel.recipeSource()),
                )
            }
            // The error page offers manual entry, which opens the create-recipe deep link as an
            // ACTION_VIEW intent.
            EmptyStateFullPage(
                headerText = stringResource(R.string.recipe_estimation_unavailable_error_screen_header),
                descriptionText = stringResource(R.string.recipe_estimation_unavailable_error_screen_description),
                modifier =
                Modifier
                    .fillMaxSize()
                    .padding(top = Spacing24.dimen),
                illustration = Illustrations.searchError,
                ctaButtonText = stringResource(R.string.enter_recipe_manually_cta),
                ctaButtonOnClick = {
                    RecipePointsEstimationAnalytics.trackEvent(
                        analytics = analytics,
                        screenData = screenData,
                        action = RecipePointsEstimationAnalytics.Action.IMPORT_RECIPE_MANUAL_ENTRY,
                        additionalData = mapOf("source" to viewModel.recipeSource()),
                    )
                    coroutineScope.launch {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(createRecipeDeepLink)))
                    }
                },
            )
        } else {
            // The input form. Each edit clears the invalid message and updates textFieldLabel, and
            // the import button validates that current text.
            RecipeAddFromWebInternal(
                textFieldLabel = textFieldLabel,
                showInvalidUrlMsg = showInvalidUrlMsg,
                onDismiss = {
                    onNavigate(
                        RecipePointsEstimatorNavDestination.Dismiss,
                        null,
                    )
                },
                ctaButtonOnClick = {
                    RecipePointsEstimationAnalytics.trackEvent(
                        analytics = analytics,
                        screenData = screenData,
                        action = RecipePointsEstimationAnalytics.Action.IMPORT_RECIPE,
                        additionalData = mapOf("source" to viewModel.recipeSource()),
                    )
                    viewModel.validateUrl(textFieldLabel)
                },
                onTextChanged = { updatedTextFieldValue ->
                    showInvalidUrlMsg = false
                    textFieldLabel = updatedTextFieldValue
                },
            )
        }
    }
}

/**
 * Stateless toward the parent apart from the text field state it keeps itself. All decisions go
 * back up through the callbacks.
 */
@Composable
private fun RecipeAddFromWebInternal(
    textFieldLabel: String? = "",
    showInvalidUrlMsg: Boolean? = false,
    onDismiss: () -> Unit = {},
    ctaButtonOnClick: () -> Unit = {},
    onTextChanged: (String) -> Unit = {},
) {
    // rememberTextFieldState uses its initial value only on the first composition, so later label
    // changes would not reach the field without the effect below.
    val textFieldState = rememberTextFieldState(textFieldLabel ?: "")

    LaunchedEffect(textFieldLabel) {
        // Fills the field only while it is empty, so a URL arriving later from the view model is
        // shown without overwriting what the user has typed.
        if (textFieldState.text.isEmpty() && !textFieldLabel.isNullOrEmpty()) {
            textFieldState.setTextAndPlaceCursorAtEnd(textFieldLabel)
        }
    }

    // snapshotFlow emits each change to the text, and collectLatest forwards it to the parent as a
    // String. That is how textFieldLabel stays in step with the field.
    LaunchedEffect(textFieldState.text) {
        snapshotFlow { textFieldState.text }
            .collectLatest { onTextChanged(it.toString()) }
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Spacing16.dimen)
        WWText(
            text = stringResource(R.string.rpe_link_header_title),
            style = WWTextStyle.bodyLarge,
        )
        Spacer(Spacing16.dimen)
        TextField(
            label = stringResource(R.string.add_recipe_from_web_text_field_placeholder),
            state = textFieldState,
            modifier = Modifier.padding(top = Spacing24.dimen),
            hasError = showInvalidUrlMsg == true,
            helperText =
            if (showInvalidUrlMsg == true) {
                stringResource(R.string.invalid_url_error_message)
            } else {
                ""
            },
            type = TextFieldType.SingleLine,
            keyboardOptions = KeyboardOptions.Default,
        )
        PrimaryButton(
            onClick = { ctaButtonOnClick.invoke() },
            text = stringResource(R.string.import_recipe),
            size = ButtonSize.LARGE,
            modifier = Modifier.fillMaxWidth().padding(bottom = Spacing16.dimen),
            enabled = !textFieldLabel.isNullOrBlank(),
        )
        RecipeAddFromWebFooter(Modifier.fillMaxSize())
    }
}
