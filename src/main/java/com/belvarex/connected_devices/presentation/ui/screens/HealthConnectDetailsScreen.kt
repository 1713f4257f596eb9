/*
 * Renders the details page for the Health Connect provider, driven by an activity-scoped
 * provider-sync view model. Its state slices decide what appears: a loading spinner, a provider
 * header, one dialog or retry snackbar at a time, an availability message, the read-only list of
 * metric scopes, and the connect, update and disconnect buttons. User clicks and activity results
 * are handed to action objects that dispatch to the view model. Those actions receive the Compose
 * State holders rather than unwrapped values, so they read the latest state when they run.
 * One-shot flags such as connection feedback, navigate-back and snackbar messages are consumed by
 * dispatching a clearing action right after they are acted on, so a later recomposition does not
 * repeat them. The Health Connect availability value chooses among three message composables and
 * the primary button label.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.health.connect.client.PermissionController
import androidx.navigation.NavController
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.domain.models.Scope
import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel
import com.belvarex.connected_devices.presentation.R
import com.belvarex.connected_devices.presentation.State as ProviderSyncState
import com.belvarex.connected_devices.presentation.ui.ProviderDetailsScreenAnalytics
import com.belvarex.connected_devices.presentation.ui.shared.components.PrivacyPolicyContent
import com.belvarex.connected_devices.presentation.ui.shared.components.Toolbar
import com.belvarex.connected_devices.presentation.ui.shared.dialogs.DisconnectConfirmationDialog
import com.belvarex.connected_devices.presentation.ui.shared.dialogs.OverrideProviderDialog
import com.belvarex.connected_devices.presentation.ui.shared.dialogs.UpdatePermissionsDialog
import com.belvarex.connected_devices.presentation.utils.ProviderConnectionCustomTabsClient
import com.belvarex.coop.PendingMessageAction
import com.belvarex.coop.PendingSnackbar
import com.belvarex.designsystem.button.legacy.primary.PrimaryButtonLarge
import com.belvarex.designsystem.button.legacy.text.WWTextButton
import com.belvarex.health.connect.domain.HealthConnectAvailability
import com.belvarex.theme.WWTheme
import kotlinx.coroutines.launch

/**
 * Main screen entry. providerName is parsed into provider details and sent to the view model when
 * the screen enters composition. onboardingUi switches to the onboarding background color and
 * full-screen size instead of full width only.
 */
