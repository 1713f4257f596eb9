/*
 * Runs the login screen: it reads the username and password, sends login and logout actions to a
 * LoginViewModel, and turns each State the view model emits into view changes, alerts and dialogs.
 * Two flags come from the arguments in onCreate and shape the screen. The signup flow hides the
 * sign-up button, skips the region prompt and asks for confirmation before post-login work. A
 * known user triggers an immediate account check once the view exists. The header's back arrow,
 * region changes and host reinitialisation either hand control to the activity callback or rebuild
 * the view model.
 */
package com.belvarex.foundation.auth.login.ui

import android.animation.LayoutTransition
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionInflater
import com.belvarex.foundation.R
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.auth.login.presentation.Action
import com.belvarex.foundation.auth.login.presentation.LoginViewModel
import com.belvarex.foundation.auth.login.presentation.State
import com.belvarex.foundation.auth.login.ui.commonheader.CommonLoginHeaderView
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.di.FoundationComponent
import com.belvarex.foundation.networking.util.Host
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.foundation.ui.widget.DebouncingOnClickListener
import com.belvarex.foundation.util.EnvUtil
import com.belvarex.networking.Region
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.belvarex.locale.getResourcesForLocale
import com.belvarex.foundation_util.getResourcesForRegion
import com.belvarex.systemsettings.isAccessibilityEnabled
import timber.log.Timber
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Create it through newInstance so the argument bundle is in place before onCreate reads it.
 */
class LoginFragment : BaseFragment() {
    /**
     * Set from EXTRA_LOGIN_VIA_SIGNUP. When true, the sign-up button is hidden and the region
     * prompt is skipped. The back arrow finishes the activity, and post-login work waits for a
     * confirmation dialog.
     */
    private var isLoginViaSignup: Boolean = false
    /**
     * Read from HAS_USER inside the nested LOGIN_EXTRAS bundle. When true, the stored user is
     * inspected as soon as the view is created, and the back arrow finishes the activity.
     */
    private var isUserAvailable = false
    /**
     * First assigned in setupViewModel during onCreate, then replaced whenever the header reports
     * that the host was reinitialised.
     */
    private lateinit var loginViewModel: LoginViewModel
    /**
     * Assigned in onAttach, so it is ready before any click listener can fire.
     */
    private lateinit var activityCallback: LoginActivityCallback

