/*
 * Runs the new-password step of account recovery. It reads the email, token, account list and
 * entry flag from its intent, shows ResetPasswordScreen, and passes typed passwords and the final
 * submit to AccountRecoveryResetPasswordViewModel. Each view-model state change comes back through
 * invalidate into render, which rewrites the config observed by the screen with criteria flags,
 * loading state and error text. selectedAccount, set first in onCreate and changed by
 * onAccountSwitched, decides whose name is validated and whose uuid is submitted.
 */
package com.belvarex.growth.accountrecovery.resetpassword.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.analyticsScreen
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.foundation.auth.accountrecovery.analytics.AccountRecoveryAnalyticsTags
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.growth.R
import com.belvarex.growth.accountrecovery.resetpassword.domain.model.Account
import com.belvarex.growth.accountrecovery.resetpassword.presentation.AccountRecoveryResetPasswordViewModel
import com.belvarex.growth.accountrecovery.resetpassword.presentation.Action
import com.belvarex.growth.accountrecovery.resetpassword.presentation.PasswordError
import com.belvarex.growth.accountrecovery.resetpassword.presentation.State
import com.belvarex.login.entrypoint.ui.components.PasswordCriteriaStatus

/**
 * The account recovery's new password screen, opened by the code verification with the verified code
 * (written from its callers: the code verification's getIntent, ResetPasswordScreen and
 * PasswordUpdateSuccessfulCallback). The accounts the code was sent for are offered; the selected one gets
 * the new password, after which the login opens with it.
 */
class AccountRecoveryResetPasswordActivity : BaseActivity(), HasAnalytics, MavericksView {

    override val analytics: Analytics by lazy {
        getBaseApplication(this).appComponent.analytics()
    }

    override val screenName =
        ScreenName(AccountRecoveryAnalyticsTags.Screen.LOGIN_RECOVERY_CREATE_PASSWORD_PAGE.value)

    /**
     * Read once on first use; a missing extra gives an empty list, which leaves selectedAccount
     * null so validation and submission do nothing.
     */
    val accounts: List<Account> by lazy {
        @Suppress("DEPRECATION")
        intent.getParcelableArrayListExtra<Account>(EXTRA_ACCOUNTS).orEmpty()
    }

    var selectedAccount: Account? = null

    /** The signed-in member's account when recovery started from account management; none here. */
    val profile: Account? = null

    /**
     * Built on first read, so userName takes selectedAccount at that moment: after onCreate it is
     * the first account's name, before it an empty string. The other-accounts list shows only when
     * more than one account arrived.
     */
    internal val config by lazy {
        mutableStateOf(
            AccountRecoveryContentConfig(
                email = intent.getStringExtra(EXTRA_EMAIL),
                userName = selectedAccount?.username.orEmpty(),
                areOtherAccountItemsVisible = accounts.size > 1,
            )
        )
    }

    val resetPasswordViewModel: AccountRecoveryResetPasswordViewModel by viewModel()

    /**
     * A missing token extra becomes an empty string, which is still sent with the new password.
     */
    private val token by lazy { intent.getStringExtra(EXTRA_TOKEN).orEmpty() }