@Composable
fun HealthConnectDetailsScreen(
    navController: NavController,
    providerName: String,
    onBackPressed: () -> Unit,
    onboardingUi: Boolean = false,
) {
    // Scoped to the activity, so this screen shares one ProviderSyncViewModel instance and its
    // state with any other screen of the same activity that uses mavericksActivityViewModel.
    val viewModel: ProviderSyncViewModel = mavericksActivityViewModel()

    // The State holders are kept alongside the delegated values because the action objects below
    // take them and read their current value when they run, for example after an activity result
    // returns, rather than a value captured during this composition.
    val providerState = viewModel.collectAsState(ProviderSyncState::selectedProvider)
    val connectedProvidersState = viewModel.collectAsState(ProviderSyncState::connectedProviders)
    val modifiedProviderState = viewModel.collectAsState(ProviderSyncState::modifiedProvider)
    val provider by providerState
    val connectedProviders by connectedProvidersState
    val modifiedProvider by modifiedProviderState
    val connectedFeedback by viewModel.collectAsState(ProviderSyncState::connectedFeedback)
    val messageState by viewModel.collectAsState(ProviderSyncState::messageState)
    val navigateBack by viewModel.collectAsState(ProviderSyncState::navigateBack)
    val isLoading by viewModel.collectAsState(ProviderSyncState::isLoading)

    val onboardingUiBackgroundColor = colorResource(id = R.color.connectedProvidersOnboardingBgColor)
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // When the user returns from the install flow, whatever the result, the view model is asked to
    // recheck Health Connect status so the availability-dependent parts of the screen can change.
    val installGoogleHealthConnectLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        viewModel.dispatch(Action.HealthConnectStatus)
    }
    // Opens the Health Connect app. On return, HealthConnectAppLaunchAction runs in the view
    // model's scope, so its work follows the view model's lifetime rather than this composable's.
    val healthConnectAppLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        viewModel.viewModelScope.launch {
            HealthConnectAppLaunchAction(
                viewModel,
                providerState,
                modifiedProviderState,
                connectedProvidersState,
            ).run()
        }
    }
    // The callback receives the set of Health Connect permissions the user granted, which is
    // passed with the provider State holders to HealthConnectPermissionsResultAction.
    val healthConnectPermissionsLauncher = rememberLauncherForActivityResult(
        PermissionController.createRequestPermissionResultContract(),
    ) { grantedPermissions ->
        viewModel.viewModelScope.launch {
            HealthConnectPermissionsResultAction(
                grantedPermissions,
                viewModel,
                providerState,
                modifiedProviderState,
                connectedProvidersState,
            ).run()
        }
    }

    // Onboarding fills the whole screen with the onboarding color; otherwise only the width is
    // filled and no background is set at this level.
    val mainModifier = if (onboardingUi) {
        Modifier
            .background(onboardingUiBackgroundColor)
            .fillMaxSize()
    } else {
        Modifier.fillMaxWidth()
    }

    // Keyed on viewModel, so the selected-provider request is sent once when the screen enters
    // composition and again only for a different view model instance; a changed providerName alone
    // does not resend it.
    LaunchedEffect(viewModel) {
        viewModel.dispatch(
            Action.GetSelectedProvider(
                Provider.ProviderDetails.parseProviderDetailsFromProviderName(providerName),
            ),
        )
    }

    // Feedback is handled in the composition body. Clearing it right after opening the tab means
    // the next recomposition sees an empty redirectUrl and does not launch again. A non-empty
    // redirect URL takes precedence over the isGoogleHealthConnect flag.
    if (connectedFeedback.redirectUrl.isNotEmpty()) {
        ProviderConnectionCustomTabsClient().launchUrl(
            context,
            connectedFeedback.redirectUrl,
        )
        viewModel.dispatch(Action.ClearConnectionFeedback)
    } else if (connectedFeedback.isGoogleHealthConnect) {
        // With no redirect URL, the feedback is cleared first and a back navigation is requested
        // through the navigateBack flag, which the block just below handles.
        viewModel.dispatch(Action.ClearConnectionFeedback)
        viewModel.dispatch(Action.SetNavigateBack(true))
    }

    // The flag is reset before popping so the pop happens once; without the reset, every
    // recomposition while the flag stayed true would pop another back-stack entry.
    if (navigateBack) {
        viewModel.dispatch(Action.SetNavigateBack(false))
        navController.popBackStack()
    }

    // Content inside is attributed to the provider_details screen; screenAnalytics pairs the view
    // model's analytics with the screen data this wrapper provides.
    viewModel.analytics.screen(ScreenName("provider_details")) {
        val screenAnalytics = ProviderDetailsScreenAnalytics(viewModel.analytics, LocalAnalyticsScreenData.current)
        // The ScrollState is remembered, so the scroll position survives recomposition; it starts
        // at the top.
        Column(
            modifier = mainModifier.then(Modifier.verticalScroll(remember { ScrollState(0) })),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is a string resource id taken from the selected provider's details.
            Toolbar(
                title = stringResource(id = provider.details.displayName),
                navigationIconOnClick = onBackPressed,
                backgroundColor = if (onboardingUi) {
                    onboardingUiBackgroundColor
                } else {
                    colorResource(id = R.color.toolbarBackground)
                },
            )
            Spacer(modifier = Modifier.padding(top = 1.dp))

            // While loading, the spinner replaces the header image, dialogs, messages, scope list
            // and primary button. The disconnect and privacy policy sections sit outside this
            // branch and still render.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .align(Alignment.CenterHorizontally),
                    color = colorResource(id = R.color.ww100),
                )
            } else {
                Image(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .size(140.dp)
                            .background(
                                if (onboardingUi) {
                                    onboardingUiBackgroundColor
                                } else {
                                    WWTheme.wwColors.ww500
                                },
                            )
                            .padding(vertical = 24.dp)
                            .align(Alignment.CenterHorizontally),
                    painter = painterResource(id = provider.details.icon),
                    contentDescription = stringResource(
                        R.string.device_item_content_description,
                        provider.details.providerName,
                    ),
                )

                // Only the first true flag in this order is shown: disconnect confirmation,
                // disconnect failure, update-permissions prompt, update failure, override prompt,
                // connection failure. Dialog branches stay up until a button clears them; snackbar
                // branches queue once and dismiss at once.
                when {
                    messageState.showDisconnectConfirmationMessage -> {
                        DisconnectConfirmationDialog(
                            provider = provider,
                            positiveButtonOnClick = DisconnectProviderConfirm(screenAnalytics, viewModel, coroutineScope, providerState, context),
                            negativeButtonOnClick = DisconnectProviderCancel(screenAnalytics, viewModel, providerState),
                        )
                    }
                    messageState.showDisconnectFailedMessage -> {
                        PendingSnackbar(
                            stringResource(R.string.disconnect_failure_snackbar_message),
                            action = PendingMessageAction(
                                R.string.retry,
                                DeleteProviderClick(viewModel, providerState),
                            ),
                        ).queue()
                        // Dismissing right after queueing keeps the snackbar from being queued
                        // again on the next recomposition; the retry action travels with the
                        // queued snackbar.
                        viewModel.dispatch(Action.DismissMessages)
                    }
                    messageState.showUpdatePermissionsMessage -> {
                        UpdatePermissionsDialog(
                            provider = provider,
                            positiveButtonOnClick = UpdateProviderClick(screenAnalytics, viewModel, modifiedProviderState, connectedProvidersState),
                            negativeButtonOnClick = {
                                viewModel.dispatch(Action.DismissMessages)
                            },
                        )
                    }
                    messageState.showUpdateFailedMessage -> {
                        PendingSnackbar(
                            stringResource(R.string.update_failure_snackbar_message),
                            action = PendingMessageAction(
                                R.string.retry,
                                UpdateProviderRetryClick(screenAnalytics, viewModel, modifiedProviderState, connectedProvidersState),
                            ),
                        ).queue()
                        viewModel.dispatch(Action.DismissMessages)
                    }
                    messageState.showOverrideMessage -> {
                        // For example, if modifiedProvider has the same details as any entry in
                        // connectedProviders, the event is update_provider_override; otherwise it
                        // is connect_provider_override.
                        val eventName =
                            if (connectedProviders.any { it.details == modifiedProvider.details }) {
                                "update_provider_override"
                            } else {
                                "connect_provider_override"
                            }
                        // This tracking call runs in an effect, so it fires when this branch
                        // enters composition, not on a user action.
                        LaunchedEffect(eventName, modifiedProvider.details.providerName) {
                            // Keyed on the event name and provider name, so the event is tracked
                            // once each time this branch enters composition, and again only if
                            // either key changes while the dialog is showing.
                            screenAnalytics.track(eventName, modifiedProvider.details.providerName)
                        }

                        OverrideProviderDialog(
                            positiveButtonOnClick = OverrideProviderClick(viewModel, modifiedProviderState),
                            negativeButtonOnClick = { viewModel.dispatch(Action.DismissMessages) },
                        )
                    }
                    messageState.showConnectionFailedMessage -> {
                        PendingSnackbar(
                            stringResource(R.string.connect_failure_snackbar_message),
                            action = PendingMessageAction(
                                R.string.retry,
                                ConnectProviderRetryClick(screenAnalytics, viewModel, providerState, modifiedProviderState, connectedProvidersState),
                            ),
                        ).queue()
                        viewModel.dispatch(Action.DismissMessages)
                    }
                }

                // Availability is read from the manager on each recomposition, here and twice more
                // below, with each call made separately. HealthConnectMessageState decides which
                // message wins.
                HealthConnectMessageState(
                    provider = provider,
                    availability = viewModel.healthConnectManager.getAvailability(),
                    launcher = healthConnectAppLauncher,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            if (onboardingUi) {
                                onboardingUiBackgroundColor
                            } else {
                                WWTheme.wwColors.ww500
                            },
                        ),
                )

                // The scope list appears only when Health Connect is INSTALLED; for any other
                // availability value, only the message and buttons show.
                if (viewModel.healthConnectManager.getAvailability() == HealthConnectAvailability.INSTALLED) {
                    Divider(color = WWTheme.wwColors.ww520, thickness = 8.dp)

                    Column(
                        modifier = Modifier
                            .background(
                                if (onboardingUi) {
                                    onboardingUiBackgroundColor
                                } else {
                                    WWTheme.wwColors.ww500
                                },
                            )
                            .padding(
                                horizontal =
                                if (onboardingUi) {
                                    0.dp
                                } else {
                                    12.dp
                                },
                            ),
                    ) {
                        Divider(color = WWTheme.wwColors.ww520, thickness = 8.dp)
                        Divider(
                            modifier = Modifier.padding(
                                horizontal = 16.dp,
                            ),
                            color = WWTheme.wwColors.ww520,
                        )
                        // Rows come from modifiedProvider rather than provider, and each row shows
                        // its scope's isEnabled as the check state.
                        modifiedProvider.scopes.forEachIndexed { index: Int, metric: Scope ->
                            HealthConnectMetricItem(
                                modifier = Modifier.padding(
                                    horizontal =
                                    if (onboardingUi) {
                                        // Mirrors the column padding above. Outside onboarding the
                                        // column is padded by 12dp and rows by 0; in onboarding
                                        // the column is padded by 0 and each row by 12dp. Either
                                        // way, the row content sits 12dp in.
                                        12.dp
                                    } else {
                                        0.dp
                                    },
                                ),
                                scope = metric,
                                isSelected = metric.isEnabled,
                            )

                            // A divider follows each row except the one whose index equals
                            // provider.scopes.lastIndex.
                            if (index != provider.scopes.lastIndex) {
                                Divider(
                                    modifier = Modifier.padding(
                                        horizontal = 16.dp,
                                    ),
                                    color = WWTheme.wwColors.ww520,
                                )
                            }
                        }
                    }
                }

                // A new action is built on each click and invoked at once. It receives the view
                // model, the analytics, all three launchers, the context and the two provider
                // State holders.
                PrimaryButtonLarge(
                    onClick = {
                        HealthConnectConnectAction(
                            viewModel,
                            screenAnalytics,
                            installGoogleHealthConnectLauncher,
                            context,
                            healthConnectPermissionsLauncher,
                            healthConnectAppLauncher,
                            modifiedProviderState,
                            providerState,
                        )()
                    },
                    text = when {
                        // The label priority matches HealthConnectMessageState: not installed
                        // wins, then connected, otherwise set up. For example, a connected
                        // provider whose Health Connect app is not installed shows the install
                        // label.
                        viewModel.healthConnectManager.getAvailability() == HealthConnectAvailability.NOT_INSTALLED -> {
                            stringResource(R.string.install_google_health_connect)
                        }
                        provider.isConnected -> {
                            stringResource(R.string.update)
                        }
                        else -> {
                            stringResource(R.string.google_health_connect_set_up)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            top = 16.dp,
                        ),
                )
            }

            // Disconnect is offered only for a connected provider. Because it sits outside the
            // loading branch, it also shows while the spinner is visible.
            if (provider.isConnected) {
                Spacer(modifier = Modifier.padding(top = 16.dp))
                WWTextButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp,
                        ),
                    onClick = HealthConnectDisconnectAction(screenAnalytics, viewModel, providerState),
                    text = stringResource(R.string.disconnect),
                )
            }

            Spacer(modifier = Modifier.padding(top = 8.dp))

            PrivacyPolicyContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ),
                provider = provider,
            )

            Spacer(modifier = Modifier.padding(top = 16.dp))
        }
    }
}

