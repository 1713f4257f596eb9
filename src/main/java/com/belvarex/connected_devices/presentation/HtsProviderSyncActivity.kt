/*
 * Hosts the screens for connecting health-data providers: a provider list and a per-provider
 * details screen, switched by in-activity navigation. Launch extras are read once in onCreate and
 * set how the list screen behaves, and a provider name can be sent to the view model before any UI
 * exists. Later intents sent to the running activity go through onNewIntent, which sends sync and
 * navigate-back actions to the same view model. Leaving the list screen either continues to the
 * login route during onboarding or returns the activity-scope provider name to the caller. Toasts
 * from the shared toast manager are drawn over every screen.
 */
package com.belvarex.connected_devices.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.belvarex.connected_devices.domain.models.Provider
import com.belvarex.connected_devices.domain.models.Scope
import com.belvarex.connected_devices.presentation.plugins.ConnectedProvidersDeepLinkPlugin
import com.belvarex.connected_devices.presentation.ui.screens.HealthConnectDetailsScreen
import com.belvarex.connected_devices.presentation.ui.screens.OnboardingUiStyle
import com.belvarex.connected_devices.presentation.ui.screens.ProviderDetailsScreen
import com.belvarex.connected_devices.presentation.ui.screens.ProvidersScreen
import com.belvarex.connected_devices.presentation.ui.screens.Screen
import com.belvarex.designsystem.alerts.toast.Toast
import com.belvarex.designsystem.alerts.toast.ToastController
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.designsystem.alerts.toast.ToastManager
import com.belvarex.designsystem.alerts.toast.showToast
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation_util.getContext
import com.belvarex.theme.WWTheme
import kotlinx.coroutines.launch

class HtsProviderSyncActivity : BaseActivity() {

    /**
     * A single view model instance serves every composable screen and the intent handlers, so
     * actions sent before setContent are already in its state when the UI first reads it.
     */
    val viewModel: ProviderSyncViewModel by viewModel()

    /**
     * Registered as a field because activity-result launchers must be created before the activity
     * is started. The callback is empty, so the result of the launched Bluetooth flow is ignored
     * here.
     */
    private val connectBluetoothDeviceRequest =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isCalledFromSleepHub = intent.getBooleanExtra("HTS_SLEEP_EXTRA", false)
        // A missing extra falls back to DISABLED. A present value must equal an OnboardingUiStyle
        // constant name exactly, or enumValueOf throws. getIntent writes the constant's name, so
        // intents it builds always parse.
        val onboardingUi = intent.getStringExtra("ONBOARDING_UI_EXTRA")?.let { enumValueOf<OnboardingUiStyle>(it) }
            ?: OnboardingUiStyle.DISABLED

        val isOnboardingUiEnabled = onboardingUi == OnboardingUiStyle.ENABLED

        val userPreferencesManager = getContext().getAppComponent().userPreferencesManager()
        val disconnectZombieProviders = intent.getBooleanExtra("DISCONNECT_ZOMBIE_PROVIDERS", false)

        // A missing extra or missing bundle becomes an empty string, so the blank check below
        // covers both cases.
        val providerName = intent.extras?.getString("PROVIDER_EXTRA").orEmpty()

        if (providerName.isNotBlank()) {
            viewModel.dispatch(Action.DeeplinkToSelectedProvider(providerName))
        }

