/*
 * Runs the first step of account recovery: the user enters an email or username, and the screen
 * asks the view model to send a recovery key for it. The field can be prefilled from intent
 * extras. The Compose screen reads one observable config holder, and every callback writes a
 * changed copy back into that holder. The view model drives the screen in a loop: each state
 * change posts an invalidate, render maps the Mavericks result to a config update, a new activity
 * or an alert, and then a finished result is reset. Loading sets the busy flag, a sent key opens
 * code verification, blocked or exhausted recovery opens the failure screen, and errors show an
 * alert.
 */
package com.belvarex.growth.accountrecovery.entrypoint.ui

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.analyticsScreen
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.auth.accountrecovery.analytics.AccountRecoveryAnalyticsTags
import com.belvarex.foundation.auth.login.presentation.commonheader.CommonLoginHeaderConfig
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.util.alert
import com.belvarex.functional.isNotNull
import com.belvarex.growth.R
import com.belvarex.growth.accountrecovery.codeconfirmation.ui.AccountRecoveryCodeVerificationActivity
import com.belvarex.growth.accountrecovery.codeverificationfailed.ui.AccountRecoveryFailedCodeVerificationActivity
import com.belvarex.growth.accountrecovery.codeverificationfailed.ui.AccountRecoveryFailureType
import com.belvarex.growth.accountrecovery.entrypoint.presentation.AccountRecoveryEntryPointViewModel
import com.belvarex.growth.accountrecovery.entrypoint.presentation.Action
import com.belvarex.growth.accountrecovery.entrypoint.presentation.RecoveryState
import com.belvarex.growth.accountrecovery.entrypoint.presentation.State
import com.belvarex.theme.WWTheme

