/*
 * Decides where the user goes when the snackbar shown after a successful password change is
 * dismissed. If the flow came from account management, it hands off to the activity's
 * account-management screen with the new password. Otherwise it opens the login screen prefilled
 * with the new password, using the username and email from the activity's profile, or from its
 * selected account when there is no profile.
 */
package com.belvarex.growth.accountrecovery.resetpassword.ui

import androidx.activity.ComponentActivity
import com.belvarex.coop.PendingMessage
import com.belvarex.coop.PendingSnackbar
import com.belvarex.foundation.auth.login.domain.AccountRecoveryLoginModel
import com.belvarex.login.regularlogin.ui.LoginActivity

class PasswordUpdateSuccessfulCallback(
  private val isComingFromAcctMgmt: Boolean,
  private val activity: AccountRecoveryResetPasswordActivity,
  private val newPassword: String
) : PendingMessage.Callback<PendingSnackbar.Result> {
  override fun onDismiss(screen: ComponentActivity, result: PendingSnackbar.Result) {
    if (isComingFromAcctMgmt) {
      activity.openActivityManagementInfo(activity, newPassword)
    } else {
      if (activity.profile != null) {
        screen.startActivity(
          LoginActivity.accountRecoveryDeeplinkIntent(
            activity, AccountRecoveryLoginModel(
              newPassword, activity.profile!!.username, activity.profile!!.email
            )
          )
        )
        // Only the profile branch finishes the current screen; the selected-account branch leaves
        // it on the back stack.
        screen.finish()
      } else {
        // When neither a profile nor a selected account is set, nothing is launched.
        if (activity.selectedAccount != null) {
          screen.startActivity(
            LoginActivity.accountRecoveryDeeplinkIntent(
              activity, AccountRecoveryLoginModel(
                newPassword,
                activity.selectedAccount!!.username,
                activity.selectedAccount!!.email
              )
            )
          )
        }
      }
    }
  }
}
