/*
 * Drives the connected-device screens as a Mavericks view model whose single State changes only
 * through reducers. handleAction routes each Action to a handler. Asynchronous work is wrapped in
 * suspend { }.execute, so its reducer sees Loading and then Success or Fail, while simple toggles
 * call setState directly. The public methods near the end are what the detail screens call, and
 * several pair their action with DismissMessages. Besides State, healthConnectPreferences holds a
 * persisted permission-launcher count, which both provider deletion and the Health Connect
 * permission callback change. The companion factory builds the instance from the activity's
 * dependency component and the app component's analytics.
 */
package com.belvarex.connected_devices.presentation

import android.content.Context
import com.belvarex.connected_devices.presentation.common.ProviderSyncSingleton
import com.belvarex.connected_devices.presentation.di.ProviderSyncViewModelDependencies
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.analytics.Analytics
import com.belvarex.connected_devices.presentation.analytics.trackAnalyticsEvent
import com.belvarex.connected_devices.domain.exceptions.FetchLegacyDevicesFailedException
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.domain.models.Scope
import com.belvarex.connected_devices.domain.models.overrideScopes
import com.belvarex.connected_devices.domain.models.toggleScope
import com.belvarex.connected_devices.domain.usecases.ConnectToProviderUseCase
import com.belvarex.connected_devices.domain.usecases.DeleteConnectedProviderUseCase
import com.belvarex.connected_devices.domain.usecases.FetchProvidersUseCase
import com.belvarex.connected_devices.domain.usecases.GetConnectedProvidersUseCase
import com.belvarex.connected_devices.domain.usecases.GetSelectedProviderUseCase
import com.belvarex.connected_devices.domain.usecases.LegacyDevicesUseCase
import com.belvarex.connected_devices.domain.usecases.LocalProvidersSyncUseCase
import com.belvarex.connected_devices.domain.usecases.OverrideExistingProviderUseCase
import com.belvarex.connected_devices.domain.usecases.SyncSelectedProviderUseCase
import com.belvarex.connected_devices.domain.usecases.UpdateScopesUseCase
import com.belvarex.connected_devices.domain.utils.HealthConnectPermissionsToHtsScopes
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.ui.activity.requireActivity
import com.belvarex.health.connect.data.HealthConnectConstants
import com.belvarex.health.connect.domain.HealthConnectManager
import com.belvarex.health.connect.domain.HealthConnectPreferences
import com.belvarex.mavericks.BaseViewModel
import timber.log.Timber

/**
 * Looks up the screen's dependency set through ProviderSyncSingleton for the given context; the
 * factory calls it on the hosting activity.
 */
private fun Context.getDeviceSyncViewModelDependencies(): ProviderSyncViewModelDependencies {
  return ProviderSyncSingleton.instance.getComponent(this)
}

