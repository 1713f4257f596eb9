/*
 * Shows the connected-devices screen: which health data providers are connected and which are not,
 * plus an optional prompt to reconnect. ProvidersScreen reads separate slices of state from
 * ProviderSyncViewModel and dispatches the initial fetch actions. It navigates in response to
 * one-shot events and to onboarding completion. It then passes plain values and callbacks to
 * ProvidersScreenDetailsView, which picks its layout from OnboardingUiStyle. That view draws each
 * group of providers through ProvidersSection. Every user action travels back as an Action
 * dispatched to the view model, and the view model's new state drives the next recomposition.
 */
package com.belvarex.connected_devices.presentation.ui.screens

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isContainer
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.domain.models.ScopeType
import com.belvarex.connected_devices.presentation.Action
import com.belvarex.connected_devices.presentation.Event
import com.belvarex.connected_devices.presentation.MessageState
import com.belvarex.connected_devices.presentation.ProviderSyncViewModel
import com.belvarex.connected_devices.presentation.R
import com.belvarex.connected_devices.presentation.State as ProviderState
import com.belvarex.connected_devices.presentation.analytics.DeviceSyncAnalytics
import com.belvarex.connected_devices.presentation.ui.ProviderItem
import com.belvarex.connected_devices.presentation.ui.ReauthenticateSection
import com.belvarex.designsystem.alerts.banners.BannerTag
import com.belvarex.designsystem.alerts.banners.BannerType
import com.belvarex.designsystem.alerts.banners.BasicBanner
import com.belvarex.designsystem.alerts.banners.BasicBannerInfo
import com.belvarex.designsystem.effects.Elevation
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.lists.actionrow.ActionRow
import com.belvarex.designsystem.lists.actionrow.ActionRowLeadingContent
import com.belvarex.designsystem.tagsbadges.TagColor
import com.belvarex.designsystem.titles.SectionTitle
import com.belvarex.designsystem.titles.SectionTitleSize
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing64
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * Entry composable that connects the view model's state to the stateless details view.
 * isCalledFromSleepHub and disconnectZombieProviders are passed only into the initial
 * FetchProviders action. onboardingUiStyle selects the layout and decides what the bottom button
 * does.
 */
