/*
 * Runs the login entry screen. It takes an email or username, sends Actions to
 * LoginEntryPointViewModel, and turns each new State into either a change to the shared config
 * MutableState or navigation to another fragment or activity. Callbacks built in onCreateView
 * dispatch actions. setupViewModel subscribes to the view model so each state change posts an
 * invalidate, and render picks the first matching State field in a fixed priority order. config is
 * the only state the Compose screen reads, so render methods update the UI by replacing it with a
 * modified copy. A magic link token can arrive through the fragment arguments, the MFA activity
 * result, or the state. Pending work stored in retryActivation and in the account-not-created
 * fragment result is handled in onResume.
 */
package com.belvarex.login.entrypoint.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.navigation.compose.rememberNavController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.withState
import com.squareup.moshi.Moshi
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.getAnalyticsScreen
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.accountrecovery.analytics.AccountRecoveryAnalyticsTags
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.login.domain.EmailInvalid
import com.belvarex.foundation.auth.login.domain.MagicLinkKeyInvalid
import com.belvarex.foundation.auth.login.domain.MaxKeysReached
import com.belvarex.foundation.auth.login.domain.MultipleAccount
import com.belvarex.foundation.auth.login.domain.NoAccount
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.OAuthGrantSingleton
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.ui.MFAActivity
import com.belvarex.foundation.auth.user.MFARequired
import com.belvarex.foundation.auth.user.model.Email
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.util.alert
import com.belvarex.foundation.ui.util.hideKeyboard
import com.belvarex.functional.isNotNull
import com.belvarex.functional.orEmpty
import com.belvarex.login.R
import com.belvarex.login.analytics.LoginAnalyticsTags
import com.belvarex.login.analytics.MagicLinkTags
import com.belvarex.login.entrypoint.domain.model.CheckCredentialResponse
import com.belvarex.login.entrypoint.domain.model.LoginViewType
import com.belvarex.login.entrypoint.presentation.Action
import com.belvarex.login.entrypoint.presentation.LoginEntryPointViewModel
import com.belvarex.login.entrypoint.presentation.State
import com.belvarex.login.entrypoint.ui.components.LoginEntryPointConfig
import com.belvarex.login.entrypoint.ui.components.LoginEntryPointScreenView
import com.belvarex.login.autologin.ui.AutoLoginActivity
import com.belvarex.login.regularlogin.di.LoginComponent
import com.belvarex.login.regularlogin.ui.BaseLoginFragment
import com.belvarex.login.regularlogin.ui.LoginActivity
import com.belvarex.login.regularlogin.ui.LoginFragment
import com.belvarex.login.regularlogin.ui.registereduser.RegisteredUserFragment
import com.belvarex.mainthread.runOnMainThread
import com.belvarex.theme.WWTheme
import java.util.Locale
import kotlin.text.isBlank
import kotlin.text.trim

/**
 * As a MavericksView, the fragment is asked to invalidate, and it re-renders from the view model's
 * current state.
 */