class ProviderSyncViewModel(
    val analytics: Analytics,
    val healthConnectManager: HealthConnectManager,
    val healthConnectPreferences: HealthConnectPreferences,
    private val fetchProvidersUseCase: FetchProvidersUseCase,
    private val getSelectedProviderUseCase: GetSelectedProviderUseCase,
    internal val connectToProviderUseCase: ConnectToProviderUseCase,
    private val updateScopesUseCase: UpdateScopesUseCase,
    private val deleteConnectedProviderUseCase: DeleteConnectedProviderUseCase,
    private val getConnectedProvidersUseCase: GetConnectedProvidersUseCase,
    private val overrideExistingProviderUseCase: OverrideExistingProviderUseCase,
    private val syncSelectedProviderUseCase: SyncSelectedProviderUseCase,
    private val legacyDevicesUseCase: LegacyDevicesUseCase,
    private val localProvidersSyncUseCase: LocalProvidersSyncUseCase,
    private val userPreferencesManager: UserPreferencesManager,
) : BaseViewModel<Action, State>(State()) {

    /**
     * Timber tag for the errors logged from fetchProviders and fetchLegacyDevices.
     */
    private val tag = ProviderSyncViewModel::class.java.simpleName

    override fun handleAction(action: Action) {
        // Each branch either starts an execute call or sets state at once. Several execute calls
        // can run at the same time, and each reducer applies its stage to whatever State is
        // current when that stage arrives.
        when (action) {
            is Action.FetchProviders -> fetchProviders(action.disconnectZombieProviders)
            is Action.GetSelectedProvider -> getSelectedProvider(action.providerDetails)
            is Action.ConnectToProvider -> connectToProvider(action.provider, action.connectedProviders)
            is Action.UpdateScopes -> updateScopes(action.provider, action.connectedProviders)
            is Action.UpdateModifiedProvider -> updateModifiedProvider(
                action.provider,
                action.updatedScope,
            )
            is Action.EnableAllScopes -> enableAllScopes()
            is Action.ClearConnectionFeedback -> clearConnectedFeedback()
            is Action.DeleteConnectedProvider -> deleteProvider(action.provider)
            is Action.DismissMessages -> dismissMessages()
            is Action.DisconnectButtonClicked -> showDisconnectConfirmationDialog()
            is Action.OverrideExistingProvider -> overrideExistingProvider(action.provider)
            is Action.SyncSelectedProvider -> syncSelectedProvider(action.providerName)
            is Action.DeeplinkToSelectedProvider -> deeplinkToSelectedProvider(action.providerName)
            is Action.ResetEvent -> setState { copy(event = null) }
            is Action.SetNavigateBack -> setNavigateBack(action.navigateBack)
            is Action.FetchLegacyDevices -> {
                // Read once, so the stored flag and the decision to fetch below come from the same
                // answer.
                val shouldShowReauthBanner = legacyDevicesUseCase.shouldShowReauthBanner()
                setState { copy(shouldShowReauthBanner = shouldShowReauthBanner) }
                // Legacy devices are fetched only when the banner will be shown; otherwise
                // legacyActivityDevice keeps its current value.
                if (shouldShowReauthBanner) fetchLegacyDevices()
            }
            is Action.DismissReauthenticationSection -> {
                // The dismissal is recorded through the use case first, and then the banner is
                // hidden in state.
                legacyDevicesUseCase.markBannerAsDismissed()
                setState { copy(shouldShowReauthBanner = false) }
            }
            is Action.Launch -> {
                // Building the intent inside the suspend block means an exception from
                // getConairIntent reaches LaunchConairResultReducer as Fail instead of escaping
                // handleAction.
                suspend {
                    ConnectedFeedback(
                        launchIntent = localProvidersSyncUseCase.getConairIntent(
                            action.context,
                            action.deeplink,
                        ),
                    )
                }.execute(
                    reducer = LaunchConairResultReducer,
                )
            }
            is Action.HealthConnectStatus -> setState { copy(isLoading = false) }
            is Action.ProviderClicked -> setState { copy(event = Event.DeeplinkToDetailsScreen(action.provider)) }
            is Action.TrackReauthenticateClick -> analytics.trackAnalyticsEvent("tap_reconnect", action.providerName)
            is Action.TrackReauthenticateHide -> analytics.trackAnalyticsEvent("tap_hide_reconnect")
            is Action.MarkOnboardingConnectionFlowComplete -> {
                // The flag is stored in user preferences under has_seen_connected_providers, so it
                // outlives this view model, and is then mirrored in state.
                userPreferencesManager.putBoolean("has_seen_connected_providers", true)
                setState { copy(isOnboardingConnectionFlowComplete = true) }
            }
            is Action.ConnectToHealthConnect -> connectToHealthConnect(
                callbackPermissions = action.callbackPermissions,
                actualPermissions = action.actualPermissions,
                provider = action.provider,
                modifiedProvider = action.modifiedProvider,
                connectedProviders = action.connectedProviders,
            )
        }
    }

    /**
     * Fetches the providers.
     * [disconnectZombieProviders] - deletes connected providers whose status is invalid or expired
     * and fetches the providers again
     */
    private fun fetchProviders(disconnectZombieProviders: Boolean) {
        // Produces a Pair of the provider lists and an error flag, which the reducer copies into
        // showDisconnectFailedMessage. With the option on, the lists come from a second fetch made
        // after the deletions.
        suspend {
            val providers = fetchProvidersUseCase()

            if (!disconnectZombieProviders) {
                Pair(
                    providers,
                    false, // attach flag that can be used in reducer to update messageState
                )
            } else {
                // isError is true when any deletion failed. For example, if the first deletion
                // fails and the second succeeds, the result still reports an error. With no zombie
                // providers it stays false.
                var isError = false
                // Only connected providers whose status code is invalid or expired are deleted,
                // one after another inside this coroutine. runCatching turns a thrown deletion
                // into false, so an exception and a false return both count as a failure.
                providers.connected
                    .filter { it.statusCode.isInvalidOrExpired() }
                    .forEach {
                        // every deletion runs; a failed deletion counts as an error and is kept
                        isError = !runCatching { deleteConnectedProviderUseCase(it) }.getOrDefault(false) || isError
                    }

                // Fetched again so the stored lists are the ones returned after the deletions, not
                // the first response.
                val updatedProviders = fetchProvidersUseCase()

                Pair(
                    updatedProviders,
                    isError, // attach flag that can be used in reducer to update messageState
                )
            }
        }.execute(
            reducer = { request ->
                when (request) {
                    is Loading -> copy(
                        isLoading = true,
                        messageState = messageState.copy(showDisconnectFailedMessage = false),
                    )

                    is Success -> {
                        // request() gives the Pair: the connected and notConnected lists of its
                        // first value replace the stored lists, and its second value decides
                        // showDisconnectFailedMessage.
                        copy(
                            isLoading = false,
                            // update ConnectedProviders and NotConnectedProviders from asyncRequest
                            connectedProviders = request().first.connected,
                            notConnectedProviders = request().first.notConnected,
                            messageState = messageState.copy(showDisconnectFailedMessage = request().second),
                        )
                    }

                    is Fail -> {
                        // A failed fetch is logged, the previous lists are kept and the disconnect
                        // message is cleared. Deletion errors never arrive here, because
                        // runCatching absorbs them.
                        Timber.tagged(tag).e(request.error)
                        copy(
                            isLoading = false,
                            messageState = messageState.copy(showDisconnectFailedMessage = false),
                        )
                    }

                    else -> copy()
                }
            },
        )
    }

    /**
     * Loads the provider matching these details; the result goes to
     * GetSelectedProviderResultReducer.
     */
    private fun getSelectedProvider(providerDetails: Provider.ProviderDetails) {
        suspend { getSelectedProviderUseCase(providerDetails) }.execute(
            reducer = GetSelectedProviderResultReducer,
        )
    }

    private fun connectToProvider(provider: Provider, connectedProviders: List<Provider>) {
        // The loader is given this view model together with the provider and the list, and
        // whatever it returns is reduced by ConnectToProviderResultReducer.
        suspend { ConnectToProviderFeedbackLoader(provider, this, connectedProviders)() }.execute(
            reducer = ConnectToProviderResultReducer,
        )
    }

    private fun updateScopes(provider: Provider, connectedDevices: List<Provider>) {
        // isLoading is true only during Loading. selectedProvider is replaced only when the
        // request yields a provider, so a failure keeps the current one and sets no message flag.
        suspend { updateScopesUseCase(provider, connectedDevices) }.execute(
            reducer = { request ->
                copy(
                    isLoading = request is Loading,
                    selectedProvider = request() ?: selectedProvider,
                )
            },
        )
    }

    private fun updateModifiedProvider(provider: Provider, updatedMetric: Scope) {
        // The scope is toggled on the provider passed in, not on the modifiedProvider held in
        // state, and the result replaces the stored copy.
        val updatedProvider = provider.toggleScope(updatedMetric)
        val health = updatedProvider.scopes.firstOrNull { it.isEnabled }
        // The button stays enabled while at least one scope is enabled; toggling off the last
        // enabled scope disables it.
        val healthConnectEnabled = health != null

        setState {
            copy(
                modifiedProvider = updatedProvider,
                isButtonEnabled = healthConnectEnabled,
            )
        }
    }

    private fun enableAllScopes() {
        // Delegates the whole change to EnableAllScopesReducer.
        setState(EnableAllScopesReducer)
    }

    private fun clearConnectedFeedback() {
        // Replaces whatever feedback an earlier connect, override or launch stored with a
        // default-constructed ConnectedFeedback.
        setState { copy(connectedFeedback = ConnectedFeedback()) }
    }

    private fun deleteProvider(provider: Provider) {
        // For Health Connect the launcher count is reset to 0 before the delete starts, whether or
        // not the delete later succeeds.
        if (provider.details == Provider.ProviderDetails.GOOGLE_HEALTH_CONNECT) {
            healthConnectPreferences.healthConnectPermissionsLauncherCount = 0
        }

        // Only a thrown error counts as a failure here. showDisconnectFailedMessage is true on
        // Fail and false again on Loading and Success, and the value the use case returns is not
        // read.
        suspend { deleteConnectedProviderUseCase(provider) }.execute(
            reducer = { request ->
                copy(
                    isLoading = request is Loading,
                    messageState = messageState.copy(showDisconnectFailedMessage = request is Fail),
                )
            },
        )
    }

    private fun overrideExistingProvider(provider: Provider) {
        // On success selectedProvider becomes the provider that was sent, not the use case's
        // result. A failure only stops loading and leaves selectedProvider as it was.
        suspend { overrideExistingProviderUseCase(provider) }.execute(
            reducer = { request ->
                copy(
                    isLoading = request is Loading,
                    selectedProvider = if (request is Success) provider else selectedProvider,
                )
            },
        )
    }

    private fun showDisconnectConfirmationDialog() {
        // Sets only the confirmation flag; the other message flags keep their values.
        setState { copy(messageState = messageState.copy(showDisconnectConfirmationMessage = true)) }
    }

    private fun dismissMessages() {
        // Resets every message flag at once to MessageState's defaults.
        setState { copy(messageState = MessageState()) }
    }

    private fun deeplinkToSelectedProvider(providerName: String) {
        // Resolves a deeplinked provider name after a fresh fetch. The provider is loaded only if
        // its parsed details appear in the connected or not-connected list; otherwise an empty
        // Provider() goes to DeeplinkToSelectedProviderReducer.
        suspend {
            val providers = fetchProvidersUseCase()
            val providerDetails = Provider.ProviderDetails.parseProviderDetailsFromDomain(providerName)
            val isConnected = providers.connected.any { connected -> connected.details == providerDetails }
            val isNotConnected = providers.notConnected.any { notConnected -> notConnected.details == providerDetails }
            when {
                isConnected || isNotConnected -> getSelectedProviderUseCase(providerDetails)
                else -> Provider()
            }
        }.execute(reducer = DeeplinkToSelectedProviderReducer)
    }

    private fun syncSelectedProvider(providerName: String) {
        // Uses the same reduction as updateScopes: loading follows the request, and
        // selectedProvider changes only when a value comes back.
        suspend {
            syncSelectedProviderUseCase(providerName)
        }.execute(
            reducer = { request ->
                copy(
                    isLoading = request is Loading,
                    selectedProvider = request() ?: selectedProvider,
                )
            },
        )
    }

    private fun setNavigateBack(navigateBack: Boolean) {
        setState { copy(navigateBack = navigateBack) }
    }

    private fun connectToHealthConnect(
        callbackPermissions: Set<String>?,
        actualPermissions: Set<String>,
        provider: Provider,
        modifiedProvider: Provider,
        connectedProviders: List<Provider>,
    ) {
        // Maps each granted permission string to a scope through
        // HealthConnectPermissionsToHtsScopes. Permissions with no entry are dropped, and toSet
        // removes duplicates when several permissions map to equal scopes.
        val scopesToEnable = actualPermissions
            .mapNotNull { permissions ->
                HealthConnectPermissionsToHtsScopes[permissions]
            }
            .toSet()

        Timber.tagged("Health Connect").i {
            "Scopes to enable: $scopesToEnable for ${actualPermissions.size} permissions"
        }

        // A grant counts when some permissions are held and the callback set is not empty; a null
        // callback passes. Holding every permission in RecordTypesToPermissions stores that size,
        // a partial grant stores 0, and an empty callback or no permissions adds 1. For example,
        // an empty callback set with a count of 2 leaves 3.
        if (actualPermissions.isNotEmpty() && callbackPermissions?.isEmpty() != true) {
            if (actualPermissions.size == HealthConnectConstants.RecordTypesToPermissions.size) {
                healthConnectPreferences.healthConnectPermissionsLauncherCount = actualPermissions.size
            } else {
                healthConnectPreferences.healthConnectPermissionsLauncherCount = 0
            }
        } else {
            // Increment the launcher count
            healthConnectPreferences.healthConnectPermissionsLauncherCount += 1
        }

        // Only enabled scopes are kept, and isGranted is forced to false on both sets, so grant
        // state does not affect the comparison below.
        val existingScopes = provider.scopes.filter { it.isEnabled }.map {
            Scope(
                type = it.type,
                isEnabled = it.isEnabled,
                isGranted = false,
            )
        }.toSet()

        // Scopes whose type name is UNKNOWN are left out of this comparison set, while
        // scopesToEnable, which is used for the override, still contains them.
        val finalNewScopes = scopesToEnable.map {
            Scope(
                type = it.type,
                isEnabled = it.isEnabled,
                isGranted = false,
            )
        }.filter { it.type.name != "UNKNOWN" }.toSet()

        // Nothing is sent when no permission mapped to a scope, or when the mapped set equals the
        // provider's enabled scopes. For example, enabled {A, B} and permissions mapping to {A, B}
        // take the else branch.
        if (scopesToEnable.isNotEmpty() && finalNewScopes != existingScopes) {
            // Scopes are applied to the modifiedProvider argument. The same result is stored in
            // state and passed to connectToProvider, which is called directly rather than
            // dispatched.
            val existingScopesResult = modifiedProvider.overrideScopes(scopesToEnable.toList())
            val health = existingScopesResult.scopes.firstOrNull { it.isEnabled }
            // As in updateModifiedProvider, the button follows whether any scope is enabled.
            val healthConnectEnabled = health != null

            setState {
                copy(
                    modifiedProvider = existingScopesResult,
                    isButtonEnabled = healthConnectEnabled,
                )
            }

            // Need to send across the connection api call
            connectToProvider(
                provider = existingScopesResult,
                connectedProviders = connectedProviders,
            )
        } else {
            Timber.tagged("Health Connect").i { "No change to scopes" }
            // Only loading is cleared; modifiedProvider and the button keep their current state.
            setState { copy(isLoading = false) }
        }
    }

    // The details screens' calls: each dispatches the actions above.
    fun disconnect(provider: Provider) {
        // Each of these calls pairs its main action with DismissMessages, so the message flags
        // reset when the user acts.
        dispatch(Action.DeleteConnectedProvider(provider))
        dispatch(Action.DismissMessages)
    }

    fun update(selectedProvider: Provider, connectedProviders: List<Provider>) {
        dispatch(Action.UpdateScopes(selectedProvider, connectedProviders))
        dispatch(Action.DismissMessages)
    }

    fun override(provider: Provider) {
        dispatch(Action.OverrideExistingProvider(provider))
        dispatch(Action.DismissMessages)
    }

    /**
     * Both dismiss calls dispatch the same action, and each resets every message flag.
     */
    fun dismiss() = dispatch(Action.DismissMessages)

    fun dismissOverride() = dispatch(Action.DismissMessages)

    // A connected provider gets its scopes updated; any other is connected, both with the edited copy.
    fun connect(provider: Provider, modifiedProvider: Provider, connectedProviders: List<Provider>) =
        dispatch(
            if (provider.isConnected) Action.UpdateScopes(modifiedProvider, connectedProviders)
            else Action.ConnectToProvider(modifiedProvider, connectedProviders),
        )

    fun enableAll() = dispatch(Action.EnableAllScopes)

    /**
     * The scope is toggled on the modifiedProvider passed here, and only state changes until
     * connect is called.
     */
    fun toggle(scope: Scope, modifiedProvider: Provider) = dispatch(Action.UpdateModifiedProvider(modifiedProvider, scope))

    /**
     * Fetch Legacy Devices
     */
    private fun fetchLegacyDevices() {
        // Loads the connected legacy activity device into legacyActivityDevice.
        suspend { legacyDevicesUseCase() }.execute(
            reducer = { request ->
                when (request) {
                    is Loading -> copy(isLoading = true)
                    is Success -> copy(
                        isLoading = false,
                        legacyActivityDevice = request().connectedActivityDevice,
                    )
                    is Fail -> {
                        Timber.tagged(tag).e(request.error) { "Failed to Fetch Legacy CMX Devices" }
                        // Only FetchLegacyDevicesFailedException clears legacyActivityDevice to an
                        // empty string; other errors keep the earlier value.
                        if (request.error is FetchLegacyDevicesFailedException) {
                            copy(
                                isLoading = false,
                                legacyActivityDevice = "",
                            )
                        } else {
                            copy(
                                isLoading = false,
                            )
                        }
                    }
                    else -> copy()
                }
            },
        )
    }

    companion object : MavericksViewModelFactory<ProviderSyncViewModel, State> {
        /**
         * The state Mavericks passes in is not used; the view model always starts from State().
         */
        override fun create(viewModelContext: ViewModelContext, state: State): ProviderSyncViewModel {
            // Dependencies come from the activity's component through ProviderSyncSingleton, and
            // analytics comes from the app component.
            val dependencies = viewModelContext.activity.getDeviceSyncViewModelDependencies()
            val analytics = viewModelContext.activity.requireActivity().getAppComponent().analytics()

            return ProviderSyncViewModel(
                analytics = analytics,
                healthConnectManager = dependencies.healthConnectManager,
                healthConnectPreferences = dependencies.healthConnectPreferences,
                fetchProvidersUseCase = dependencies.fetchProvidersUseCase,
                getSelectedProviderUseCase = dependencies.getSelectedProviderUseCase,
                connectToProviderUseCase = dependencies.connectToProviderUseCase,
                updateScopesUseCase = dependencies.updateScopesUseCase,
                deleteConnectedProviderUseCase = dependencies.deleteConnectedProviderUseCase,
                getConnectedProvidersUseCase = dependencies.getConnectedProvidersUseCase,
                overrideExistingProviderUseCase = dependencies.overrideExistingProviderUseCase,
                syncSelectedProviderUseCase = dependencies.syncSelectedProviderUseCase,
                legacyDevicesUseCase = dependencies.legacyDevicesUseCase,
                localProvidersSyncUseCase = dependencies.localProvidersSyncUseCase,
                userPreferencesManager = dependencies.userPreferencesManager,
            )
        }
    }
}
