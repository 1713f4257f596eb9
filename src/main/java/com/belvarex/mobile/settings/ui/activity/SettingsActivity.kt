/*
 * Builds the settings screen in Compose and routes each of its rows to another screen, a web page
 * or a view-model action. onCreate first creates the MainSettingsViewModel. It then wires the row
 * callbacks, which are small action objects that hold this activity and call back into its public
 * methods, and starts coroutines that watch the view model's state. Manage account, membership
 * cancellation and logout are dispatched to the view model. Their results come back through the
 * state flow, where each new value may open a page, open a store link or finish the activity.
 */
package com.belvarex.mobile.settings.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.runtime.collectAsState
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Success
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.accountmanagement.newmanageaccount.ui.ManageMyAccountFlowActivity
import com.belvarex.activity.settings.presentation.ui.ActivitySettingsActivity
import com.belvarex.appinfo.AppVersion
import com.belvarex.community.common.settings.connect.ui.ConnectSettingsActivity
import com.belvarex.food.settings.ui.FoodSettingsActivity
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.glp1.settings.HealthSettingsActivity
import com.belvarex.mobile.settings.R
import com.belvarex.mobile.settings.ui.Action
import com.belvarex.mobile.settings.ui.MainSettingsViewModel
import com.belvarex.mobile.settings.ui.PlatformType
import com.belvarex.mobile.settings.ui.State
import com.belvarex.mobile.settings.ui.fragment.ConfigureSectionCallbacks
import com.belvarex.mobile.settings.ui.fragment.MoreSectionCallback
import com.belvarex.notifications.settings.NotificationSettingsActivity
import com.belvarex.tracking.extensions.routeToScreen
import com.belvarex.water.watersettings.presentation.WaterSettingsBottomSheetDialogFragment
import com.belvarex.weight.weightsettings.presentation.WeightSettingsActivity
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The settings screen (SettingsScreen through SettingsScreenContent), opened by the settings deep link. Each row's
 * action lambda calls back here; the view model runs geolocation, account and logout requests.
 */
class SettingsActivity : ToolbarActivity() {