@Composable
fun ProvidersScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    onBackPressed: () -> Unit,
    isCalledFromSleepHub: Boolean = false,
    onboardingUiStyle: OnboardingUiStyle = OnboardingUiStyle.DISABLED,
    disconnectZombieProviders: Boolean = false,
    context: Context = LocalContext.current,
) {
    // The view model is scoped to the activity, not to this destination. Other screens that
    // request it the same way, such as a provider details screen, share the same state.
    val viewModel: ProviderSyncViewModel = mavericksActivityViewModel()
    // Each state property is collected on its own, so a change to one property only recomposes the
    // readers of that value.
    val connectedProviders by viewModel.collectAsState(ProviderState::connectedProviders)
    val notConnectedProviders by viewModel.collectAsState(ProviderState::notConnectedProviders)
    val isLoading by viewModel.collectAsState(ProviderState::isLoading)
    val legacyActivityDevice by viewModel.collectAsState(ProviderState::legacyActivityDevice)
    val shouldShowReauthBanner by viewModel.collectAsState(ProviderState::shouldShowReauthBanner)
    val isOnboardingConnectionFlowComplete by viewModel.collectAsState(ProviderState::isOnboardingConnectionFlowComplete)
    val messageState by viewModel.collectAsState(ProviderState::messageState)
    val deviceSyncAnalytics = DeviceSyncAnalytics(
        LocalContext.current.appComponent.analytics(),
    )
    val event by viewModel.collectAsState(ProviderState::event)

    // Once the state reports the onboarding connection flow as finished, composition leaves this
    // screen's flow and hands off to the login plugin's route.
    if (isOnboardingConnectionFlowComplete) {
        // The constant key makes the route call run once while this branch stays in composition,
        // rather than on every recomposition.
        LaunchedEffect(true) {
            LoginPlugin.Route.route(context)
        }
    }
    // Keyed on the view model, so the provider list and the legacy device are fetched once per
    // view model instance and not on each recomposition. Both actions are dispatched in this order
    // from the same effect.
    LaunchedEffect(viewModel) {
        viewModel.dispatch(
            Action.FetchProviders(isCalledFromSleepHub, disconnectZombieProviders),
        )
        viewModel.dispatch(Action.FetchLegacyDevices)
    }

    // Handle the deeplink to open the appropriate provider details page
    event?.let {
        // The event is cleared in state before it is handled. Without this, every later
        // recomposition would see the same event again and navigate again.
        viewModel.dispatch(Action.ResetEvent)
        when (it) {
            is Event.DeeplinkToDetailsScreen -> {
                // The details route is built from the provider's name, which is the same argument
                // the reconnect callback below passes.
                navController.navigate(
                    Screen.ProviderDetailsScreen(
                        it.provider.details.providerName,
                    ).argRoute,
                )
            }
            else -> Unit
        }
    }

    // Wraps the UI so analytics attributes it to the device_connections screen.
    viewModel.analytics.screen(ScreenName("device_connections")) {
        val analyticsScreenData = LocalAnalyticsScreenData.current
        // Only ENABLED counts as onboarding here. In DAY_ONE the bottom button is not shown, so
        // this flag affects only the bottom button callback.
        val isOnboardingUi = onboardingUiStyle == OnboardingUiStyle.ENABLED
        ProvidersScreenDetailsView(
            modifier = modifier,
            isLoading = isLoading,
            legacyActivityDevice = legacyActivityDevice,
            shouldShowReauthBanner = shouldShowReauthBanner,
            connectedProviders = connectedProviders,
            notConnectedProviders = notConnectedProviders,
            onBackPressed = onBackPressed,
            messageState = messageState,
            onboardingUiStyle = onboardingUiStyle,
            onDismissZombieProvidersMessage = {
                viewModel.dispatch(
                    Action.DismissMessages,
                )
            },
            authenticateOnReconnect = { providerName ->
                viewModel.dispatch(
                    Action.TrackReauthenticateClick(providerName),
                )
                navController.navigate(Screen.ProviderDetailsScreen(providerName).argRoute)
            },
            authenticateOnHide = {
                viewModel.dispatch(Action.TrackReauthenticateHide)
                viewModel.dispatch(Action.DismissReauthenticationSection)
            },
            onProviderClick = { provider, isConnected ->
                if (isConnected) {
                    deviceSyncAnalytics.trackProviderTapped(provider.details.providerName)
                } else {
                    deviceSyncAnalytics.trackProviderTapped(provider.details.providerName)
                }
                viewModel.dispatch(Action.ProviderClicked(provider))
            },
            onBottomCtaClick = {
                if (isOnboardingUi) {
                    // In onboarding, Done is tracked and the flow is marked complete. When the
                    // state's isOnboardingConnectionFlowComplete becomes true, the effect near the
                    // top routes onward.
                    deviceSyncAnalytics.trackDoneTapped()
                    viewModel.dispatch(
                        Action.MarkOnboardingConnectionFlowComplete,
                    )
                } else {
                    navController.popBackStack()
                }
            },
            context = context,
        )
    }
}

/**
 * Header used only in the DAY_ONE style. Merging descendants under a container node makes screen
 * readers treat the title and body as one element.
 */
@Composable
private fun DayOneUiHeader() {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .background(WWTheme.systemTokens.bgGrey.colorRef)
            .padding(
                start = Spacing16.dimen,
                top = Spacing32.dimen,
                end = Spacing16.dimen,
                bottom = Spacing24.dimen,
            )
            .semantics(mergeDescendants = true) { isContainer = true },
    ) {
        WWText(
            text = context.getString(
                R.string.providers_list_onboarding_header_title,
            )!!,
            textStyle = WWTextStyle.title,
            color = WWTheme.systemTokens.textBlueCornInverse,
        )
        // An empty spacer with bottom padding puts an 8dp gap between the title and the body.
        Spacer(
            modifier = Modifier.padding(
                bottom = Spacing8.dimen,
            ),
        )
        WWText(
            text = context.getString(
                R.string.providers_list_intro_body_text,
            )!!,
            textStyle = WWTextStyle.bodyLarge,
            color = WWTheme.systemTokens.textDarkInverse,
        )
    }
}

/**
 * Stateless layout for the screen. It receives all data and callbacks as parameters and never
 * touches the view model, so it can be composed with plain values.
 */