/**
 * Shown for a connected provider: a text button that opens the Health Connect app through the
 * given launcher, so its result reaches the app-launch callback in the main screen.
 */
@Composable
private fun HealthConnectConnectedState(
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        WWTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                ),
            onClick = {
                val intent = context.packageManager.getLaunchIntentForPackage(
                    "com.google.android.apps.healthdata",
                )
                if (intent != null) {
                    launcher.launch(intent)
                }
            },
            text = stringResource(R.string.google_health_connect_is_setup_message),
        )
    }
}

/*
The preset scopes are shown as they are and cannot be modified here.
* */
@Composable
fun HealthConnectMetricItem(
    scope: Scope,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
) {
    // Remembered with scope as the only key, so a new isSelected for the same scope is ignored
    // until the scope changes. onCheckedChange is empty, so taps never change it either.
    val selectedState by remember(scope) { mutableStateOf(isSelected) }
    // Dark mode selects the text color and the icon tints below.
    val darkMode = isSystemInDarkTheme()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(WWTheme.wwColors.ww500)
            .then(modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 18.dp,
            ),
            text = stringResource(scope.type.metric),
            style = WWTheme.legacyTypography.h1,
            fontWeight = FontWeight.W500,
            color = if (darkMode) {
                WWTheme.wwColors.ww560
            } else {
                WWTheme.wwColors.ww540
            },
        )
        IconToggleButton(
            modifier = Modifier.padding(
                horizontal = 16.dp,
            ),
            checked = selectedState,
            onCheckedChange = {},
        ) {
            // The icon shape and tint both follow selectedState, and the tint is further split by
            // dark mode.
            Icon(
                painter = painterResource(
                    id = if (selectedState) {
                        R.drawable.ic_circle_checked_checkbox
                    } else {
                        R.drawable.ic_circle_unselected_checkbox
                    },
                ),
                contentDescription = null,
                tint =
                    if (selectedState) {
                        if (darkMode) {
                            WWTheme.wwColors.ww560
                        } else {
                            WWTheme.wwColors.ww530
                        }
                    } else {
                        if (darkMode) {
                            Color(0xFF6D6D85)
                        } else {
                            WWTheme.wwColors.ww540
                        }
                    },
            )
        }
    }
}

