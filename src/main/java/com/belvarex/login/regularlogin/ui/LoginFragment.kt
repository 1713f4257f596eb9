/*
 * Shows a Compose login screen whose whole UI state is one mutable LoginConfig, and sends login,
 * logout and reset actions to a Mavericks view model. Input callbacks write new values into
 * config. onLoginClicked checks connectivity and dispatches Action.Login, choosing the credentials
 * by a login view type read from the activity's temporary preferences. Each view model change
 * leads to invalidate, which renders userState and then dispatches ResetState. MFA runs through an
 * activity result launcher that retries login, and a retry-activation flag is kept across
 * recreation through the saved instance state.
 */
package com.belvarex.login.regularlogin.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.squareup.moshi.Moshi
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.analyticsScreen
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.accountrecovery.analytics.AccountRecoveryAnalyticsTags
import com.belvarex.foundation.auth.login.domain.AccountRecoveryLoginModel
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.OAuthGrantSingleton
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.ui.MFAActivity
import com.belvarex.foundation.auth.user.model.Email
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.ui.util.alert
import com.belvarex.foundation.ui.util.confirm
import com.belvarex.foundation.ui.util.hideKeyboard
import com.belvarex.foundation_util.application
import com.belvarex.functional.isNotNull
import com.belvarex.login.R
import com.belvarex.login.entrypoint.domain.model.LoginViewType
import com.belvarex.login.regularlogin.presentation.Action
import com.belvarex.login.regularlogin.presentation.LoginViewModel
import com.belvarex.login.regularlogin.presentation.State
import com.belvarex.login.regularlogin.presentation.UserState
import com.belvarex.login.regularlogin.ui.components.LoginConfig
import com.belvarex.login.regularlogin.ui.components.LoginScreenView
import com.belvarex.login.regularlogin.ui.registereduser.RegisteredUserFragment
import com.belvarex.mainthread.runOnMainThread
import com.belvarex.networkinfo.ConnectivityState
import com.belvarex.networkinfo.networkInfo
import com.belvarex.theme.WWTheme
import timber.log.Timber

/**
 * LoginFragment allows certain users to login to the app using a valid WW login credentials (username/pass)
 */
class LoginFragment : BaseLoginFragment(), MavericksView {

  /**
   * Scoped to this fragment; setupViewModel subscribes to it so every state change reaches
   * invalidate.
   */
  private val loginViewModel: LoginViewModel by fragmentViewModel()

  /**
   * Screen state holder: every handler replaces the value with a copy, and reading config.value
   * inside setContent makes LoginScreenView recompose on each replacement. Region changes are
   * forwarded to activityCallback on the main thread.
   */
  private val config = mutableStateOf(LoginConfig(
    onRegionChanged = { runOnMainThread { activityCallback.onRegionChanged() } }
  ))

  /**
   * Null when the host is not a LoginActivity; lazy caches the first result, null included.
   */
  private val loginActivity: LoginActivity? by lazy {
    activity as? LoginActivity
  }

  /**
   * Login view type, stored as JSON in the activity's temporary preferences.
   */
  private val loginViewType: LoginViewType? by lazy {
    // Null when there is no LoginActivity, no preferences manager or no stored value;
    // loginViewType is then null and getCredential falls back to the typed username.
    val jsonLoginViewType: String? = loginActivity?.tempPreferencesManager?.getString("LOGIN_VIEW_TYPE_TEMP", null)
    if (jsonLoginViewType != null) {
      val moshi = Moshi.Builder().build()
      moshi.adapter(LoginViewType::class.java).fromJson(jsonLoginViewType) as LoginViewType
    } else null
  }

  private val emailOrUsername: String? by lazy {
    // Defaults to an empty string when the key is missing, but is null without a LoginActivity;
    // callers map null to an empty string.
    loginActivity?.tempPreferencesManager?.getString("EMAIL_OR_USERNAME", "")
  }

  override fun setupAccountRecovery() {

  }