    /**
     * Assigned at the start of onCreate, before the callbacks and collectors that read it; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: MainSettingsViewModel

    // Notification settings return here: with notifications off, the notification permission screen follows.
    private val notificationSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), NotificationDisabledActivityResultLauncherLambda(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created with a fresh State; the collectors below and every method that dispatches an
        // action use this one instance.
        viewModel = MainSettingsViewModel.create(ActivityViewModelContext(this, null), State())
        // When the intent has no build-type extra, as when it was not built by newIntent, this
        // falls back to an empty string, so buildType is never null.
        val buildType = intent.getStringExtra(EXTRA_BUILD_TYPE) ?: ""
        // Its userFlow feeds both the plan read once below and the live flow handed to the screen.
        val userManager = getAppComponent(this).userManager()
        // Each row gets an action object holding this activity that calls one of the methods
        // below; the notifications row is a lambda because it passes notificationSettingsLauncher,
        // so the result comes back to this activity.
        val configureSection = ConfigureSectionCallbacks(
            onConnectedDeviceClick = SetUpConnectedDeviceSettingsSection(this),
            onGlp1SettingsClick = SetupGlp1SettingsSection(this),
            onDiabetesSettingsClick = SetupDiabetesSettingsSection(this),
            onMenopauseSettingsClick = SetupMenopauseSettingsSection(this),
            onFoodSettingsClick = SetupFoodSettingsSection(this),
            onWaterClick = SetupWaterSettingsSection(this),
            onActivityClick = SetupActivitySettingsSection(this),
            onWeightClick = SetupWeightSettingsSection(this),
            onConnectClick = SetupConnectSettingsSection(this),
            onNotificationsClick = { setupPushNotificationSettings(notificationSettingsLauncher) },
            onDisplayClick = SetupDisplaySettingsSection(this),
        )
        // The lower rows follow the same pattern; the logout row only opens a confirmation prompt,
        // and the view model acts after the user agrees.
        val moreSection = MoreSectionCallback(
            onSwitchMembership = {},
            onManageMyAccount = ManageMyAccountAction(this),
            onPrivacyPolicyClick = PrivacyPolicyAction(this),
            onHealthPrivacyPolicyClick = HealthPrivacyPolicyAction(this),
            onNOPPClick = NoppWebViewAction(this),
            onDoNotShareClick = DoNotShareWebViewAction(this),
            onTermsAndConditionsClick = TermsAndConditionsAction(this),
            onCancelMembership = MembershipCancellationAction(this),
            onLogoutClick = PromptForLogoutAction(this),
        )
        // The account's location decides whether the cancellation row shows (State.isValidLocation).
        val isCancellationVisible = viewModel.stateFlow.map { it.isValidLocation() == true }
        setContent {
            // programPlan is read from the user flow's current value when this lambda composes and
            // is UNDEFINED while no user is loaded; the cancellation row starts hidden (false)
            // until the state flow emits.
            SettingsScreenContent(
                configureSection = configureSection,
                moreSettingsSection = moreSection,
                programPlan = userManager.userFlow.value?.programPlan ?: com.belvarex.foundation.auth.user.model.ProgramPlan.UNDEFINED,
                userFlow = userManager.userFlow,
                versionName = AppVersion(this).versionName,
                activity = this,
                buildType = buildType,
                isCancellationVisible = isCancellationVisible.collectAsState(false).value,
                debugSectionSection = lazy { null },
            )
        }
        // Runs on lifecycleScope, so it is cancelled if the activity is destroyed before it
        // finishes.
        lifecycleScope.launch { getAccountGeoLocation() }
        // Each result is acted on once, when it changes.
        lifecycleScope.launch {
            // Because of distinctUntilChanged, state emissions that change only other fields do
            // not trigger the store check again.
            viewModel.stateFlow.map { it.openPlayStore() }.distinctUntilChanged().collect { openCancellationPlayStore(it) }
        }
        lifecycleScope.launch {
            // The action object gets every new value of the web-page field and decides what to
            // open from it.
            viewModel.stateFlow.map { it.openCancellationWebPage() }.distinctUntilChanged()
                .collect { OpenCancellationWebPageAction(it, this@SettingsActivity)() }
        }
        lifecycleScope.launch {
            // This value follows from setupManageMyAccount dispatching
            // Action.OpenNewManageMyAccount; the account flow opens through the action object
            // here, not directly from the row.
            viewModel.stateFlow.map { it.openNewManageMyAccount() }.distinctUntilChanged()
                .collect { OpenNewManageMyAccountAction(it, this@SettingsActivity)() }
        }
        lifecycleScope.launch {
            // Every change of the logout value, loading or failed included, goes to
            // LogoutErrorAction first.
            viewModel.stateFlow.map { it.logout }.distinctUntilChanged().collect { logout ->
                LogoutErrorAction(logout, this@SettingsActivity)()
                // Only a Success closes settings; a failed or still-running logout leaves the user
                // on this screen.
                if (logout is Success) finish()
            }
        }
    }

    /**
     * Opens the connect-device screen through its deep-link string resource rather than an
     * explicit intent.
     */
    fun setUpConnectedDeviceSettings() = routeToScreen(R.string.deeplink_connect_device)

    fun setupGlp1Settings() = startActivity(HealthSettingsActivity.getIntent(this))

    fun setupMenopauseSettings() = startActivity(Intent(this, MenopauseSettingsActivity::class.java))

    fun setupFoodSettings() = startActivity(Intent(this, FoodSettingsActivity::class.java))

    fun setupActivitySettings() = startActivity(ActivitySettingsActivity.newIntent(this))

    fun setupWeightSettings() = startActivity(Intent(this, WeightSettingsActivity::class.java))

    fun setupConnectSettings() = startActivity(Intent(this, ConnectSettingsActivity::class.java))

    fun setupDisplaySettings() = startActivity(Intent(this, DisplaySettingsActivity::class.java))