/**
 * Shown when Health Connect is not reported as NOT_INSTALLED and the provider is not connected: a
 * centered explanatory message in a padded column.
 */
@Composable
private fun HealthConnectNotConnectedState(
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            color = WWTheme.wwColors.ww000,
            text = stringResource(R.string.google_health_connect_not_setup_message),
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )
    }
}

/**
 * Shown when availability is NOT_INSTALLED: the not-installed message, centered in a column padded
 * by 16dp.
 */
@Composable
private fun HealthConnectNotInstalledState(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            color = WWTheme.wwColors.ww000,
            text = stringResource(R.string.google_health_connect_not_installed_message),
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )
    }
}

/**
 * Picks one message by priority. NOT_INSTALLED comes first, whatever the connection state; then a
 * connected provider; otherwise the not-connected message. Any availability other than
 * NOT_INSTALLED is decided by provider.isConnected.
 */
@Composable
private fun HealthConnectMessageState(
    provider: Provider,
    availability: HealthConnectAvailability,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    modifier: Modifier = Modifier,
) {
    when {
        availability == HealthConnectAvailability.NOT_INSTALLED -> {
            HealthConnectNotInstalledState(
                modifier = modifier,
            )
        }
        provider.isConnected -> {
            HealthConnectConnectedState(
                modifier = modifier,
                launcher = launcher,
            )
        }
        else -> {
            HealthConnectNotConnectedState(
                modifier = modifier,
                launcher = launcher,
            )
        }
    }
}