class AccountRecoveryEntryPointActivity : BaseActivity(),
    HasAnalytics, MavericksView {

    private val viewModel: AccountRecoveryEntryPointViewModel by viewModel()

    override val analytics: Analytics by lazy { getBaseApplication().appComponent.analytics() }
    override val screenName: ScreenName =
        ScreenName(AccountRecoveryAnalyticsTags.Page.ACCOUNT_RECOVERY_PAGE_ENTRY_POINT.value)

    /**
     * When both this and the prefilled credential are present, prefillEmailIfAvailable uses this
     * one.
     */
    private val signUpEmail: String? by lazy {
        intent.getStringExtra("ACCOUNT_RECOVERY_SIGN_UP_EMAIL")
    }

    private val inProgressCredential: String? by lazy {
        intent.getStringExtra("PRE_FILLED_CREDENTIAL_EXTRA")
    }

    /**
     * Defaults to false when the extra is absent and is only forwarded to the code verification
     * screen.
     */
    private val isComingFromElevatedLogin: Boolean by lazy {
        intent.getBooleanExtra("account_management_base", false)
    }

    /**
     * Holds all of the form's UI state. Writes always replace it with a copy, so Compose sees the
     * new value and recomposes the screen.
     */
    private val config = mutableStateOf(AccountRecoveryEntryPointConfig())

    override fun onCreate(savedInstanceState: Bundle?) {
        // Slides in from the right on opening. onBackPressed mirrors this by sliding out to the
        // right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        super.onCreate(savedInstanceState)
        setContent {
            WWTheme {
                // Typing clears any error, so the not-found message goes away as soon as the user
                // edits the field.
                BDSAccountRecoveryEntryPointScreen(
                    headerConfig = CommonLoginHeaderConfig(onNavIconClick = this::onBackPressed),
                    recoveryConfig = config.value,
                    continueButtonClicked = this::setContinueButtonListener,
                    onUsernameChanged = { updateEmail ->
                        config.value = config.value.copy(username = updateEmail, error = null)
                    }
                )
            }
        }

        analyticsScreen.track(
            AnalyticsEvent.Action(
                name = AccountRecoveryAnalyticsTags.Screen.LOGIN_RECOVER_PASSWORD.value,
                category = AccountRecoveryAnalyticsTags.Categories.LOGIN.value,
                label = AccountRecoveryAnalyticsTags.Screen.LOGIN_RECOVER_USERNAME.value
            )
        )

        // Subscribes to every view model state change. postInvalidate schedules invalidate, which
        // renders that state.
        viewModel.onEach { postInvalidate() }
        // Runs after setContent. This still works because config is observable, and the screen
        // recomposes with the prefilled username.
        prefillEmailIfAvailable()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Android 14 and later use overrideActivityTransition with the close type. Older versions
        // fall back to the deprecated overridePendingTransition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, R.anim.slide_in_left, R.anim.slide_out_right)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    private fun setContinueButtonListener() {
        val email = config.value.username.trim().toString()
        viewModel.dispatch(Action.SendKey(email))
    }

    private fun prefillEmailIfAvailable() {
        // When neither extra is present, the username stays at the config's default.
        if (signUpEmail.isNotNull()) {
            config.value = config.value.copy(username = signUpEmail ?: "")
        } else if (inProgressCredential.isNotNull()) {
            config.value = config.value.copy(username = inProgressCredential ?: "")
        }
    }

    override fun invalidate() {
        withState(viewModel) {
            render(it)
        }
    }

    private fun render(state: State) {
        // Any state that is not Success, Loading or Fail reaches the empty branch and changes
        // nothing.
        when (val recoveryState = state.recoveryState) {
            is Success -> renderSuccess(recoveryState())
            is Loading -> renderLoading()
            is Fail -> renderError()
            else -> {

            }
        }
        // Clears the consumed result so that later state emissions do not replay it. Without this
        // reset, a Success or Fail could start an activity or show an alert again on the next
        // invalidate. Only a result is cleared: a reset after Loading could wipe the result that
        // arrives meanwhile, before it is rendered.
        if (state.recoveryState is Success || state.recoveryState is Fail) viewModel.resetState()
    }

    /**
     * A recovery result that arrived successfully can still be a failure. RecoveryNotAllowed and
     * ReachedMaxAttempts open the failure screen, and Error shows the same alert as a failed
     * request.
     */
    private fun renderSuccess(recoveryState: RecoveryState) = when (recoveryState) {
        is RecoveryState.EmailSent -> renderEmailSent(recoveryState.keyUsed, recoveryState.maskedEmail)
        is RecoveryState.AccountInfoNotFound -> renderAccountInfoNotFound()
        is RecoveryState.RecoveryNotAllowed -> renderFailureState(recoveryState)
        is RecoveryState.ReachedMaxAttempts -> renderFailureState(recoveryState)
        is RecoveryState.Error -> renderError()
        else -> {}
    }

    private fun renderFailureState(state: RecoveryState) {
        // Clears the busy flag before leaving, so the form is not still showing as loading if the
        // user comes back to this screen.
        config.value = config.value.copy(isLoading = false)
        AccountRecoveryFailedCodeVerificationActivity.start(
            this,
            when (state) {
                is RecoveryState.ReachedMaxAttempts -> AccountRecoveryFailureType.RenderMaxAttemptsFailure
                is RecoveryState.RecoveryNotAllowed -> AccountRecoveryFailureType.RecoveryNotAllowedFailure(state.monthlyActivePass)
                else -> AccountRecoveryFailureType.RenderMaxAttemptsFailure // Other states fall back to the max attempts failure
            }
        )
    }

    private fun renderLoading() {
        config.value = config.value.copy(isLoading = true)
    }

    private fun renderError() {
        config.value = config.value.copy(isLoading = false)
        val title = getString(R.string.account_recovery_general_error_title)
        val body = getString(R.string.account_recovery_general_error_body)
        // Shows the same general title and body for both a failed request and RecoveryState.Error.
        this.alert(title, body)
    }

    private fun renderEmailSent(keyUsed: String, maskedEmail: String) {
        config.value = config.value.copy(isLoading = false)
        // Passes the key that was used, the masked email and the elevated-login flag to the code
        // verification screen.
        startActivity(
            AccountRecoveryCodeVerificationActivity.startWith(
                this, keyUsed, maskedEmail, isComingFromElevatedLogin
            )
        )
    }

    private fun renderAccountInfoNotFound() {
        // Shows an inline message under the field instead of an alert. onUsernameChanged clears it
        // on the next edit.
        config.value = config.value.copy(
            error = getString(R.string.account_recovery_input_field_error),
            isLoading = false
        )
    }
}