        setContent {
            val navController = rememberNavController()

            val scope = rememberCoroutineScope()
            val scaffoldState = rememberScaffoldState()

            val toastData: ToastData? by ToastManager.snackbarState.collectAsState()

            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                NavHost(navController, startDestination = Screen.ProvidersScreen.route) {

                    composable(Screen.ProvidersScreen.route) {
                        WWTheme {
                            ProvidersScreen(
                                navController = navController,
                                onBackPressed = {
                                    // In the onboarding flow, leaving this screen continues to the login route
                                    if (isOnboardingUiEnabled) {
                                        // Writes false to this preference and turns the deep-link
                                        // plugin on before the login route runs in the
                                        // composition's coroutine scope.
                                        userPreferencesManager.putBoolean("HAS_SEEN_DEVICE_SYNC_ONBOARDING_FLOW", false)
                                        ConnectedProvidersDeepLinkPlugin.setEnabled(true)
                                        scope.launch {
                                            LoginPlugin.Route.route(getContext())
                                        }
                                    } else {
                                        // Reads the current state synchronously. The provider
                                        // chosen is the first connected one whose scopes include
                                        // the activity scope, or null if none has it.
                                        val activityConnectedProvider = withState(viewModel) { state ->
                                            state.connectedProviders.find { provider -> provider.scopes.contains(Scope.ENABLED_ACTIVITY_SCOPE) }
                                        }

                                        val activityConnectedProviderName = activityConnectedProvider?.details?.providerName

                                        // putExtra changes the activity's launch intent and
                                        // returns it. The caller receives that same intent, and
                                        // the extra is null when no activity provider was found.
                                        setResult(
                                            RESULT_OK,
                                            intent.putExtra("CONNECTED_ACTIVITY_PROVIDER_EXTRA", activityConnectedProviderName)
                                        )
                                        // Inside this lambda the call resolves to the activity's
                                        // own back handling, not the screen parameter, so the
                                        // result set above is delivered when the activity
                                        // finishes.
                                        onBackPressed()
                                    }
                                },
                                isCalledFromSleepHub = isCalledFromSleepHub,
                                onboardingUiStyle = onboardingUi,
                                disconnectZombieProviders = disconnectZombieProviders
                            )
                        }
                    }
                    composable(
                        Screen.ProviderDetailsScreen().route,
                        arguments = listOf(navArgument("providerName") { type = NavType.StringType })
                    ) {
                        // A missing route argument gives an empty name. How that name parses
                        // decides which screen appears, and every result other than
                        // GOOGLE_HEALTH_CONNECT uses the generic details screen.
                        val deepLinkProviderName: String = it.arguments?.getString("providerName").orEmpty()

                        when (Provider.ProviderDetails.parseProviderDetailsFromProviderName(deepLinkProviderName)) {
                            Provider.ProviderDetails.GOOGLE_HEALTH_CONNECT ->
                                WWTheme {
                                    HealthConnectDetailsScreen(
                                        navController = navController,
                                        providerName = deepLinkProviderName,
                                        onBackPressed = {
                                            NavigationController.popBackStack(navController)
                                        },
                                        onboardingUi = isOnboardingUiEnabled,
                                    )
                                }
                            else ->
                                WWTheme {
                                    // Only this screen gets the Bluetooth launcher, because the
                                    // Health Connect screen takes no such parameter.
                                    ProviderDetailsScreen(
                                        navController = navController,
                                        providerName = deepLinkProviderName,
                                        onBackPressed = {
                                            NavigationController.popBackStack(navController)
                                        },
                                        onboardingUi = isOnboardingUiEnabled,
                                        connectBluetoothDeviceRequest = connectBluetoothDeviceRequest
                                    )
                                }
                        }
                    }
                }
                // Runs on every new non-null value from the shared toast state. Each run both
                // places the toast host and starts showing the data through a controller bound to
                // this composition's scope.
                toastData?.let {
                    Toast(
                        scaffoldState.snackbarHostState,
                        Modifier.align(Alignment.BottomCenter),
                        toastType = it.toastType
                    )
                    showToast(scaffoldState, ToastController(scope), it)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val providerName = intent?.extras?.getString("PROVIDER_EXTRA").orEmpty()
        newConnection(providerName)
    }

    private fun newConnection(providerName: String) {
        // Uses isNotEmpty, unlike the isNotBlank check in onCreate, so a name made only of spaces
        // is dispatched here but not there.
        if (providerName.isNotEmpty()) {
            viewModel.dispatch(Action.SyncSelectedProvider(providerName))
            viewModel.dispatch(Action.SetNavigateBack(navigateBack = true))
        }
    }

    companion object {
        /**
         * Adds PROVIDER_EXTRA only when a name is given and never sets the onboarding extra, so
         * activities started this way run with onboarding DISABLED.
         */
        fun startActivity(context: Context, isCalledFromSleepHub: Boolean = false, providerName: String? = null) {
            val intent = Intent(context, HtsProviderSyncActivity::class.java)
                .putExtra("HTS_SLEEP_EXTRA", isCalledFromSleepHub)

            if (providerName != null) {
                intent.putExtra("PROVIDER_EXTRA", providerName)
            }

            context.startActivity(intent)
        }

        /**
         * Always sets both the provider name and the onboarding style name, in the form that
         * onCreate parses back with enumValueOf.
         */
        fun getIntent(context: Context, providerName: String, onboardingUiStyle: OnboardingUiStyle =
            OnboardingUiStyle.DISABLED): Intent {
            val intent = Intent(context, HtsProviderSyncActivity::class.java)
            intent.putExtra("PROVIDER_EXTRA", providerName)
            intent.putExtra("ONBOARDING_UI_EXTRA", onboardingUiStyle.name)
            return intent
        }

        /**
         * Sets only the zombie-provider flag, so the activity opens on the provider list with no
         * provider name and onboarding DISABLED.
         */
        fun getDisconnectZombieProvidersIntent(context: Context): Intent {
            val intent = Intent(context, HtsProviderSyncActivity::class.java)
            intent.putExtra("DISCONNECT_ZOMBIE_PROVIDERS", true)
            return intent
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Every context this activity attaches to passes through `$InternalALPlugin`.wrap before
        // the base class receives it.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin's return value is discarded. The view returned is always the one from the
        // base implementation.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
