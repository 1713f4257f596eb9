/*
 * Runs an automatic login from the URI that opened the hosting activity. Once the activity exists,
 * that URI is sent to the view model, and each state change is drawn through invalidate. A Loading
 * result shows an overlay. A Success result tracks an event and hands the user to the post-login
 * plugin. A Fail result either asks about the region or shows an error alert, and each exit from
 * those dialogs starts the login activity and finishes the current one. Injection in onCreate must
 * come before any lateinit field is read.
 */
package com.belvarex.login.autologin.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`.getStringNoDefaultValue
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.getAnalyticsScreen
import com.belvarex.experiment.ExperimentApi
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.login.domain.RegionPromptException
import com.belvarex.foundation.auth.login.ui.commonheader.RegionDialog
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.util.alert
import com.belvarex.foundation.ui.util.confirm
import com.belvarex.foundation.ui.util.dismissLoadingFragment
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.login.R
import com.belvarex.login.autologin.analytics.AutologinAnalyticsTags
import com.belvarex.login.autologin.di.AutologinComponent
import com.belvarex.login.autologin.presentation.Action
import com.belvarex.login.autologin.presentation.AutoLoginState
import com.belvarex.login.autologin.presentation.AutoLoginViewModel
import com.belvarex.login.autologin.presentation.State
import com.belvarex.login.regularlogin.ui.LoginActivity
import com.belvarex.networking.Region

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeeplinkAutologinFragment : BaseFragment(), MavericksView, HasAnalytics {

    override val analytics: Analytics by lazy { getAppComponent().analytics() }

    @Inject
    internal lateinit var autologinViewModel: AutoLoginViewModel

    @Inject
    lateinit var regionProvider: Region.Provider

    override val screenName: ScreenName by lazy {
        ScreenName(AutologinAnalyticsTags.Page.AUTOLOGIN_DEEPLINK_QR_SCAN.page)
    }

    private val errorHeaderText: String by lazy {
        getStringNoDefaultValue(resources, R.string.autologin_error_header)
    }

    /**
     * Falls back to an empty string when the activity's intent or its data URI is null.
     */
    private val scannedString: String by lazy { requireActivity().intent?.data?.toString() ?: "" }

    //--------------------------------------------
    // region LifeCycle methods
    //--------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the lateinit view model and region provider. They are first read in onViewCreated,
        // so this must stay in onCreate.
        AutologinComponent.getComponent(requireContext()).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs on every onActivityCreated call, so a recreated fragment dispatches the login
        // again.
        autologinViewModel.dispatch(Action.AutoLoginAndGetUser(scannedString))

        getAnalyticsScreen().track(
            AnalyticsEvent.Action(
                AutologinAnalyticsTags.Action.QR_SCANNED.action,
                AutologinAnalyticsTags.Category.LOGIN.category
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_autologin_deeplink, container, false)

    // endregion

    override fun invalidate() {
        // withState reads the view model's current state synchronously and passes it to
        // renderState.
        withState(autologinViewModel, ::renderState)
    }

    //--------------------------------------------
    // region Private methods
    //--------------------------------------------

    private fun setupViewModel() {
        // Each state emission only requests a redraw; the actual rendering happens later through
        // invalidate.
        autologinViewModel.onEach {
            postInvalidate()
        }
    }

    /**
     * Holds the last autoLoginState instance that was rendered. It is compared by identity, so
     * redraws caused by other state fields do not reopen dialogs or repeat the post-login step.
     */
    private var renderedAutoLoginState: Any? = null

    private fun renderState(state: State) {
        // A login state that was already rendered is not handled a second time.
        if (state.autoLoginState === renderedAutoLoginState) return
        renderedAutoLoginState = state.autoLoginState
        // Any state that is not Loading, Fail or Success, such as an uninitialized one, leaves the
        // screen unchanged.
        when (state.autoLoginState) {
            is Loading -> showScreenLoading(true)
            is Fail -> showError(state.autoLoginState.error)
            is Success -> handleSuccess(state.autoLoginState())
            else -> Unit
        }
    }

    private fun handleSuccess(state: AutoLoginState) {
        when (state) {
            is AutoLoginState.AutoLoginUser -> handleRemoteUser(state)
        }
    }

    private fun handleRemoteUser(autoLoginUser: AutoLoginState.AutoLoginUser) {
        // Launched in lifecycleScope, so the coroutine is cancelled if the fragment's lifecycle is
        // destroyed before it finishes.
        lifecycleScope.launch {
            getAnalyticsScreen().track(
                AnalyticsEvent.Action(
                    AutologinAnalyticsTags.Action.AUTO_LOGIN.action,
                    AutologinAnalyticsTags.Category.LOGIN.category,
                    AutologinAnalyticsTags.Label.YES.result
                )
            )
            LoginPlugin.invokePostLogin(requireContext(), autoLoginUser.user)
        }
    }

    private fun showError(errorThrowable: Throwable) {
        // The loading overlay is hidden first, so it is not left up behind the dialog that
        // follows.
        showScreenLoading(false)

        when (errorThrowable) {
            // Matched by equality against the RegionPromptException object. Every other error gets
            // the general message.
            RegionPromptException -> showRegionConfirmation()
            else -> showErrorAlert(AutologinError.GENERAL.resource)
        }
    }

    /**
     * The button and the back key both dismiss the dialog, open the login screen and finish this
     * activity. The key listener returns true for every key, so all key events are consumed, not
     * only back.
     */
    private fun showErrorAlert(stringRes: Int) {
        requireActivity().alert(errorHeaderText, getStringNoDefaultValue(resources, stringRes),
            { dialog, _ ->
                dialog.dismiss()
                launchLoginActivity()
                requireActivity().finish()
            }) { dialog, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // back has been pressed so send them to the login screen
                dialog.dismiss()
                launchLoginActivity()
                requireActivity().finish()
            }
            true
        }
    }

    private fun showRegionConfirmation() {
        // The first listener leaves for the login screen. The second opens the region picker
        // instead of leaving.
        requireContext().confirm(
            getStringNoDefaultValue(this, R.string.region_check_title),
            getStringNoDefaultValue(this, R.string.region_check_body),
            null,
            getStringNoDefaultValue(this, R.string.change_region),
            { _, _ -> launchLoginActivity(); requireActivity().finish() },
            { _, _ -> showRegionDialog() })
    }

    private fun showRegionDialog() {
        // The picker starts on the current region, and its click listener exits to the login
        // screen. The selection callback acts only when a different region is chosen: it stores
        // the new region and refetches experiment features for it.
        RegionDialog(requireContext(), regionProvider.currentRegion,
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                launchLoginActivity()
                requireActivity().finish()
            }, {
                if (regionProvider.currentRegion != it) {
                    regionProvider.currentRegion = it
                    lifecycleScope.launch {
                        // The user is read with a blocking call, off the main thread; a null user
                        // or missing settings passes a null client id.
                        val userManager = requireContext().getAppComponent().userManager()
                        val classicSettingsClientId = withContext(Dispatchers.IO) { userManager.getUserBlocking() }?.additionalSettings?.classicSettingsClientId
                        // The features are fetched with a null first argument and the client id
                        // read above.
                        ExperimentApi.fetchFeatures(null, wwhsClientId = classicSettingsClientId)
                    }
                }
            }).show()
    }

    private fun launchLoginActivity() {
        // No flags are set. Callers finish the current activity themselves after this returns.
        val intent = Intent(requireContext(), LoginActivity::class.java)
        requireActivity().startActivity(intent)
    }

    private fun showScreenLoading(loading: Boolean) {
        // The overlay lives in the child fragment manager, so it is tied to this fragment and not
        // to the activity.
        if (loading) childFragmentManager.showLoadingFragment() else childFragmentManager.dismissLoadingFragment()
    }
    //endregion
}