    /**
     * With a launcher, the result returns to notificationSettingsLauncher's callback; with null,
     * the screen starts directly and no result comes back.
     */
    fun setupPushNotificationSettings(launcher: androidx.activity.result.ActivityResultLauncher<Intent>?) =
        launcher?.launch(NotificationSettingsActivity.createIntent(this)) ?: NotificationSettingsActivity.startWith(this)

    /**
     * Opens the permission screen only when notifications are off for the whole app, as
     * NotificationManagerCompat reports; otherwise it does nothing.
     */
    fun openNotificationDisabledScreen() {
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) NotificationPermissionActivity.startWith(this)
    }

    fun setupDiabetesSettings() = startActivity(DiabetesSettingsActivity.getIntent(this))

    /**
     * Shown as a bottom sheet over this screen rather than as a new activity; the fragment's
     * simple class name is its tag.
     */
    fun setupWaterSettings() =
        WaterSettingsBottomSheetDialogFragment().show(supportFragmentManager, WaterSettingsBottomSheetDialogFragment::class.java.simpleName)

    /**
     * Both ids are resolved to strings here, so callers pass resources, not text.
     */
    private fun openWebPage(@StringRes url: Int, @StringRes title: Int) =
        startActivity(CustomWebViewActivity.getIntent(this, getString(url), getString(title)))

    fun openHealthPrivacyPolicyWebView() = openWebPage(R.string.health_privacy_statement_url, R.string.health_privacy_statement_title)

    fun openNOPPWebView() = openWebPage(R.string.nopp_url, R.string.nopp_title)

    fun openDoNotShareWebView() = openWebPage(R.string.do_not_share_url, R.string.do_not_share)

    /**
     * The platform's suffix is appended directly to the cancellation URL resource, so each
     * PlatformType opens its own page under the same base address.
     */
    fun openCancellationWebPage(platform: PlatformType) = startActivity(
        CustomWebViewActivity.getIntent(this, getString(R.string.membership_cancellation_url) + platform.suffix, getString(R.string.membership_cancellation))
    )

    fun setupPrivacyPolicy() = startActivity(
        CustomWebViewActivity.getIntent(this, getString(R.string.privacy_policy_url), getString(R.string.privacy_policy))
    )

    fun setupTermsAndConditions() = startActivity(Intent(this, TermsConditionsSettingsActivity::class.java))

    /**
     * Only dispatches; the account flow opens when the resulting state reaches the collector in
     * onCreate.
     */
    fun setupManageMyAccount() = viewModel.dispatch(Action.OpenNewManageMyAccount)

    fun openNewManageMyAccount() = startActivity(ManageMyAccountFlowActivity.newIntent(this))

    /**
     * Only dispatches; the resulting state reaches the Play Store and web-page collectors in
     * onCreate.
     */
    fun setupMembershipCancellation() = viewModel.dispatch(Action.OpenMembershipCancellationPage)

    /**
     * Logs out only when the user confirms; the view model receives this activity with the action,
     * and the outcome returns through the logout collector.
     */
    fun promptForLogout() {
        UIUtil.confirm(
            this, getString(R.string.nav_log_out), getString(R.string.logout_message)
        ) { _, _ -> viewModel.dispatch(Action.Logout(this)) }
    }

    /**
     * Only logs the error; nothing is shown to the user.
     */
    fun onLogoutError(error: Throwable) {
        Timber.e(error, "Error logging out")
    }

    /**
     * Hands the URI to whichever app handles ACTION_VIEW; startActivity throws
     * ActivityNotFoundException if no app does.
     */
    fun openPlayStore(cancellationUri: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(cancellationUri)))
    }

    /**
     * Every context this activity uses is the one that `$InternalALPlugin`.wrap returns.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    /**
     * `$InternalALPlugin` receives each view's name and attributes first; the view itself still
     * comes from the default inflation.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        /**
         * Private, so callers set the build type through newIntent.
         */
        private const val EXTRA_BUILD_TYPE = "build_type"

        fun newIntent(context: Context, buildType: String): Intent =
            Intent(context, SettingsActivity::class.java).putExtra(EXTRA_BUILD_TYPE, buildType)
    }
}