class LoginEntryPointFragment :
    BaseLoginFragment(), MavericksView {
    /**
     * Has three values: null means no result has arrived yet, and false means a result came
     * without the close flag. Only true makes onResume start sign-up, and onResume then sets it
     * back to null.
     */
    private var isAccountNotCreatedClosedButtonFired : Boolean? = null
    /**
     * A new callback is created on every onResume and removed in onPause.
     */
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    /**
     * Null when the host is not a LoginActivity. In that case renderCredentialFound and
     * saveLoginProgress skip their temp preference writes.
     */
    private val loginActivity: LoginActivity? by lazy {
        activity as? LoginActivity
    }

    /**
     * Lazy, so the market is read only on first access and a later region change does not change
     * it. Locale.ENGLISH keeps lowercasing the same on any device locale; for example, market "US"
     * gives "sign:us:login".
     */
    override val screenName: ScreenName by lazy {
        if (magicLinkLoginEnabled) {
            ScreenName(MagicLinkTags.MagicLinkLoginScreen.MAGIC_LINK_LOGIN.value)
        } else {
            ScreenName(
                String.format(
                    "sign:%s:login",
                    getAppComponent().region().market.lowercase(Locale.ENGLISH)
                )
            )
        }
    }

    /**
     * Must be injected by setupViewModel before any dispatch or invalidate. onViewCreated calls
     * setupViewModel before anything else.
     */
    lateinit var loginEntryPointViewModel: LoginEntryPointViewModel

    /**
     * Read once when the fragment is constructed. The same value drives screenName,
     * config.isMagicLinkEnabled and the username-change branch.
     */
    val magicLinkLoginEnabled = isEnabled(TrackerFeatures.MAGIC_LINK_LOGIN)

    /**
     * Registered at construction, as the activity result API requires it before the fragment is
     * created. Only a RESULT_OK return with a stored magic link token continues the login; a
     * cancel or a missing token turns the loading state off.
     */
    private val startActivityLauncherForMFA =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The token is read from the shared OAuth grant manager, not from the result
                // intent.
                val token = OAuthGrantSingleton.getManager().magicLinkToken
                token?.let {
                    loginEntryPointViewModel.dispatch(Action.LoginWithMagicLink(token))
                }
                // Only a missing token clears the spinner here. With a token, loading stays on
                // while LoginWithMagicLink runs.
                if (token == null) renderLoading(showLoading = false)
            } else {
                renderLoading(showLoading = false)
            }
        }
    
    /**
     * Each assignment of a new copy to value makes the Compose screen recompose. The region
     * callback is fixed at construction.
     */
    val config: MutableState<LoginEntryPointConfig> =
        mutableStateOf(
            LoginEntryPointConfig(
                onRegionChanged = { _ ->
                             runOnMainThread {
                         // Injection runs again after a region change, and only then is the
                         // activity told about it.
                         setupViewModel()
                         activityCallback.onRegionChanged()
                     }
                },
                isMagicLinkEnabled = magicLinkLoginEnabled,
                trackRegionSelectClick = {
                    with(LoginAnalyticsTags) {
                        // The this@ label calls getAnalyticsScreen on the fragment inside the with
                        // block, whose receiver is LoginAnalyticsTags.
                        this@LoginEntryPointFragment.getAnalyticsScreen().trackRegionSelectClick()
                    }
                }
            )
        )

    /**
     * The returned ComposeView holds the whole screen. A login click trims the input, turns
     * loading on and dispatches ValidateCredential; a valid result later leads to CheckCredential,
     * so finding the account takes two actions.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Remembered across recompositions. The password button navigates it to the
                // "PASSWORD_LOGIN" route.
                val navController = rememberNavController()
                WWTheme(darkTheme = isSystemInDarkTheme()) {
                    // The QR code click records the same action name twice, once through
                    // trackMagicLinkActions and once as a plain Action event, then opens
                    // AutoLoginActivity if the fragment is attached.
                    LoginEntryPointScreenView(
                        navController = navController,
                        config = config.value,
                        onNavIconClick = { onParentArrowClicked() },
                        onUsernameChanged = {
                            loginEntryPointViewModel.dispatch(Action.EditingUsername)
                            if (magicLinkLoginEnabled) {
                                // Both branches clear errors on every keystroke. With magic link
                                // on, the text is also sent for email validation, and the result
                                // comes back as isValidMagicLinkEmail.
                                config.value = config.value.copy(
                                    emailOrUsername = it,
                                    usernameError = null,
                                    emailError = null
                                )
                                loginEntryPointViewModel.dispatch(
                                    Action.ValidateMagicLinkEmail(
                                        email = it
                                    )
                                )
                            } else {
                                config.value = config.value.copy(
                                    emailOrUsername = it,
                                    usernameError = null,
                                    emailError = null
                                )
                            }
                        },
                        onLoginClick = {
                            view?.let { it.hideKeyboard() }
                            renderLoading(showLoading = true)
                            loginEntryPointViewModel.dispatch(
                                Action.ValidateCredential(
                                    emailOrUsername = config.value.emailOrUsername.trim()
                                )
                            )
                        },
                        onAutoLoginClick = {
                            MagicLinkTags.trackMagicLinkActions(
                                analytics = getAnalyticsScreen(),
                                action = MagicLinkTags.MagicLinkActions.LOGIN_USING_QR_CODE_ACTION
                            )
                            getAnalyticsScreen().track(
                                event = AnalyticsEvent.Action(
                                    name = MagicLinkTags.MagicLinkActions.LOGIN_USING_QR_CODE_ACTION.value,
                                    category = LoginAnalyticsTags.Category.LOGIN_CATEGORY.value
                                )
                            )
                            activity?.let { ctx ->
                                ctx.startActivity(Intent(ctx, AutoLoginActivity::class.java))
                            }
                        },
                        onResetPasswordClick = { onResetPasswordClick() },
                        onEmailMagicLinkLogin = { onEmailMagicLinkClicked() },
                        onLoginWithPasswordClick = {
                            MagicLinkTags.trackMagicLinkActions(
                                analytics = getAnalyticsScreen(),
                                action = MagicLinkTags.MagicLinkActions.LOGIN_IN_WITH_PASSWORD_ACTION
                            )
                            navController.navigate("PASSWORD_LOGIN")
                        }
                    )
                }
            }
        }
    }

    /**
     * Left empty, so this screen does no account recovery setup.
     */
    override fun setupAccountRecovery() {
        //empty
    }

    /**
     * Left empty, so this screen sets up no common header.
     */
    override fun setupCommonHeader() {
        // empty
    }

    /**
     * Injection must come first, because the magic token dispatch below needs the view model.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        // The key is the one newInstance writes. Without it, no magic link authentication starts.
        val magicToken = arguments?.getString("magic_link_login_auth_key")
        magicToken?.let {
            renderLoading(showLoading = true)
            loginEntryPointViewModel.dispatch(Action.MagicLinkAuth(magicToken))
        }
        // The listener is tied to this fragment's lifecycle, so results are delivered only while
        // it is at least started.
        observeAccountNotCreatedClosedButtonAction()
    }

    private fun observeAccountNotCreatedClosedButtonAction(){
        // A bundle without the boolean reads as false, which onResume ignores.
        parentFragmentManager.setFragmentResultListener("ACCOUNT_NOT_CREATED_REQUEST",
            this) { _, bundle ->
            isAccountNotCreatedClosedButtonFired = bundle.getBoolean("ACCOUNT_NOT_CREATED_CLOSED_BUTTON")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps retryActivation across recreation. onViewStateRestored reads it back with a
        // default of false.
        outState.putBoolean("EXTRA_SIGNUP_REGISTERED_RETRY_ACTIVATION", retryActivation)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Left unchanged on a first creation, when there is no saved bundle.
        savedInstanceState?.let {
            retryActivation =
                savedInstanceState.getBoolean("EXTRA_SIGNUP_REGISTERED_RETRY_ACTIVATION", false)
        }
    }

    override fun onResume() {
        super.onResume()
        // At most one branch runs per resume, in this order: retry activation, then the
        // account-not-created close, then recovered-account login.
        when {
            retryActivation -> {
                // Cleared first, so a null recovery result below still does not retry on the next
                // resume.
                retryActivation = false
                activityCallback.onAccountRecovered()?.let {
                    // The user's username and personal email can each be null. A null is stored as
                    // a null string in the bundle.
                    val user = getAppComponent().userManager().getUserBlocking()
                    val registeredUserEmail = user?.email?.get(Email.PERSONAL)
                    val registeredUserName = user?.username

                    val bundle = Bundle()
                    bundle.putString("REGISTERED_USER_NAME", registeredUserName)
                    bundle.putString("REGISTERED_EMAIL", registeredUserEmail)

                    RegisteredUserFragment.start(
                        parentFragmentManager,
                        "ACCOUNT_REGISTERED",
                        bundle
                    )
                }
            }

            // The flag is cleared before the sign-up screen starts, so it is started once per
            // close.
            isAccountNotCreatedClosedButtonFired.isNotNull() && isAccountNotCreatedClosedButtonFired == true -> {
                isAccountNotCreatedClosedButtonFired = null
                startActivity(LoginActivity.loginSignUpIntentFormAccountNotCreated(requireContext()))
            }

            else -> {
                loginUserIfRecoveredAccount()
            }
        }

        // The callback is tied to viewLifecycleOwner and removed in onPause, so each resume adds
        // exactly one while the fragment is resumed.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                getAnalyticsScreen().track(
                    event = AnalyticsEvent.Action(
                        name = LoginAnalyticsTags.Action.BACK_FROM_LOGIN.value,
                        category = AccountRecoveryAnalyticsTags.Categories.LOGIN.value
                    )
                )
                // It disables itself before back is dispatched again. The dispatcher then goes
                // past this callback instead of calling it in a loop.
                if (isEnabled) {
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    override fun onPause() {
        onBackPressedCallback.remove()
        super.onPause()
    }

    /**
     * Reads the current state once and renders it.
     */
    override fun invalidate() = withState(loginEntryPointViewModel) { render(it) }

    /**
     * Runs only when the activity callback returns recovered credentials; they are logged in at
     * once with recoveredAccount set to true.
     */
    private fun loginUserIfRecoveredAccount() {
        activityCallback.onAccountRecovered()?.let {
            renderLoading(showLoading = true)
            loginEntryPointViewModel.dispatch(
                action = Action.Login(
                    username = it.username,
                    password = it.password,
                    email = it.email,
                    recoveredAccount = true
                )
            )
        }
    }

    fun setupViewModel() {
        LoginComponent.getComponent(requireContext()).identityLoginSubComponent()
            .inject(this)
        // Every emitted state posts an invalidate, which reaches render through invalidate.
        loginEntryPointViewModel.onEach {
            postInvalidate()
        }
    }

    /**
     * The first true branch wins, so the order of checks is the priority. For example, a state
     * with both error and isValidCredential set renders only the error.
     */
    fun render(state: State) {
        when {
            state.error.isNotNull() -> renderError(state.error)
            state.isValidCredential.isNotNull() -> if (state.isValidCredential) renderValidCredential() else renderInvalidCredential()
            // Any view type other than the two named ones counts as a found credential and opens
            // the login fragment.
            state.loginViewType.isNotNull() -> when (state.loginViewType) {
                LoginViewType.CREDENTIAL_NOT_FOUND -> renderCredentialNotFound()
                LoginViewType.ACCOUNT_NOT_CREATED -> renderAccountNotCreated()
                else -> renderCredentialFound(
                    state.emailOrUsername.orEmpty().toString(),
                    state.loginViewType,
                    state.checkCredentialResponse
                )
            }
            state.isRegisteredUser -> renderRegisteredUser()
            // The lambda passed here shows loading and dispatches Logout. A successful logout then
            // lands in the isLogoutSuccess branch, which clears loading.
            state.isPendingActivation -> renderPendingActivation {
                renderLoading(showLoading = true)
                loginEntryPointViewModel.dispatch(action = Action.Logout)
            }
            // If isLoginSuccess is true but user is null, this branch is skipped and the later
            // checks run.
            state.isLoginSuccess && state.user.isNotNull() -> renderLoginSuccess(state.user)
            state.isLogoutSuccess -> renderLogoutSuccess()
            state.isValidMagicLinkEmail.isNotNull() -> {
                val emailOrUsername = state.emailOrUsername.orEmpty().toString()
                if (state.isValidMagicLinkEmail) {
                    renderValidMagicLinkEmail(emailOrUsername)
                } else {
                    renderInvalidMagicLinkEmail(emailOrUsername)
                }
            }
            state.magicLinkEmailSent -> renderMagicLinkSentSuccess()
            // A token in state triggers the magic link login directly.
            state.magicLinkAuthToken.isNotNull() -> {
                renderMagicLinkAuthenticated(state.magicLinkAuthToken)
            }
        }
    }

    private fun renderValidMagicLinkEmail(emailOrUsername: String) {
        // Keeps the typed text and clears only the email error.
        config.value = config.value.copy(
            emailOrUsername = emailOrUsername,
            emailError = null
        )
    }

    private fun renderInvalidMagicLinkEmail(emailOrUsername: String) {
        // Keeps the typed text so the user can correct it next to the error.
        config.value = config.value.copy(
            emailOrUsername = emailOrUsername,
            emailError = getString(R.string.magic_link_error_invalid_email)
        )
    }

    private fun renderError(error: Throwable) {
        // Dialog errors (max keys, invalid key, multiple accounts, any other) and inline field
        // errors (invalid email, no account) are handled differently. When the multiple-accounts
        // dialog is confirmed, the postal code field is shown and the current input is validated
        // again.
        when (error) {
            is MaxKeysReached ->
                requireContext().alert(
                    message = getString(R.string.magic_link_error_max_keys)
                )

            is EmailInvalid ->
                config.value = config.value.copy(
                    emailError = getString(R.string.magic_link_error_invalid_email))
            is MagicLinkKeyInvalid ->
                requireContext().alert(
                    message = getString(R.string.magic_link_error_invalid_key)
                )

            is MultipleAccount ->
                requireContext().alert(
                    message = getString(R.string.magic_link_login_multiple_accounts)
                ) {_ ,_ ->
                    config.value = config.value.copy(showPostalCode = true)
                    loginEntryPointViewModel.dispatch(
                        Action.ValidateCredential(
                            emailOrUsername = config.value.emailOrUsername.trim()
                        )
                    )
                }

            is NoAccount ->
                config.value = config.value.copy(
                    emailError = getString(R.string.magic_link_login_no_account)
                )

            is MFARequired -> {
                // Loading is turned on and MFAStarted dispatched before MFAActivity is launched.
                // Its result is handled by startActivityLauncherForMFA.
                context?.let { ctx ->
                    renderLoading(showLoading = true)
                    loginEntryPointViewModel.dispatch(
                        action = Action.MFAStarted
                    )
                    startActivityLauncherForMFA.launch(Intent(ctx, MFAActivity::class.java))
                }
            }

            else ->
                requireContext().alert(
                    message = getString(R.string.genericErrorBody)
                )

        }
        // Loading stays on for MFARequired, because the MFA result callback clears it.
        if(error !is MFARequired) {
            renderLoading(showLoading = false)
        }
    }

    /**
     * Every spinner change goes through here, as the isLoading flag in config.
     */
    fun renderLoading(showLoading: Boolean) {
        config.value = config.value.copy(isLoading = showLoading)
    }

    private fun renderValidCredential() {
        // Loading stays on through the CheckCredential step, until its outcome is rendered.
        renderLoading(showLoading = true)
        loginEntryPointViewModel.dispatch(
            Action.CheckCredential(
                emailOrUsername = config.value.emailOrUsername.trim()
            )
        )
    }

    private fun renderInvalidCredential() {
        // Ends the validation step with an inline username error.
        renderLoading(showLoading = false)
        config.value = config.value.copy(
            usernameError = getString(R.string.identity_cleanup_invalid_credential)
        )
    }

    private fun renderAccountNotCreated() {
        renderLoading(showLoading = false)
        // The field is cleared before AccountNotCreatedFragment is pushed. Its close result comes
        // back through the listener set in observeAccountNotCreatedClosedButtonAction.
        config.value = config.value.copy(emailOrUsername = "", usernameError = null
        )
        startFragment(AccountNotCreatedFragment(), "ACCOUNT_NOT_CREATED", addToBackStack = true)
    }

    private fun renderCredentialNotFound() {
        // Shows an inline error and keeps the typed text so it can be corrected.
        renderLoading(showLoading = false)
        config.value = config.value.copy(
            usernameError = getString(R.string.identity_cleanup_credential_not_found)
        )
    }

    /**
     * The view type and the name are both written to the host's temp preferences and passed in the
     * LoginFragment bundle. The input is cleared before navigation, so going back shows an empty
     * field.
     */
    private fun renderCredentialFound(
        emailOrUsername: String,
        loginViewType: LoginViewType,
        checkCredentialResponse: CheckCredentialResponse?
    ) {
        // A new Moshi instance is built on each call. Moshi's built-in enum adapter writes the
        // constant as a JSON string.
        val loginTypeTempJsonAdapter = Moshi.Builder().build().adapter(LoginViewType::class.java)
        val loginTypeTempJson = loginTypeTempJsonAdapter.toJson(loginViewType)
        loginActivity?.tempPreferencesManager?.apply {
            putString("LOGIN_VIEW_TYPE_TEMP", loginTypeTempJson)
            putString("EMAIL_OR_USERNAME", emailOrUsername)
        }
        config.value = config.value.copy(emailOrUsername = "", usernameError = null)
        // Stores the credential check response under "IN_PROGRESS_LOGIN" before the login fragment
        // starts.
        saveLoginProgress(checkCredentialResponse)
        val loginFragmentBundle = Bundle().apply {
            putSerializable("LOGIN_TYPE", loginViewType)
            putString("EMAIL_OR_USERNAME", emailOrUsername)
        }
        startFragment(
            LoginFragment.newInstance(loginFragmentBundle),
            tag = "LOGIN_FRAGMENT", addToBackStack = true
        )
        // Loading is cleared only after the fragment transaction is requested.
        renderLoading(showLoading = false)
    }

    private fun saveLoginProgress(checkCredentialResponse: CheckCredentialResponse?) {
        // Serialized with a fresh Moshi instance, like the view type in renderCredentialFound.
        val loginProgressTempJsonAdapter =
            Moshi.Builder().build().adapter(CheckCredentialResponse::class.java)
        val loginProgressTempJson = loginProgressTempJsonAdapter.toJson(checkCredentialResponse)
        loginActivity?.tempPreferencesManager?.apply {
            putString("IN_PROGRESS_LOGIN", loginProgressTempJson)
        }
    }

    /**
     * render uses the default, so isMagicLink is false from that path.
     */
    private fun renderRegisteredUser(isMagicLink: Boolean = false) {
        renderLoading(showLoading = false)
        renderSignupPrompt(isMagicLink = isMagicLink)
    }

    private fun renderLogoutSuccess() {
        // Ends the logout started from the pending-activation prompt.
        renderLoading(showLoading = false)
    }

    fun onEmailMagicLinkClicked() {
        MagicLinkTags.trackMagicLinkActions(
            getAnalyticsScreen(),
            MagicLinkTags.MagicLinkActions.EMAIL_MAGIC_LINK_ACTION
        )
        // Trimmed input that is blank, such as "   ", shows the empty-email error and sends
        // nothing.
        if (config.value.emailOrUsername.trim().isBlank()) {
            config.value = config.value.copy(
                emailError = getString(R.string.magic_link_error_empty_email)
            )
        } else {
            renderLoading(showLoading = true)
            loginEntryPointViewModel.dispatch(
                Action.MagicLinkLogin(
                    email = config.value.emailOrUsername.trim()
                )
            )
        }
    }

    private fun renderMagicLinkSentSuccess() {
        renderLoading(showLoading = false)
        // The email argument is read from config before reset clears it. Calling reset first would
        // pass an empty email.
        startFragment(
            fragment = MagicLinkConfirmationFragment().apply {
                arguments = bundleOf(
                    "magic_link_login_email" to config.value.emailOrUsername.trim()
                )
            },
            tag = "MAGIC_LINK_CONFIRMATION_FRAGMENT",
            addToBackStack = true
        )
        reset()
    }

    private fun renderMagicLinkAuthenticated(token: String) {
        // Loading is not changed here. Whatever state the login produces next decides the spinner.
        loginEntryPointViewModel.dispatch(Action.LoginWithMagicLink(token))
    }

    private fun reset() {
        // Clears the input, both errors and the spinner in one copy.
        config.value = config.value.copy(
            emailOrUsername = "",
            usernameError = null,
            isLoading = false,
            emailError = null
        )
    }

    companion object {
        /**
         * Stores the token under the key onViewCreated reads, so the fragment starts magic link
         * authentication as soon as its view is created.
         */
        fun newInstance(key: String) = LoginEntryPointFragment().apply {
            arguments = Bundle().apply {
                putString("magic_link_login_auth_key", key)
            }
        }
    }
}
