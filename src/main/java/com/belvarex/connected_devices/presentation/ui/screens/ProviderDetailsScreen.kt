/*
 * Renders the details screen for one device provider, reading separate state fields from an
 * activity-scoped ProviderSyncViewModel and sending user intent back as dispatched actions or
 * direct view-model calls. One-shot work runs straight in the composable body: a pending event, a
 * connection redirect, a local sync launch and back navigation. Each of these, except the local
 * sync launch, is followed by a dispatch that resets its state flag, so a later recomposition does
 * not repeat it. The content is the toolbar plus either a spinner or the provider's icon, at most
 * one dialog or snackbar, the metric toggles, the connect or update button, the disconnect button,
 * the privacy text and an optional trademark. Everything sits inside an analytics screen scope
 * whose tracker feeds the tap handlers.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.Event
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel
import com.belvarex.connected_devices.presentation.R
import com.belvarex.connected_devices.presentation.ui.ProviderDetailsScreenAnalytics
import com.belvarex.connected_devices.presentation.ui.shared.components.MetricItem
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
import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.theme.WWTheme

/**
 * Setting onboardingUi to true swaps the fixed toolbar and section colours for the onboarding
 * background and fills the whole screen. A null connectBluetoothDeviceRequest makes every launch
 * through it a no-op, because it is always called with ?.. The default view model is scoped to the
 * activity, so its state is shared with other screens hosted by the same activity.
 */
