/*
 * Shows a recovery-code entry screen, sends the typed code for verification and routes the user
 * according to the result. Intent extras from startWith feed onCreate, which seeds the Compose
 * config state and wires the button, text and resend callbacks to view model actions. Each view
 * model emission triggers invalidate, and render turns the current State into config changes, a
 * snackbar, an alert or a new screen. The config holder is shared: Compose reads it, while the
 * input callbacks and render write to it.
 */
package com.belvarex.growth.accountrecovery.codeconfirmation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalFocusManager
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.auth.accountrecovery.analytics.AccountRecoveryAnalyticsTags
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.util.alert
import com.belvarex.growth.R
import com.belvarex.growth.accountrecovery.codeconfirmation.presentation.Action
import com.belvarex.growth.accountrecovery.codeconfirmation.presentation.AccountRecoveryCodeVerificationViewModel
import com.belvarex.growth.accountrecovery.codeconfirmation.presentation.State
import com.belvarex.growth.accountrecovery.codeverificationfailed.ui.AccountRecoveryFailedCodeVerificationActivity
import com.belvarex.growth.accountrecovery.resetpassword.domain.model.Account
import com.belvarex.growth.accountrecovery.resetpassword.ui.AccountRecoveryResetPasswordActivity
import com.belvarex.theme.WWTheme

class AccountRecoveryCodeVerificationActivity : BaseActivity(),
    HasAnalytics,
    MavericksView {

    override val analytics: Analytics by lazy {
        getBaseApplication(this).appComponent.analytics()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the entry slide applies to this launch; onBackPressed
        // plays the reverse pair after super.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        super.onCreate(savedInstanceState)

        val keyUsed = intent.getStringExtra("keyUsedKey")
        val maskedEmail = intent.getStringExtra("maskedEmailKey")

        // A missing extra only shows an alert; setup still runs, so verification then sends an
        // empty key and resend does nothing.
        if (keyUsed == null || maskedEmail == null) renderError()

        // maskedEmail can still be null here when the extra was absent.
        config.value = config.value.copy(
            maskedEmail = maskedEmail
        )

        setContent {
            val focusManager = LocalFocusManager.current
            WWTheme {
                BDSCodeConfirmationContent(
                    config = config.value,
                    onButtonClicked = {
                        focusManager.clearFocus()
                        viewModel.dispatch(Action.VerifyCode(
                            code = config.value.code.trim(),
                            keyUsed = keyUsed ?: ""
                        ))
                    },
                    onCodeChanged = {
                        config.value = config.value.copy(
                            code = it,
                            errorText = null
                        )
                    },
                    onTextClicked = {
                        if (keyUsed != null) viewModel.dispatch(Action.ResendCode(keyUsed))
                    })
            }
        }

        // Each state emission posts an invalidate, which reaches render through withState.
        viewModel.onEach {
            postInvalidate()
        }
    }

    /**
     * Built when the activity is constructed, so it already exists when onCreate writes to it.
     * Each copy assigned here causes the Compose content to recompose.
     */
    private val config = mutableStateOf(CodeConfirmationConfig())

    override val screenName =
        ScreenName(AccountRecoveryAnalyticsTags.Screen.LOGIN_RECOVERY_ENTER7_CODE.value)

    private val viewModel: AccountRecoveryCodeVerificationViewModel by viewModel()

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun invalidate() = withState(viewModel) {
        render(state = it)
    }

    private fun render(state: State) {
        // The loading flag is copied on every render, whichever branch below runs.
        config.value = config.value.copy(isLoading = state.isLoading)
        // Only the first true condition runs. For example, with both hasCodeResent and error set,
        // only the snackbar appears and no alert is shown.
        when {
            state.hasCodeResent -> renderCodeResent()
            state.hasNoRemainingAttempts -> renderNoRemainingAttempts()
            // Completed resend and verify results go back to the view model's handlers and are not
            // drawn here. Verify also passes the code currently in the field.
            state.resendCode.complete -> viewModel.handleCodeResent(state.resendCode.invoke()?.response)
            state.verifyCode.complete -> viewModel.handleVerifyCodeState(config.value.code, state.verifyCode)
            // If the result carries no count, the message is formatted with 0.
            state.limitedRemainingAttempts.complete -> config.value = config.value.copy(
                errorText = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.account_recovery_code_attempts_remaining_error, state.limitedRemainingAttempts()?.remainingAttempts ?: 0)
            )
            state.codeVerified.complete -> {
                // Missing fields fall back to empty strings and an empty account list before
                // navigation.
                renderCodeVerified(state.codeVerified()?.emailAddress ?: "",
                        state.codeVerified()?.token ?: "",
                        state.codeVerified()?.accounts ?: emptyList())
            }
            state.hasMultipleRemainingAttempts -> {
                config.value = config.value.copy(
                    errorText = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.account_recovery_code_invalid_error)
                )
            }
            state.error != null -> renderError()
        }
    }

    private fun renderCodeVerified(emailAddress: String,
                                   token: String,
                                   accounts: List<Account>) {
        // This extra is passed on so the reset-password screen receives the flag given to
        // startWith.
        val isComingFromAcctMgmt = intent.getBooleanExtra("account_management_base", false)
        startActivity(AccountRecoveryResetPasswordActivity.getIntent(this, emailAddress, token, accounts, isComingFromAcctMgmt))
        // Finishing removes this screen, so going back from reset password skips code entry.
        finish()
    }


    private fun renderNoRemainingAttempts() {
        // Unlike a successful verification, this screen stays on the back stack under the failure
        // screen.
        startActivity(AccountRecoveryFailedCodeVerificationActivity.getIntent(this))
    }

    private fun renderCodeResent() {
        PendingSnackbar(R.string.account_recovery_code_resent_notification_text).scope(this).queue()
    }

    private fun renderError() {
        alert(title = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.account_recovery_general_error_title),
                message = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.account_recovery_general_error_body))
    }

    override fun attachBaseContext(newBase: Context) {
        // The wrapped context is attached in place of newBase, so this activity uses the wrapper
        // from the start.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin is notified of each view creation first, and default inflation still supplies
        // the view.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        /**
         * Builds the launch intent but does not start it. The extra keys must match the ones read
         * in onCreate and renderCodeVerified.
         */
        fun startWith(context: Context,
                      keyUsed: String,
                      maskedEmail: String,
                      isComingFromAcctMgmt: Boolean): Intent {
            return Intent(context, AccountRecoveryCodeVerificationActivity::class.java).apply {
                putExtra("keyUsedKey", keyUsed)
                putExtra("maskedEmailKey", maskedEmail)
                putExtra("account_management_base", isComingFromAcctMgmt)
            }
        }
    }
}