@Composable
private fun ProvidersScreenDetailsView(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    legacyActivityDevice: String = "",
    connectedProviders: List<Provider> = emptyList(),
    notConnectedProviders: List<Provider> = emptyList(),
    shouldShowReauthBanner: Boolean = false,
    messageState: MessageState = MessageState(),
    onboardingUiStyle: OnboardingUiStyle = OnboardingUiStyle.DISABLED,
    onBackPressed: () -> Unit = {},
    onDismissZombieProvidersMessage: () -> Unit = {},
    authenticateOnReconnect: (String) -> Unit = {},
    authenticateOnHide: () -> Unit = {},
    onProviderClick: (Provider, Boolean) -> Unit = { _, _ -> },
    onBottomCtaClick: () -> Unit = {},
    context: Context = LocalContext.current,
) {
    // The three styles are mutually exclusive. DISABLED is the regular settings screen. ENABLED
    // and DAY_ONE share the grey onboarding look but differ in header, bottom bar and pro tip.
    val onboardingUi = onboardingUiStyle == OnboardingUiStyle.ENABLED
    val dayOneUi = onboardingUiStyle == OnboardingUiStyle.DAY_ONE
    // This background is used both for the column and for each ProviderItem row in the non-card
    // layout, so the rows match the page.
    val bgColor =
        if (onboardingUi || dayOneUi) {
            WWTheme.systemTokens.bgGrey.colorRef
        } else {
            WWTheme.wwColors.ww500
        }
    val topAppBarColor =
        if (onboardingUi || dayOneUi) {
            WWTheme.systemTokens.bgGrey.colorRef
        } else {
            colorResource(id = R.color.toolbarBackground)
        }
    Scaffold(
        topBar = {
            if (!onboardingUi && !dayOneUi) {
                // The back arrow top bar appears only in the DISABLED style; both onboarding
                // styles have no top bar.
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = { onBackPressed() }) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = "Back",
                            )
                        }
                    },
                    backgroundColor = topAppBarColor,
                    elevation = 0.dp,
                )
            }
        },
        bottomBar = {
            if (onboardingUi) {
                // The Next button bar appears only in ENABLED. It has a fixed 140dp height, and
                // the Scaffold padding keeps the scrolling content above it.
                BottomAppBar(
                    modifier = Modifier.height(140.dp),
                    backgroundColor = WWTheme.systemTokens.bgLight.colorRef,
                    elevation = 0.dp,
                    contentPadding = PaddingValues(Spacing16.dimen),
                ) {
                    Button(
                        onClick = onBottomCtaClick,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(text = context.getString(R.string.next))
                    }
                }
            }
        },
    ) { padding ->
        Column(
            modifier = modifier
                .padding(padding)
                .then(
                    if (onboardingUi || dayOneUi) {
                        // The onboarding styles fill the screen and paint it grey. DISABLED adds
                        // nothing and leaves the Scaffold's own background.
                        Modifier
                            .fillMaxSize()
                            .background(bgColor)
                    } else {
                        Modifier
                    },
                )
                .verticalScroll(rememberScrollState()),
        ) {
            // While loading, only the spinner is drawn. The reauthentication section, headers and
            // both sections wait for data.
            if (!isLoading) {
                // The legacy device string from state is turned into a ProviderDetails, so it can
                // be compared with the details of the listed providers.
                val activityProvider = Provider.ProviderDetails.parseProviderDetailsFromDomain(legacyActivityDevice)
                // Searches both lists for the legacy device's provider with a granted ACTIVITY
                // scope. A non-null result means that device already has activity access through
                // the new connection.
                val canAuthenticateActivityDevice = (connectedProviders + notConnectedProviders)
                    .firstOrNull { provider ->
                        provider.details == activityProvider &&
                            provider.scopes.any { scope ->
                                scope.isGranted &&
                                    scope.type == ScopeType.ACTIVITY
                            }
                    }

                // The reconnect prompt needs three things: the state flag, no provider found
                // above, and a legacy device of Fitbit, Google Fit or Garmin. For example, if the
                // legacy device is GARMIN and Garmin is listed with ACTIVITY granted, the prompt
                // is hidden even when the flag is true.
                if (shouldShowReauthBanner &&
                    canAuthenticateActivityDevice == null &&
                    (
                        activityProvider == Provider.ProviderDetails.FITBIT ||
                            activityProvider == Provider.ProviderDetails.GOOGLE_FIT ||
                            activityProvider == Provider.ProviderDetails.GARMIN
                        )
                ) {
                    // Reconnect tracks the click and opens the provider's details page. Hide
                    // tracks and then dispatches DismissReauthenticationSection, so the view model
                    // decides whether the flag clears.
                    ReauthenticateSection(
                        device = stringResource(activityProvider.displayName),
                        onReconnect = authenticateOnReconnect,
                        onHide = authenticateOnHide,
                    )
                }

                // The ENABLED style draws its own inline intro with the header style, while
                // DAY_ONE uses DayOneUiHeader with the title style on grey.
                if (onboardingUi) {
                    Spacer(modifier = Modifier.height(Spacing64.dimen))
                    Column(
                        modifier = Modifier
                            .padding(
                                start = Spacing16.dimen,
                                top = Spacing16.dimen,
                                end = Spacing16.dimen,
                            ),
                    ) {
                        WWText(
                            text = context.getString(
                                R.string.providers_list_onboarding_header_title,
                            ),
                            textStyle = WWTextStyle.headerLarge,
                        )
                        Spacer(
                            modifier = Modifier.padding(
                                bottom = Spacing8.dimen,
                            ),
                        )
                        WWText(
                            text = context.getString(
                                R.string.providers_list_intro_body_text,
                            ),
                            textStyle = WWTextStyle.bodyLarge,
                        )
                    }
                    Spacer(modifier = Modifier.height(Spacing32.dimen))
                }

                if (dayOneUi) {
                    DayOneUiHeader()
                }

                // The Connected section is drawn only when at least one provider is connected. In
                // DAY_ONE the pro tip sits inside this first card.
                if (connectedProviders.isNotEmpty()) {
                    ProvidersSection(
                        sectionTitle = R.string.connected,
                        bdsEnabled = (onboardingUi || dayOneUi),
                        showProTip = dayOneUi,
                        bgColor = bgColor,
                        providers = connectedProviders,
                        onClick = {
                            onProviderClick.invoke(it, true)
                        },
                    )
                    // The gap below the Connected section is 32dp in ENABLED and 8dp in the other
                    // two styles.
                    Spacer(
                        modifier = Modifier.height(
                            if (onboardingUi) Spacing32.dimen else Spacing8.dimen,
                        ),
                    )
                }
                // The Not connected section is always drawn, even when its list is empty. In the
                // onboarding styles with nothing connected it has no title and, in DAY_ONE, it
                // takes the pro tip. For example, DAY_ONE with zero connected gives one untitled
                // card with the tip. With two connected, the tip is in the Connected card and this
                // card gets its title without a tip.
                ProvidersSection(
                    sectionTitle = if ((onboardingUi || dayOneUi) && connectedProviders.isEmpty()) {
                        null
                    } else {
                        R.string.not_connected
                    },
                    bdsEnabled = (onboardingUi || dayOneUi),
                    showProTip = dayOneUi && connectedProviders.isEmpty(),
                    bgColor = bgColor,
                    providers = notConnectedProviders,
                    onClick = {
                        onProviderClick.invoke(it, false)
                    },
                )
            } else {
                // The spinner is centered horizontally inside the scrolling column, 24dp below the
                // top.
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .align(alignment = Alignment.CenterHorizontally),
                    color = colorResource(id = R.color.ww100),
                )
            }
            // Adds 16dp of space at the end of the scroll in both onboarding styles.
            if (onboardingUi || dayOneUi) {
                Spacer(modifier = Modifier.height(Spacing16.dimen))
            }
        }
        // Drawn over the Scaffold content. Both the OK button and an outside dismiss call the same
        // callback, which dispatches DismissMessages, and the dialog closes once state clears the
        // flag.
        if (messageState.showDisconnectZombieProviderMessage) {
            // The dialog background reuses the DISABLED page color even when an onboarding style
            // is active.
            AlertDialog(
                onDismissRequest = onDismissZombieProvidersMessage,
                confirmButton = {
                    TextButton(onClick = onDismissZombieProvidersMessage) {
                        Text(text = stringResource(android.R.string.ok))
                    }
                },
                title = {
                    Text(text = stringResource(R.string.disconnected_devices_title))
                },
                text = {
                    Text(text = stringResource(R.string.disconnected_devices_message))
                },
                backgroundColor = WWTheme.wwColors.ww500,
            )
        }
    }
}