    private val isComingFromAcctMgmt by lazy { intent.getBooleanExtra(EXTRA_FROM_ACCOUNT_MANAGEMENT, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Preselects the first account before setContent, so the screen and config start with it.
        selectedAccount = accounts.firstOrNull()
        val screen = ResetPasswordScreen(this)
        setContent { screen() }
    }

    @Composable
    fun SetupViewModel() {
        // Every view-model state change schedules invalidate through postInvalidate instead of
        // rendering inline.
        resetPasswordViewModel.onEach { postInvalidate() }
    }

    override fun invalidate() = withState(resetPasswordViewModel) { render(it) }

    private fun render(state: State) {
        // Only a finished validation updates the criteria; while it is loading or has failed, the
        // last shown flags stay.
        val validation = state.validatePassword
        if (validation is Success) {
            val rules = validation().invalidatedRules
            config.value = config.value.copy(
                passwordCriteria = listOf("RULE_ONE_VALIDATION_KEY", "RULE_TWO_VALIDATION_KEY", "RULE_THREE_VALIDATION_KEY").map {
                    if (rules[it] == true) PasswordCriteriaStatus.CRITERIA_MET else PasswordCriteriaStatus.CRITERIA_NOT_MET
                }
            )
        }
        when (val update = state.passwordUpdateSuccessful) {
            is Success -> if (update().isPasswordUpdateSuccessful) {
                config.value = config.value.copy(showLoading = false)
                // The snackbar's callback receives the new password, so the step after a
                // successful update runs from the queued snackbar.
                PendingSnackbar(R.string.account_recovery_password_meet_criteria)
                    .apply { callbacks.add(PasswordUpdateSuccessfulCallback(isComingFromAcctMgmt, this@AccountRecoveryResetPasswordActivity, update().newPassword)) }
                    .scope(this)
                    .queue()
            }
            is Fail -> config.value = config.value.copy(
                showLoading = false,
                errorMsg = when (update()?.passwordError) {
                    is PasswordError.PreviouslyUsedPasswordError, is PasswordError.OldPasswordError ->
                        getString(R.string.account_recovery_password_rule_doesnt_meet_criteria, "")
                    else -> getString(R.string.account_recovery_general_error_body)
                }
            )
            else -> Unit
        }
    }

    fun trackOtherAccountsClickAction() {
        analyticsScreen.track(
            AnalyticsEvent.Action(
                AccountRecoveryAnalyticsTags.Action.OTHER_ACCOUNTS.value,
                AccountRecoveryAnalyticsTags.Categories.LOGIN.value
            )
        )
    }

    fun onAccountSwitched(account: Account) {
        selectedAccount = account
        config.value = config.value.copy(userName = account.username)
    }

    fun onPasswordChange(password: String) {
        // The password is stored on the view model even with no selected account, but validation
        // is dispatched only when one is selected.
        resetPasswordViewModel.password = password
        val account = selectedAccount ?: return
        resetPasswordViewModel.dispatch(
            Action.ValidatePassword(password, account.username, account.firstName, account.lastName)
        )
    }

    fun changePassword(password: String) {
        val account = selectedAccount ?: return
        // The submission pairs the selected account's uuid with the token from the intent; with no
        // account nothing is sent.
        resetPasswordViewModel.dispatch(Action.SubmitNewPasswordCodes(account.uuid, password, token))
    }

    /** Back to account management, which started the recovery, with the new password. */
    fun openActivityManagementInfo(activity: Activity, newPassword: String) {
        // Returns the new password as the result to whoever started this screen for a result, then
        // closes the given activity.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_NEW_PASSWORD, newPassword))
        activity.finish()
    }

    companion object {
        private const val EXTRA_EMAIL = "emailAddressKey"
        private const val EXTRA_TOKEN = "tokenKey"
        private const val EXTRA_ACCOUNTS = "accountsKey"
        private const val EXTRA_FROM_ACCOUNT_MANAGEMENT = "account_management_base"
        private const val EXTRA_NEW_PASSWORD = "newPasswordKey"

        /**
         * The account list is copied into an ArrayList because putParcelableArrayListExtra only
         * accepts that type.
         */
        fun getIntent(
            context: Context,
            emailAddress: String,
            token: String,
            accounts: List<Account>,
            isComingFromAcctMgmt: Boolean
        ): Intent = Intent(context, AccountRecoveryResetPasswordActivity::class.java)
            .putExtra(EXTRA_EMAIL, emailAddress)
            .putExtra(EXTRA_TOKEN, token)
            .putParcelableArrayListExtra(EXTRA_ACCOUNTS, ArrayList(accounts))
            .putExtra(EXTRA_FROM_ACCOUNT_MANAGEMENT, isComingFromAcctMgmt)
    }
}
