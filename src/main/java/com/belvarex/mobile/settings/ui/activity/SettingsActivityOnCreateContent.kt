/*
 * Builds the settings screen's Compose UI and ties it to a MainSettingsViewModel shared at
 * activity scope. invoke() first resolves the view model and stores it on the activity, because
 * every effect and handler below reads activity.viewModel. It then packs the activity's click
 * handlers into section callback objects and renders SettingsActivityContent inside WWTheme. Each
 * slice of view-model state it collects drives a LaunchedEffect keyed on that slice, so the
 * activity action reruns only when the slice changes. Navigation requests are cleared in the view
 * model before the activity navigates.
 */
package com.belvarex.mobile.settings.ui.activity

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.mobile.settings.BuildConfig
import com.belvarex.mobile.settings.ui.MainSettingsViewModel
import com.belvarex.mobile.settings.ui.State
import com.belvarex.mobile.settings.ui.fragment.ConfigureSectionCallbacks
import com.belvarex.mobile.settings.ui.fragment.MoreSectionCallback
import com.belvarex.theme.WWTheme

/**
 * Compose content that [SettingsActivity] shows from its onCreate.
 */
class SettingsActivityOnCreateContent(
    private val activity: SettingsActivity,
    private val userManager: UserManager,
    private val programPlan: ProgramPlan,
    private val versionName: String,
    private val buildType: String
) {

    @Composable
    operator fun invoke() {
        // Activity scope makes every composable that asks for this view model at activity scope
        // get the same instance; the assignment repeats on each recomposition with that instance.
        val activityViewModel: MainSettingsViewModel = mavericksActivityViewModel<MainSettingsViewModel, State>()
        activity.viewModel = activityViewModel
        // Invoking the Async gives its value or null, and null becomes false, so the cancellation
        // row stays hidden until a value arrives or whenever the feature flag is off.
        val isCancellationVisible: Boolean = if (TrackerFeatures.ACCOUNT_CANCELLATION.isEnabled()) {
            activity.viewModel.collectAsState { it.isCancellationVisible }.value() ?: false
        } else {
            false
        }
        // The launcher is remembered across recompositions, and its result goes to
        // onNotificationDisabledResult; only the quick reference guide handler receives it.
        val notificationDisabledActivityResultLauncher =
            rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                activity.onNotificationDisabledResult(it)
            }
        // Each lambda only defers to an activity method; the object is rebuilt on every
        // recomposition rather than remembered.
        val configureSection = ConfigureSectionCallbacks(
            onEditAppProfileClick = { activity.onEditAppProfileClick() },
            onEditUserProfileClick = { activity.onEditUserProfileClick() },
            onEditNotificationClick = { activity.onEditNotificationClick() },
            onUpdateWeightUnitClick = { activity.onUpdateWeightUnitClick() },
            onTurnOffTrackerClick = { activity.onTurnOffTrackerClick() },
            onPrivacyCenterClick = { activity.onPrivacyCenterClick() },
            onTermsConditionsClick = { activity.onTermsConditionsClick() },
            onPrivacyPolicyClick = { activity.onPrivacyPolicyClick() },
            onDeleteUserAccountClick = { activity.onDeleteUserAccountClick() },
            onQuickReferenceGuideClick = {
                activity.onQuickReferenceGuideClick(notificationDisabledActivityResultLauncher)
            },
            onHelpAndTrainingClick = { activity.onHelpAndTrainingClick() }
        )
        // The More section's edit-app-profile entry goes to onMoreEditAppProfileClick, not to the
        // handler the configure section uses.
        val moreSettingsSection = MoreSectionCallback(
            onMyAccountClick = { activity.onMyAccountClick() },
            onOpenSourceLicensesClick = { activity.onOpenSourceLicensesClick() },
            onAppUpdateClick = { activity.onAppUpdateClick() },
            onShowTutorialClick = { activity.onShowTutorialClick() },
            onTrackerLearningLabClick = { activity.onTrackerLearningLabClick() },
            onEditAppProfileClick = { activity.onMoreEditAppProfileClick() },
            onFacebookClick = { activity.onFacebookClick() },
            onTwitterClick = { activity.onTwitterClick() },
            onLogoutClick = { activity.onLogoutClick() }
        )
        // A local lazy delegate calls setupDebugSettings only when the value is first read, here
        // when it is passed to the content, once per recomposition.
        val debugSectionSection by lazy { activity.setupDebugSettings() }
        // Remembering keeps the same flow instance across recompositions, so collectors downstream
        // are not restarted.
        val userFlow = remember { userManager.userFlow }
        WWTheme {
            SettingsActivityContent(
                configureSectionCallbacks = configureSection,
                moreSectionCallbacks = moreSettingsSection,
                userFlow = userFlow,
                programPlan = programPlan,
                isEnabled = isCancellationVisible,
                buildType = buildType,
                versionName = versionName,
                debugSectionCallbacks = debugSectionSection,
            )
        }

        // Keyed on the view model instance, this runs once per instance: login-session tracking
        // only when native enrollment is enabled, cancellation web-flow setup only when the
        // feature is on, and attachViewModel last, attaching debug settings only in debug builds.
        LaunchedEffect(key1 = activity.viewModel) {
            if (isNativeEnrollmentEnabled()) {
                activity.viewModel.trackSettingsIdentifyLoginSession()
            }
            if (TrackerFeatures.ACCOUNT_CANCELLATION.isEnabled()) {
                activity.viewModel.setCancellationStartWebFlowState()
            }
            activity.attachViewModel(attachDebugSettings = BuildConfig.DEBUG)
        }

        // isLoading is read as a plain value and logoutError is kept as Async so a Fail can be
        // detected; the three navigation requests are invoked, giving null until a value is
        // present.
        val isLoading = activity.viewModel.collectAsState { it.isLoading }.value
        val openWebPage = activity.viewModel.collectAsState { it.openWebPage }.value()
        val openPlayStore = activity.viewModel.collectAsState { it.openPlayStore }.value()
        val openNewManageMyAccount =
            activity.viewModel.collectAsState { it.openNewManageMyAccount }.value()
        val logoutError = activity.viewModel.collectAsState { it.logoutError }.value

        // Also runs on first composition, so a false initial value hides any progress bar already
        // showing.
        LaunchedEffect(key1 = isLoading) {
            if (isLoading) {
                activity.showProgressBar()
            } else {
                activity.hideProgressBar()
            }
        }

        // After the reset, the key changes to null, so the effect reruns but does nothing; only a
        // new non-null request opens the store again.
        LaunchedEffect(key1 = openPlayStore) {
            if (openPlayStore != null) {
                activity.viewModel.resetOpenPlayStoreState()
                activity.openPlayStoreNew()
            }
        }

        // Cleared before navigating like the others, so a recreated activity does not reopen the
        // page and an equal later request opens it again.
        LaunchedEffect(key1 = openWebPage) {
            openWebPage?.let {
                activity.viewModel.resetOpenWebPageState()
                activity.showCancellationWebPageNew(it.requestHeaders, it.url)
            }
        }

        // Same reset-then-navigate order as the web page, passing the request headers and URL
        // through.
        LaunchedEffect(key1 = openNewManageMyAccount) {
            openNewManageMyAccount?.let {
                activity.viewModel.resetOpenNewManageMyAccountState()
                activity.openNewManageMyAccountNew(it.requestHeaders, it.url)
            }
        }

        // Only a Fail shows an error; loading, success and uninitialized states do nothing, and
        // the error is not cleared here.
        LaunchedEffect(key1 = logoutError) {
            if (logoutError is Fail) {
                activity.showLogoutError(logoutError.error)
            }
        }

        // Debug token and credential actions, each reported back to the activity
        val clearIDTokenDebug = activity.viewModel.collectAsState { it.clearIDTokenDebug }.value
        val clearRefreshTokenDebugDebug =
            activity.viewModel.collectAsState { it.clearRefreshTokenDebugDebug }.value
        val clearAllTokensDebug = activity.viewModel.collectAsState { it.clearAllTokensDebug }.value
        val refreshAllTokensDebug = activity.viewModel.collectAsState { it.refreshAllTokensDebug }.value
        val refreshAndStoreAllTokensDebug =
            activity.viewModel.collectAsState { it.refreshAndStoreAllTokensDebug }.value
        val invalidateAllTokensDebug =
            activity.viewModel.collectAsState { it.invalidateAllTokensDebug }.value
        val corruptAllTokensDebug = activity.viewModel.collectAsState { it.corruptAllTokensDebug }.value
        val clearStoredUserCredentialsDebug =
            activity.viewModel.collectAsState { it.clearStoredUserCredentialsDebug }.value
        val invalidateStoredCredentialsDebug =
            activity.viewModel.collectAsState { it.invalidateStoredCredentialsDebug }.value

        // Each debug effect runs on first composition and again on every change of its Async,
        // passing the current state through unfiltered, so a handler sees uninitialized and
        // loading states as well as results.
        LaunchedEffect(key1 = clearIDTokenDebug) {
            activity.onClearIDTokenClick(clearIDTokenDebug)
        }
        LaunchedEffect(key1 = clearRefreshTokenDebugDebug) {
            activity.onClearRefreshTokenClick(clearRefreshTokenDebugDebug)
        }
        LaunchedEffect(key1 = clearAllTokensDebug) {
            activity.onClearAllTokensClick(clearAllTokensDebug)
        }
        LaunchedEffect(key1 = refreshAllTokensDebug) {
            activity.onRefreshAllTokensClick(refreshAllTokensDebug)
        }
        LaunchedEffect(key1 = refreshAndStoreAllTokensDebug) {
            activity.onRefreshAndStoreAllTokensClick(refreshAndStoreAllTokensDebug)
        }
        LaunchedEffect(key1 = invalidateAllTokensDebug) {
            activity.onInvalidateAllTokensClick(invalidateAllTokensDebug)
        }
        LaunchedEffect(key1 = corruptAllTokensDebug) {
            activity.onCorruptAllTokensClick(corruptAllTokensDebug)
        }
        LaunchedEffect(key1 = clearStoredUserCredentialsDebug) {
            activity.onClearStoredCredsClick(clearStoredUserCredentialsDebug)
        }
        LaunchedEffect(key1 = invalidateStoredCredentialsDebug) {
            activity.onInvalidateStoredCredsClick(invalidateStoredCredentialsDebug)
        }
    }
}