@Composable
fun ProviderDetailsScreen(
    navController: NavController,
    providerName: String,
    onBackPressed: () -> Unit,
    onboardingUi: Boolean = false,
    connectBluetoothDeviceRequest: ActivityResultLauncher<Intent>?,
    viewModel: ProviderSyncViewModel = mavericksActivityViewModel()
) {
    // Each collectAsState selects one field of the view-model state, so this composable recomposes
    // when any of these nine fields changes.
    val provider by viewModel.collectAsState { it.selectedProvider }
    val connectedProviders by viewModel.collectAsState { it.connectedProviders }
    val modifiedProvider by viewModel.collectAsState { it.modifiedProvider }
    val connectedFeedback by viewModel.collectAsState { it.connectedFeedback }
    val messageState by viewModel.collectAsState { it.messageState }
    val navigateBack by viewModel.collectAsState { it.navigateBack }
    val isLoading by viewModel.collectAsState { it.isLoading }
    // This flag gates only the primary connect or update button, not the disconnect, enable-all or
    // metric controls.
    val areButtonsEnabled by viewModel.collectAsState { it.isButtonEnabled }
    val providerSyncEvent by viewModel.collectAsState { it.event }

    // The deep link name is resolved here because stringResource can only be read during
    // composition, while the Launch action is built in the when block below.
    val deepLinkName = stringResource(R.string.deeplink_conair_scale_manual)
    val backgroundColor = colorResource(id = R.color.connectedProvidersOnboardingBgColor)
    // This same modifier is reused further down for the privacy text and the trademark, so in
    // onboarding mode those also get the background and fillMaxSize.
    val modifier = if (onboardingUi) {
        Modifier
            .background(backgroundColor)
            .fillMaxSize()
    } else {
        Modifier.fillMaxWidth()
    }

    // The effect is keyed only on viewModel, so it runs once when the screen enters composition
    // with that instance; a new providerName alone does not reload. The name is parsed into a
    // ProviderDetails value before the load action is dispatched.
    LaunchedEffect(viewModel) {
        viewModel.dispatch(
            Action.GetSelectedProvider(
                Provider.ProviderDetails.parseProviderDetailsFromProviderName(
                    providerName
                )
            )
        )
    }

    // A pending event is consumed during composition, and ResetEvent is dispatched before acting
    // on it. Only LaunchConair does anything here; every other event type is cleared and ignored.
    providerSyncEvent?.let { event ->
        viewModel.dispatch(Action.ResetEvent)
        when (event) {
            is Event.LaunchConair -> {
                // Nothing launches if either the feedback has no launch intent or the caller
                // passed no launcher.
                event.connectedFeedback.launchIntent?.let { connectBluetoothDeviceRequest?.launch(it) }
                viewModel.dispatch(Action.ResetEvent)
            }
            else -> {}
        }
    }

    when {
        // The first true branch wins, so a non-empty redirectUrl is opened even when
        // isLocalSyncConnection is also set. The URL opens through a custom-tabs client using the
        // current context.
        connectedFeedback.redirectUrl.isNotEmpty() -> {
            ProviderConnectionCustomTabsClient().run {
                launchUrl(
                    context = LocalContext.current,
                    redirectUrl = connectedFeedback.redirectUrl
                )
            }
            // Clearing the feedback afterwards keeps the same URL from being opened again on the
            // next recomposition.
            viewModel.dispatch(Action.ClearConnectionFeedback)
        }
        // The context, the resolved deep link name and the possibly null launcher are all handed
        // to the view model, which decides how to launch.
        connectedFeedback.isLocalSyncConnection -> {
            viewModel.dispatch(
                Action.Launch(
                    context = LocalContext.current,
                    deeplink = deepLinkName,
                    connectBluetoothDeviceRequest = connectBluetoothDeviceRequest
                )
            )
        }

    }

    // The flag is reset before popping, so a recomposition that still sees the old true value does
    // not pop a second screen.
    if (navigateBack) {
        viewModel.dispatch(Action.SetNavigateBack(false))
        navController.popBackStack()
    }

    // The screen name "provider_details" scopes all analytics inside.
    // LocalAnalyticsScreenData.current supplies that scope's data to the tracker that every click
    // handler below uses.
    viewModel.analytics.screen(ScreenName("provider_details")) {
        val screen = ProviderDetailsScreenAnalytics(viewModel.analytics, LocalAnalyticsScreenData.current)
        // The whole content scrolls as one column, and its scroll position is remembered across
        // recompositions.
        Column(
            modifier = modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title and icon come from resource ids stored on provider.details. The toolbar
            // colour follows the same onboarding switch as the page.
            Toolbar(
                title = stringResource(provider.details.displayName),
                navigationIconOnClick = onBackPressed,
                backgroundColor = if (onboardingUi) backgroundColor else colorResource(id = R.color.toolbarBackground)
            )
            Spacer(modifier = Modifier.padding(top = 1.dp))

            // While loading, only the spinner is shown under the toolbar; the icon, dialogs,
            // metrics and buttons are all left out.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .align(Alignment.CenterHorizontally),
                    color = colorResource(id = R.color.ww100)
                )
            } else {
                // The content description is a formatted string that embeds the provider's name.
                Image(
                    modifier = Modifier
                        .fillMaxWidth()
                        .size(140.dp)
                        .background(if (onboardingUi) backgroundColor else WWTheme.wwColors.ww500)
                        .padding(vertical = 24.dp)
                        .align(Alignment.CenterHorizontally),
                    painter = painterResource(provider.details.icon),
                    contentDescription = stringResource(
                        R.string.device_item_content_description,
                        provider.details.providerName
                    ),
                )

                // Only the first true flag in this order is shown per composition: disconnect
                // confirmation, disconnect failure, update permissions, update failure, override,
                // connection failure. For example, if both disconnect-failed and connection-failed
                // are set, only the disconnect snackbar is queued.
                when {
                    messageState.showDisconnectConfirmationMessage -> {
                        // Confirming tracks the tap and disconnects the selected provider.
                        // Cancelling tracks "disconnect_provider_cancel" with the provider name
                        // and clears every message flag.
                        DisconnectConfirmationDialog(
                            provider = provider,
                            positiveButtonOnClick = {
                                screen.disconnectProviderConfirmationTap()
                                viewModel.disconnect(provider)
                            },
                            negativeButtonOnClick = {
                                screen.track("disconnect_provider_cancel", provider.details.providerName)
                                viewModel.dispatch(Action.DismissMessages)
                            }
                        )
                    }

                    messageState.showDisconnectFailedMessage -> {
                        // The snackbar is queued and the flags are cleared right away, so the
                        // message is queued only once. Its retry action calls disconnect again on
                        // the same provider.
                        PendingSnackbar(
                            message = stringResource(R.string.disconnect_failure_snackbar_message),
                            action = PendingMessageAction(R.string.retry) {
                                viewModel.disconnect(provider)
                            }
                        ).queue()
                        viewModel.dispatch(Action.DismissMessages)
                    }
                    messageState.showUpdatePermissionsMessage -> {
                        // The update applies modifiedProvider, the copy holding the user's scope
                        // edits, against the current connected list. Declining goes through
                        // dismiss() rather than DismissMessages.
                        UpdatePermissionsDialog(
                            provider = provider,
                            positiveButtonOnClick = {
                                screen.updateProviderConfirmationTap()
                                viewModel.update(
                                    selectedProvider = modifiedProvider,
                                    connectedProviders = connectedProviders
                                )
                            },
                            negativeButtonOnClick = { viewModel.dismiss() }
                        )
                    }
                    // The retry action repeats the same tracking and update call as the update
                    // dialog's positive button.
                    messageState.showUpdateFailedMessage -> {
                        PendingSnackbar(
                            message = stringResource(R.string.update_failure_snackbar_message),
                            action = PendingMessageAction(R.string.retry) {
                                screen.updateProviderConfirmationTap()
                                viewModel.update(
                                    selectedProvider = modifiedProvider,
                                    connectedProviders = connectedProviders
                                )
                            }
                        ).queue()
                        viewModel.dispatch(Action.DismissMessages)
                    }
                    messageState.showOverrideMessage -> {
                        // The label is "update_provider_override" when any connected provider has
                        // the same details as the modified one. Otherwise it is
                        // "connect_provider_override".
                        val event = if (connectedProviders.any { it.details == modifiedProvider.details }) {
                            "update_provider_override"
                        } else {
                            "connect_provider_override"
                        }
                        // Keying on the label and provider name makes the override impression fire
                        // once per pair while the dialog is shown, not on every recomposition.
                        LaunchedEffect(event, modifiedProvider.details.providerName) {
                            screen.track(event, modifiedProvider.details.providerName)
                        }
                        OverrideProviderDialog(
                            positiveButtonOnClick = { viewModel.override(modifiedProvider) },
                            negativeButtonOnClick = { viewModel.dismissOverride() }
                        )
                    }
                    // The retry action reconnects with the same three arguments the primary button
                    // uses.
                    messageState.showConnectionFailedMessage -> {
                        PendingSnackbar(
                            message = stringResource(R.string.connect_failure_snackbar_message),
                            action = PendingMessageAction(R.string.retry) {
                                screen.connectProviderConfirmationTap()
                                viewModel.connect(provider, modifiedProvider, connectedProviders)
                            }
                        ).queue()
                        viewModel.dispatch(Action.DismissMessages)
                    }
                }

                // This is true only for a connected ABBOTT modified provider. It blocks the
                // metric toggles and hides the connect/update button below.
                val isAbbottConnected =
                    modifiedProvider.details == Provider.ProviderDetails.ABBOTT && modifiedProvider.isConnected

                // The thick separator is drawn only on the regular screen.
                if (!onboardingUi) {
                    Divider(
                        color = WWTheme.wwColors.ww520,
                        thickness = 8.dp
                    )
                }

                // Metrics
                Column(
                    modifier = Modifier
                        .background(if (onboardingUi) backgroundColor else WWTheme.wwColors.ww500)
                        .padding(horizontal = if (onboardingUi) 0.dp else 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The enable-all button appears only when the selected provider has more than
                    // one scope. Note that the toggles below list modifiedProvider's scopes.
                    if (provider.scopes.count() > 1) {
                        WWTextButton(
                            onClick = { viewModel.enableAll() },
                            text = stringResource(R.string.enable_all_permissions_text),
                            modifier = Modifier.padding(horizontal = if (onboardingUi) 12.dp else 0.dp)
                        )

                        Divider(
                            color = WWTheme.wwColors.ww520
                        )
                    }
                    // Every metric is blocked while ABBOTT is connected.
                    modifiedProvider.scopes.forEachIndexed { index, scope ->
                        MetricItem(
                            scope = scope,
                            isSelected = scope.isEnabled,
                            onScopeSelected = { viewModel.toggle(it, modifiedProvider) },
                            modifier = Modifier.padding(horizontal = if (onboardingUi) 12.dp else 0.dp),
                            enabled = !isAbbottConnected
                        )

                        // Dividers go between items only: with three scopes lastIndex is 2, so
                        // dividers follow items 0 and 1 and none follows item 2.
                        if (index != provider.scopes.lastIndex) {
                            Divider(
                                color = WWTheme.wwColors.ww520
                            )
                        }
                    }
                }
                // The tap event and button text both follow provider.isConnected:
                // "update_provider_tap" with the Update label when connected, otherwise
                // "connect_provider_tap" with Connect. Both cases call the same connect method.
                if (!isAbbottConnected) {
                    PrimaryButtonLarge(
                        onClick = {
                            val event = if (provider.isConnected) "update_provider_tap" else "connect_provider_tap"
                            screen.connectProvider(
                                areaName = provider.details.providerName,
                                variationName = "cta",
                                event = event
                            )
                            viewModel.connect(provider, modifiedProvider, connectedProviders)
                        },
                        text = stringResource(if (provider.isConnected) R.string.update else R.string.connect),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        enabled = areButtonsEnabled
                    )
                }

                // Disconnect is offered only for a connected provider whose details are not
                // ABBOTT. It only dispatches DisconnectButtonClicked with tracking; the actual
                // disconnect happens from the confirmation dialog.
                val showDisconnectButton = provider.details != Provider.ProviderDetails.ABBOTT
                if (provider.isConnected && showDisconnectButton) {
                    Spacer(modifier = Modifier.padding(top = 16.dp))
                    WWTextButton(
                        onClick = {
                            screen.connectProviderDisconnect(
                                areaName = provider.details.providerName,
                                variationName = "disconnect_cta",
                                event = "disconnect_provider_tap"
                            )
                            viewModel.dispatch(Action.DisconnectButtonClicked)
                        },
                        text = stringResource(R.string.disconnect),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    )
                } else {
                    // This spacer matches the one above the disconnect button, so the gap before
                    // the privacy text stays the same whether or not the button is shown.
                    Spacer(modifier = Modifier.padding(top = 16.dp))
                }

                Spacer(modifier = Modifier.padding(top = 20.dp))

                // The privacy text is built from the selected provider, not the modified copy.
                PrivacyPolicyContent(
                    modifier = modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    provider = provider
                )

                // The trademark line is drawn only when the provider defines a trademark string
                // resource. The layout id and test tag let layouts and UI tests find it.
                provider.details.trademark?.let { trademark ->
                    Caption1(
                        text = stringResource(trademark),
                        modifier = modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                            .layoutId("trademark")
                            .testTag("trademark"),
                        color = WWTheme.wwColors.ww560,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                }
                // The trailing spacer leaves room below the last element at the end of the scroll.
                Spacer(modifier = Modifier.padding(top = 16.dp))
            }
        }
    }
}