  /**
   * Registered while the fragment is constructed, as the Activity Result API requires registration
   * before the fragment starts. On RESULT_OK it retries login with the credentials held by the
   * grant manager, turning nulls into empty strings; any other result code does nothing.
   */
  private val startActivityLauncherForMFA = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    if (result.resultCode == Activity.RESULT_OK) {
      val oAuthGrantManager = OAuthGrantSingleton.getManager()
      loginViewModel.dispatch(Action.Login(
        username = oAuthGrantManager.username ?: "",
        password = oAuthGrantManager.password ?: ""
      ))
    }
  }

  override fun setupCommonHeader() {
    //header not used
  }

  private fun showPendingUserWarningIfNeeded() {
    if (isUserAvailable) {
      renderLoading(true)
      val user: User? = getAppComponent().userManager().getUserBlocking()
      // Pending activation is checked first, so a user flagged both pending and registered gets
      // the pending prompt, whose action logs out.
      if (user?.isPendingActivation == true || user?.isPendingWebserviceActivation == true) {
        this@LoginFragment.renderPendingActivation {  loginViewModel.dispatch(Action.Logout) }
      } else if (user?.isRegistered == true) {
        renderLoading(false)
        renderSignupPrompt()
      } else {
        Timber.e { "Logging user out in LoginFragment. User's entitlements: ${user?.entitlements?.joinToString(",")}" }
        loginViewModel.dispatch(Action.Logout)
      }
    }
  }

  /**
   * Username and password edits clear their own field error and reset shouldOpenRegion, so an
   * earlier region request is not acted on again.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return ComposeView(requireContext()).apply {
      setContent {
        WWTheme {
          LoginScreenView(
            config = config.value,
            onNavIconClick = { onParentArrowClicked() },
            onUsernameChanged = { username ->
            config.value = config.value.copy(
              username = username,
              usernameError = null,
              shouldOpenRegion = false
            )
          },
            onPasswordChange = { password ->
            config.value = config.value.copy(
              password = password,
              passwordError = null,
              shouldOpenRegion = false
            )
          },
            onLoginClick = ::onLoginClicked,
            onResetPasswordClick = ::onResetPasswordClick
          )
        }
      }
    }
  }

  private fun onLoginClicked() {
    // Closing keyboard on login click.
    view?.let { it.hideKeyboard() }

    // Reset the region change confirmation.
    config.value = config.value.copy(shouldOpenRegion = false)

    analyticsScreen.track(AnalyticsEvent.Action("login", AccountRecoveryAnalyticsTags.Categories.LOGIN.value))
    val connectivityChecker = requireContext().application.networkInfo
    // Connectivity states are compared by order: INTERNET_UNVALIDATED or higher counts as online;
    // anything lower shows an alert and dispatches nothing.
    if (connectivityChecker.getConnectivityState() >= ConnectivityState.INTERNET_UNVALIDATED) {
      // The email argument is non-null only for the INVALID_WW_EMAIL and UNIQUE_NON_WW_EMAIL view
      // types (see getEmail).
      loginViewModel.dispatch(Action.Login(getCredential(), config.value.password, getEmail()))
    } else {
      requireContext().alert(message = getString(R.string.noInternet))
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The subscription is made before the fields are filled and before the pending-user check,
    // which may dispatch Logout.
    setupViewModel()
    setupFields()

    showPendingUserWarningIfNeeded()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // retryActivation is saved so the registered-user screen still opens on resume after
    // recreation.
    outState.putBoolean("EXTRA_SIGNUP_REGISTERED_RETRY_ACTIVATION", retryActivation)
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    savedInstanceState?.let {
      retryActivation = savedInstanceState.getBoolean("EXTRA_SIGNUP_REGISTERED_RETRY_ACTIVATION",false)
    }
  }

  override fun onResume() {
    super.onResume()
    // The flag is cleared before navigating, so a later resume does not open
    // RegisteredUserFragment again.
    if (retryActivation) {
      retryActivation = false
      val user = getAppComponent().userManager().getUserBlocking()
      val username = user?.username
      // Only the personal address is passed; it may be null.
      val email = user?.email?.get(Email.PERSONAL)
      val bundle = Bundle()
      bundle.putString("REGISTERED_USER_NAME", username)
      bundle.putString("REGISTERED_EMAIL", email)
      RegisteredUserFragment.start(parentFragmentManager, "ACCOUNT_REGISTERED", bundle)
    } else {
      loginUserIfRecoveredAccount()
    }
  }

  private fun loginUserIfRecoveredAccount() {
    // Returns recovered credentials or null; on null no login is dispatched.
    val userCredentials: AccountRecoveryLoginModel? = activityCallback.onAccountRecovered()
    userCredentials?.let {
      loginViewModel.dispatch(Action.Login(username = it.username, password = it.password, recoveredAccount = true))
    }
  }

  private fun setupViewModel() {
    // onEach has no property filter, so any change of state schedules invalidate.
    loginViewModel.onEach { postInvalidate() }
  }

  override fun invalidate() = withState(loginViewModel) { state -> render(state) }

  /**
   * Example: with USERNAME and a stored "jdoe", the label is the username label, username is
   * "jdoe" and email is empty. With VALID_WW_EMAIL, the email is prefilled, username is empty and
   * the field stays visible. A null type is handled like the email types for label and prefill.
   */
  private fun setupFields() {
    config.value = config.value.copy(
      loginType = getString(if (loginViewType == LoginViewType.USERNAME) R.string.identity_cleanup_username_label
      else R.string.identity_cleanup_email_label),
      email = if (loginViewType == LoginViewType.USERNAME) "" else emailOrUsername ?: "",
      username = if (loginViewType == LoginViewType.USERNAME) emailOrUsername ?: "" else "",
      //hide username field for invalid email OR unique_non_ww_email
      usernameInputVisibility = loginViewType != LoginViewType.INVALID_WW_EMAIL && loginViewType != LoginViewType.UNIQUE_NON_WW_EMAIL
    )
  }

  /**
   * For USERNAME or VALID_WW_EMAIL the stored value is sent and the typed username is ignored. For
   * INVALID_WW_EMAIL or UNIQUE_NON_WW_EMAIL the typed, trimmed username is sent, and any other
   * type sends an empty string.
   */
  private fun getCredential() = if (loginViewType.isNotNull()) {
    when (loginViewType) {
      LoginViewType.INVALID_WW_EMAIL,
      LoginViewType.UNIQUE_NON_WW_EMAIL -> config.value.username.trim()
      LoginViewType.USERNAME,
      LoginViewType.VALID_WW_EMAIL -> emailOrUsername ?: ""
      else -> ""
    }
  } else {
    config.value.username.trim() //username by default
  }

  private fun getEmail() = when (loginViewType) {
    LoginViewType.INVALID_WW_EMAIL,
    LoginViewType.UNIQUE_NON_WW_EMAIL -> emailOrUsername
    else -> null
  }

  /**
   * A Fail that still carries a UserState is rendered like a success, for example an error state.
   * Only a Fail without a value shows the generic error.
   */
  private fun render(state: State) {
    when (state.userState) {
      is Success -> handleSuccessState(state.userState.invoke())
      is Fail -> {
        val errorState = state.userState.invoke()
        if(errorState != null)
          handleSuccessState(errorState)
        else
          renderGenericError(state.userState.error)
      }
      is Loading -> renderLoading(true)
      is Uninitialized -> {}
    }
    // Dispatched after every render, Uninitialized included, which returns the state to its reset
    // form once the result is drawn.
    loginViewModel.dispatch(Action.ResetState)
  }

  /**
   * Maps each UserState to one render method; most of them first turn the loading indicator off.
   */
  private fun handleSuccessState(userState: UserState) {
    when (userState) {
      is UserState.EmptyUsername -> renderEmptyUsername()
      is UserState.EmptyPassword -> renderEmptyPassword()
      is UserState.AccountLocked -> renderAccountLocked()
      is UserState.AccountLockWarning -> this@LoginFragment.renderAccountLockWarning()
      is UserState.InvalidUsername -> renderInvalidUsername()
      is UserState.RegisteredUser -> renderRegisteredUser()
      is UserState.PendingActivation -> this@LoginFragment.renderPendingActivation {  loginViewModel.dispatch(Action.Logout) }
      is UserState.RegionPrompt -> renderRegionPrompt()
      is UserState.Error -> renderGenericError(userState.error)
      is UserState.LogoutSuccess -> renderLogoutSuccess()
      is UserState.LoginSuccess -> renderLoginSuccess(userState.user)
      is UserState.UsernameEmailNotLinked ->  renderUsernameEmailNotLinked()
      is UserState.MFARequired -> renderMfaRequired()
    }
  }

  /**
   * Loading is cleared before launching; if the fragment has no context, nothing is launched and
   * the launcher callback will not run.
   */
  private fun renderMfaRequired() {
    config.value = config.value.copy(isLoading = false)
    context?.run {
      startActivityLauncherForMFA.launch(Intent(this, MFAActivity::class.java))
    }
  }

  private fun renderGenericError(error: Throwable) {
    renderLoading(false)
    // requireContext throws if the fragment is detached when the error arrives.
    requireContext().alert(message = getString(R.string.genericErrorBody))
    Timber.e(error) { "Show generic error for login attempt" }
  }

  private fun renderLoading(showLoading: Boolean) {
    config.value = config.value.copy(isLoading = showLoading)
  }

  private fun renderEmptyUsername() {
    renderLoading(false)
    config.value = config.value.copy(usernameError = getString(R.string.login_screen_alert_dialog_username_null))
  }

  private fun renderEmptyPassword() {
    renderLoading(false)
    config.value = config.value.copy(passwordError = getString(R.string.login_screen_alert_dialog_password_null))
  }

  private fun renderAccountLocked() {
    renderLoading(false)
    requireContext().alert(title = getString(R.string.account_locked_title), message = getString(R.string.account_locked_body))
  }

  private fun renderAccountLockWarning() {
    renderLoading(false)
    requireContext().alert(title = getString(R.string.account_lock_warning_title), message = getString(R.string.account_lock_warning_message))
  }

  private fun renderRegisteredUser() {
    renderLoading(false)
    // The typed password is cleared before the sign-up prompt is shown.
    config.value = config.value.copy(password = "")
    renderSignupPrompt()
  }

  private fun renderInvalidUsername() {
    renderLoading(false)
    config.value = config.value.copy(passwordError = getString(R.string.invalid_password_body))
  }

  private fun renderRegionPrompt() {
    renderLoading(false)
    // No dialog when the login comes from sign-up. One callback only dismisses; the other sets
    // shouldOpenRegion, which the screen reads from config.
    if (!isLoginViaSignup)
      requireContext().confirm(
        getString(R.string.region_check_title),
        getString(R.string.region_check_body),
        null,
        getString(R.string.change_region),
        { _, _ -> },
        { _, _ -> config.value = config.value.copy(shouldOpenRegion = true) }
      )
  }

  private fun renderLogoutSuccess() {
    // Only stops the loading indicator; no navigation happens here.
    renderLoading(false)
  }

  private fun renderUsernameEmailNotLinked() {
    renderLoading(false)
    config.value = config.value.copy(usernameError = getString(R.string.login_email_username_linked_error_body))
  }

  companion object {

    /**
     * The given args, null included, become the fragment's arguments, so the system can restore
     * them when it recreates the fragment.
     */
    fun newInstance(args: Bundle?): LoginFragment {
      val fragment = LoginFragment()
      fragment.arguments = args
      return fragment
    }
  }

}