/**
 * Draws one titled group of providers in one of two layouts. When bdsEnabled is false, it uses
 * ProviderItem rows separated by dividers. When it is true, it uses a raised card of ActionRows
 * with an optional pro tip banner. onClick receives the tapped provider, and the caller adds the
 * connected flag.
 */
@Composable
private fun ProvidersSection(
    modifier: Modifier = Modifier,
    @StringRes sectionTitle: Int? = null,
    bdsEnabled: Boolean = false,
    showProTip: Boolean = false,
    bgColor: Color,
    providers: List<Provider>,
    onClick: (Provider) -> Unit,
) {
    // Scope labels are resolved here, once per section, because stringResource is composable and
    // cannot be called inside joinToString's plain lambda below.
    val activityString = stringResource(R.string.activity)
    val sleepString = stringResource(R.string.sleep)
    val weightString = stringResource(R.string.weight)
    val abbottString = stringResource(R.string.glucose_metrics)
    val unknownString = stringResource(R.string.unknown)
    Column(
        modifier = modifier.then(
            if (bdsEnabled) {
                Modifier.padding(horizontal = Spacing16.dimen)
            } else {
                Modifier
            },
        ),
    ) {
        // A null title skips the heading entirely, so the list starts right at the top of the
        // section.
        sectionTitle?.let {
            // Card layouts get a small design-system section title. The regular layout gets a
            // padded heading in the legacy h1 style.
            if (bdsEnabled) {
                SectionTitle(
                    stringResource(it),
                    SectionTitleSize.SMALL,
                    Modifier.padding(bottom = Spacing8.dimen),
                )
            } else {
                Text(
                    modifier = Modifier.padding(Spacing16.dimen),
                    text = stringResource(it),
                    color = WWTheme.wwColors.ww000,
                    style = WWTheme.legacyTypography.h1,
                )
            }
        }
        if (!bdsEnabled) {
            providers.forEachIndexed { index, provider ->
                ProviderItem(
                    provider = provider,
                    bgColor = bgColor,
                    onClick = { onClick.invoke(provider) },
                )
                // Dividers go only between rows. For example, three providers produce two dividers
                // and none after the last row.
                if (index != providers.lastIndex) {
                    Divider(
                        modifier = Modifier.padding(horizontal = Spacing16.dimen),
                        color = WWTheme.wwColors.ww520,
                    )
                }
            }
        } else {
            // The card layout wraps all rows in one rounded, raised surface that fills the width
            // and is only as tall as its content.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = WWShape.RoundedCornerShape(Radius.Medium),
                color = WWTheme.systemTokens.fillCard,
                elevation = Elevation.Raised,
            ) {
                Column {
                    // The pro tip is the first thing in the card, above the rows. It has no close
                    // button.
                    if (showProTip) {
                        val proTipTitle =
                            stringResource(R.string.onboarding_day1_points_budget_daily_points_pro_tip)
                        val proTipBody =
                            stringResource(R.string.onboarding_devices_pro_tip_description)
                        BasicBanner(
                            info = BasicBannerInfo(
                                descriptionText = proTipBody,
                                basicBannerType = BannerType.Basic.Bordered,
                                hasCloseButton = false,
                                tag = BannerTag(
                                    text = proTipTitle,
                                    color = TagColor.BLUE_CORN,
                                ),
                            ),
                            modifier = Modifier
                                .padding(Spacing16.dimen)
                                .semantics(mergeDescendants = true) {
                                    // The banner's tag and description are merged into one node
                                    // and announced together as title then body.
                                    contentDescription = "$proTipTitle $proTipBody"
                                },
                        )
                    }
                    providers.forEachIndexed { index, provider ->
                        val title = stringResource(provider.details.displayName)
                        // Only connected providers get a subtitle, which lists their enabled
                        // scopes by name. For example, scopes ACTIVITY (enabled), SLEEP (enabled)
                        // and WEIGHT (disabled) produce the activity label, a comma, then the
                        // sleep label. No enabled scopes gives an empty string rather than null.
                        val description = if (provider.isConnected) {
                            provider.scopes
                                .filter { it.isEnabled }
                                .joinToString(", ") {
                                    when (it.type) {
                                        ScopeType.ACTIVITY -> activityString
                                        ScopeType.SLEEP -> sleepString
                                        ScopeType.WEIGHT -> weightString
                                        // The blood sugar scope uses the glucose metrics label,
                                        // and any type not listed here falls back to the unknown
                                        // label.
                                        ScopeType.BLOOD_SUGAR -> abbottString
                                        else -> unknownString
                                    }
                                }
                        } else {
                            // Providers that are not connected pass a null subtitle.
                            null
                        }
                        // Each row shows the provider's icon, name and a trailing arrow.
                        // showDivider is false only for the last index, which matches the divider
                        // rule of the non-card layout.
                        ActionRow(
                            title = title,
                            subtitle = description,
                            contentTypeData = ActionRowLeadingContent.Image.Local(
                                imageRes = provider.details.icon,
                                contentDescription = stringResource(
                                    R.string.device_item_content_description,
                                    title,
                                ),
                            ),
                            onClick = { onClick.invoke(provider) },
                            trailingContent = {
                                Icon(
                                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                                    contentDescription = null,
                                )
                            },
                            showDivider = providers.size - 1 != index,
                            modifier = Modifier.background(WWTheme.systemTokens.fillCard.colorRef),
                        )
                    }
                }
                // Adds 16dp of bottom space inside the card after the rows.
                Spacer(modifier = Modifier.padding(bottom = Spacing16.dimen))
            }
        }
    }
}