    // The views of fragment_login, looked up by id.
    private val loginLayoutContainer get() = requireView().findViewById<LinearLayout>(R.id.loginLayoutContainer)
    /**
     * Each getter here looks the view up afresh through requireView, so it throws
     * IllegalStateException if no view exists; none may be read before onViewCreated.
     */
    private val loginHeader get() = requireView().findViewById<CommonLoginHeaderView>(R.id.loginHeader)
    private val loginLayoutGroup get() = requireView().findViewById<LinearLayout>(R.id.loginLayoutGroup)
    private val loginUsernameEditText get() = requireView().findViewById<TextInputEditText>(R.id.loginUsernameEditText)
    private val loginPasswordTextInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.loginPasswordTextInputLayout)
    private val loginPasswordEditText get() = requireView().findViewById<TextInputEditText>(R.id.loginPasswordEditText)
    private val loginCta get() = requireView().findViewById<Button>(R.id.loginCta)
    private val forgotUsernamePasswordCta get() = requireView().findViewById<Button>(R.id.forgotUsernamePasswordCta)
    private val signUpCta get() = requireView().findViewById<Button>(R.id.signUpCta)
    private val loginProgress get() = requireView().findViewById<ProgressBar>(R.id.loginProgress)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Walk up the wrapped contexts until the hosting LoginActivity is found
        var tempContext: Context? = context
        while (true) {
            // A context that is not a ContextWrapper ends the chain, and the search result becomes
            // null.
            if (tempContext !is ContextWrapper) {
                tempContext = null
                break
            }
            // For example, a ContextThemeWrapper around LoginActivity fails this test on the first
            // pass, its baseContext is then the activity, and the second pass breaks here.
            if (tempContext is LoginActivity) break
            tempContext = tempContext.baseContext
        }
        // If no LoginActivity was found, tempContext is null and this non-null cast throws, so the
        // fragment only works when attached beneath that activity.
        activityCallback = tempContext as LoginActivityCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shared elements entering this fragment animate with the platform move transition.
        sharedElementEnterTransition = TransitionInflater.from(requireContext())
                .inflateTransition(android.R.transition.move)
        setupViewModel()
        // Runs before onViewCreated, so both flags are set by the time setupCtas and
        // showPendingUserWarningIfNeeded read them.
        getIntentExtras()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFields()
        setupCtas()
        setupCommonHeader()
        // Comes last because it may show the progress bar, open dialogs or dispatch Logout, all of
        // which need the listeners and header configured above.
        showPendingUserWarningIfNeeded()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so focus returns to the username field each time the screen comes
        // back.
        accessibilityShowFocusOnUsername()
    }

    override fun onPause() {
        super.onPause()
        UIUtil.hideKeyboard(loginPasswordEditText)
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        // For example, a market of "ABC" yields the page name "sign:abc:login".
        val market = appComponent.region().market.lowercase()
        analytics.trackPageName(String.format("sign:%s:login", market))
    }

    private fun setupViewModel() {
        loginViewModel = FoundationComponent.getComponent(requireContext()).loginComponent().loginViewModelFactory().create(LoginViewModel::class.java)
        // Observing with the fragment as owner means LiveData only delivers while the fragment is
        // at least STARTED, so render runs after the views exist; null states are ignored.
        loginViewModel.observableState.observe(this, Observer<State> { state ->
            state?.let { render(it) }
        })
    }

    private fun getIntentExtras() {
        // Missing arguments leave both flags false, and a missing LOGIN_EXTRAS bundle gives false
        // through the elvis fallback.
        arguments?.let {
            isLoginViaSignup = it.getBoolean("EXTRA_LOGIN_VIA_SIGNUP", false)
            val loginExtras = it.getBundle("LOGIN_EXTRAS")
            isUserAvailable = loginExtras?.getBoolean("HAS_USER", false) ?: false
        }
    }

    private fun setupFields() {
        loginUsernameEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        val userTypeface = loginUsernameEditText.typeface
        // The password layout and field take the username field's typeface, so both inputs look
        // the same.
        loginPasswordTextInputLayout.typeface = userTypeface

        loginPasswordEditText.typeface = userTypeface

        loginPasswordEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The keyboard's Done key goes through the button, so it gets the same analytics,
                // keyboard hiding and connectivity check as a tap; other actions return false and
                // keep their default handling.
                loginCta.performClick()
                true
            } else false
        }
    }

    private fun setupCtas() {
        loginCta.setOnClickListener {
            UIUtil.hideKeyboard(it)
            abstractAnalytics.trackAction("login")
            // With no connectivity the user gets an alert and no action is dispatched. Empty
            // fields are sent as empty strings rather than checked here.
            if (EnvUtil.hasConnectivity(requireContext())) {
                loginViewModel.dispatch(Action.Login(loginUsernameEditText.text.toString(),
                        loginPasswordEditText.text.toString(), isLoginViaSignup))
            } else {
                UIUtil.alert(requireContext(), getString(R.string.noInternet))
            }
        }

        signUpCta.visibility = if (isLoginViaSignup) View.GONE else View.VISIBLE
        signUpCta.setOnClickListener { activityCallback.onSignUpClicked() }

        forgotUsernamePasswordCta.setOnClickListener {
            (requireActivity() as BaseActivity).openCustomTab(forgetUsernamePasswordUri)
        }
    }

    private val forgetUsernamePasswordUri
        get() = Uri.parse(with(requireContext().getResourcesForRegion()
                .getString(R.string.forgot_username_password_spice_url)) {
            // isBlank covers both empty and whitespace-only values, and either one falls back to
            // the US-locale resources.
            if (!isBlank()) this else requireContext().getResourcesForLocale(Locale.US).
                    getString(R.string.forgot_username_password_spice_url)
        })

    private fun setupCommonHeader() {
        loginHeader.setParentArrowVisible(true)
        loginHeader.setParentArrowListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View?) {
                // Flows that began from signup or with a known user have no earlier login screen
                // to return to, so the whole activity closes; otherwise the previous back-stack
                // entry is restored.
                if (isLoginViaSignup || isUserAvailable) requireActivity().finish()
                else fragmentManager?.popBackStack()
            }
        })
        // Removing the old observers first keeps the fragment from receiving states from two view
        // models.
        loginHeader.onHostReinitializedListener = {
            loginViewModel.observableState.removeObservers(this@LoginFragment)
            setupViewModel()
        }
        loginHeader.setOnRegionChangedListener(object : CommonLoginHeaderView.OnRegionChangedListener {
            override fun onRegionChanged(region: Region) {
                activityCallback.onRegionChanged()
            }
        })
    }

    private fun accessibilityShowFocusOnUsername() {
        if (requireContext().isAccessibilityEnabled()) {
            loginUsernameEditText.requestFocus()
            UIUtil.showKeyboard(loginUsernameEditText)
        }
    }

    private fun render(state: State) {
        // Every renderer except renderLoginSuccess first hides the progress via
        // renderLoading(false), so after a successful login the progress stays visible while
        // post-login work runs.
        when (state) {
            is State.Loading -> renderLoading(true)
            is State.EmptyUsername -> renderEmptyUsername()
            is State.EmptyPassword -> renderEmptyPassword()
            is State.AccountLocked -> renderAccountLocked()
            is State.AccountLockWarning -> renderAccountLockWarning()
            is State.InvalidUsername -> renderInvalidUsername()
            is State.RegisteredUser -> renderSignupPrompt()
            is State.PendingActivation -> renderPendingActivation()
            is State.RegionPrompt -> renderRegionPrompt()
            is State.Error -> renderGenericError(state.error)
            is State.LoginSuccess -> renderLoginSuccess(state.user)
            is State.LogoutSuccess -> renderLogoutSuccess()
            is State.Idle -> Unit
        }
    }

    private fun renderLoading(showLoading: Boolean) {
        if (!showLoading) {
            // The container gets a LayoutTransition only when hiding the progress, so revealing
            // the form animates while showing the progress is instant; once set, the transition
            // stays on the container.
            loginLayoutContainer.layoutTransition = LayoutTransition()
        }
        loginProgress.visibility = if (showLoading) View.VISIBLE else View.GONE
        // INVISIBLE keeps the form's space in the layout while the progress shows, whereas the
        // header is removed with GONE.
        loginLayoutGroup.visibility = if (showLoading) View.INVISIBLE else View.VISIBLE
        loginHeader.visibility = if (showLoading) View.GONE else View.VISIBLE
    }

    private fun renderEmptyUsername() {
        renderLoading(false)
        UIUtil.alert(requireContext(), getString(R.string.login_screen_alert_dialog_username_null))
    }

    private fun renderEmptyPassword() {
        renderLoading(false)
        UIUtil.alert(requireContext(), getString(R.string.login_screen_alert_dialog_password_null))
    }

    private fun renderAccountLocked() {
        renderLoading(false)
        UIUtil.alert(requireContext(),
                getString(R.string.account_locked_title),
                getString(R.string.account_locked_body))
    }

    private fun renderAccountLockWarning() {
        renderLoading(false)
        UIUtil.alert(requireContext(),
                getString(R.string.account_lock_warning_title),
                getString(R.string.account_lock_warning_message))
    }

    private fun renderInvalidUsername() {
        renderLoading(false)
        UIUtil.alert(requireContext(),
                getString(R.string.invalid_password_title),
                getString(R.string.invalid_password_body))
    }

    private fun renderSignupPrompt() {
        renderLoading(false)
        // The password is cleared whichever branch follows.
        loginPasswordEditText.text?.clear()
        if (appComponent.featureManager().shouldShowNativeSignup()) {
            // With native signup enabled, the user chooses between sign-up and logging out, and
            // nothing is dispatched until a button is pressed.
            UIUtil.confirm(requireContext(),
                    getString(R.string.invalid_password_title),
                    getString(R.string.registered_user_login_attempt),
                    getString(R.string.signup),
                    getString(R.string.nav_log_out),
                    DialogInterface.OnClickListener { _, _ -> activityCallback.onSignUpClicked() },
                    DialogInterface.OnClickListener { _, _ -> loginViewModel.dispatch(Action.Logout) })
        } else {
            UIUtil.alert(requireContext(),
                    getString(R.string.invalid_password_title),
                    getString(R.string.registered_user_login_attempt))
            // Here Logout is dispatched right away, without waiting for the alert to be dismissed.
            loginViewModel.dispatch(Action.Logout)
        }
    }

    private fun renderRegionPrompt() {
        renderLoading(false)
        // In the signup flow this state only restores the form and shows no prompt.
        if (!isLoginViaSignup) {
            UIUtil.confirm(requireContext(),
                    getString(R.string.region_check_title),
                    getString(R.string.region_check_body),
                    null,
                    getString(R.string.change_region),
                    DialogInterface.OnClickListener { _, _ -> },
                    DialogInterface.OnClickListener { _, _ ->
                        loginHeader.showRegionDialog()
                    })
        }
    }

    private fun renderPendingActivation() {
        renderLoading(false)
        UIUtil.confirmYesNo(requireContext(),
                "",
                getString(R.string.pending_activation_text),
                getString(R.string.continue_button),
                getString(android.R.string.cancel),
                DialogInterface.OnClickListener { _, _ ->
                    (requireActivity() as BaseActivity).openCustomTab(loginUri)
                    // The activity finishes right after the custom tab is launched, so login
                    // continues in the browser tab.
                    requireActivity().finish()
                },
                DialogInterface.OnClickListener { _, _ -> loginViewModel.dispatch(Action.Logout) })
    }

    private val loginUri
        get() = Uri.parse(Host.LOGIN.getUrl("classic/UI/Login?realm=${appComponent.region().market}&service=ldapService&goto=${Host.CMX.baseUrl}").toString())

    private fun renderGenericError(error: Throwable) {
        renderLoading(false)
        UIUtil.alert(requireContext(), getString(R.string.genericErrorBody))
        // The throwable is logged while the user sees only the generic message.
        Timber.e(error, "Show generic error for login attempt")
    }

    private fun renderLogoutSuccess() {
        // Logging out only restores the form; the fields are left as they are.
        renderLoading(false)
    }

    private fun renderLoginSuccess(user: User) {
        if (isLoginViaSignup) {
            // In the signup flow, post-login work starts only from this dialog's button. It runs
            // in lifecycleScope, so it is cancelled if the fragment's lifecycle is destroyed.
            UIUtil.confirm(requireContext(),
                    getString(R.string.active_account_title),
                    getString(R.string.active_account_body),
                    getString(R.string.active_account_button),
                    "",
                    DialogInterface.OnClickListener { _, _ ->
                        lifecycleScope.launch { LoginPlugin.invokePostLogin(requireContext(), user) }
                    })
        } else {
            lifecycleScope.launch { LoginPlugin.invokePostLogin(requireContext(), user) }
        }
    }

    private fun showPendingUserWarningIfNeeded() {
        if (isUserAvailable) {
            // Shows the progress right away, so the form stays hidden until a dialog or a Logout
            // result restores it.
            renderLoading(true)
            val user = appComponent.userManager().getUserBlocking()
            // Pending activation is checked first, so a user who is both pending and registered
            // gets the activation dialog.
            if (user?.isPendingActivation == true) {
                renderPendingActivation()
            } else if (user?.isRegistered == true) {
                renderSignupPrompt()
            } else {
                // Any other case, including a null user, logs the entitlements and logs the user
                // out.
                Timber.e("Logging user out in LoginFragment. User's entitlements: ${user?.entitlements?.joinToString(",")}")
                loginViewModel.dispatch(Action.Logout)
            }
        }
    }

    companion object {
        /**
         * A null bundle is allowed and leaves both flags false.
         */
        fun newInstance(args: Bundle?) = LoginFragment().apply {
            arguments = args
        }
    }
}
