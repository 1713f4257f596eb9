/*
 * Shows a screen explaining why account recovery failed, with the message and back button chosen
 * by the failure type in the intent's failure_type extra. onCreate reads that extra, and
 * wireUpViews fills the shared config state with a button label and a message whose support number
 * is underlined and tagged with a tel: URI. The Compose screen renders that state. Tapping the
 * number opens the dialer. The back button leads to monthly pass activation or to login by failure
 * type, while system back always goes to login.
 */
package com.belvarex.growth.accountrecovery.codeverificationfailed.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.growth.R
import com.belvarex.growth.accountrecovery.deeplink.ui.clearBackStack
import com.belvarex.growth.monthlypass.activation.ui.MonthlyPassActivationActivity
import com.belvarex.login.regularlogin.ui.LoginActivity
import com.belvarex.theme.WWTheme

class AccountRecoveryFailedCodeVerificationActivity : BaseActivity() {

    /**
     * Holds the screen content; as Compose state, replacing its value in wireUpViews makes the
     * screen recompose with the new texts.
     */
    private val config: MutableState<AccountRecoveryFailedCodeContentConfig> =
        mutableStateOf(AccountRecoveryFailedCodeContentConfig())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set once, before the content reads it: a write during composition would compose it again.
        val failureType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and above use the typed overload; older versions use the reified call,
                // and both read the same key.
                intent.getParcelableExtra(
                    "failure_type",
                    AccountRecoveryFailureType::class.java
                )
            } else {
                intent.getParcelableExtra<AccountRecoveryFailureType>("failure_type")
            }
        // Requires a failure_type extra, which start and getIntent attach.
        wireUpViews(failureType!!)
        setContent {
            rememberSystemUiController().setStatusBarColor(WWTheme.wwColors.ww100)

            WWTheme {
                AccountRecoveryFailedCodeScreen(
                    config = config.value,
                    onGoBackToLoginButtonClicked = {
                        val failureType =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                intent.getParcelableExtra(
                                    "failure_type",
                                    AccountRecoveryFailureType::class.java
                                )
                            } else {
                                intent.getParcelableExtra<AccountRecoveryFailureType>("failure_type")
                            }
                        handleBackToLoginButtonClick(
                            failureType!!
                        )
                    },
                    onPhoneNumberClicked = {
                        val callIntent = Intent(Intent.ACTION_DIAL)
                        callIntent.data = Uri.parse(getPhoneNumberForDialer())
                        startActivity(callIntent)
                    }
                )
            }
        }
    }

    /**
     * System back always opens login, whatever the failure type, and skips super so the default
     * back handling does not also run.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        openLoginActivity()
    }

    internal fun wireUpViews(failureType: AccountRecoveryFailureType) {
        // copy keeps any other config fields and replaces only these three.
        config.value = config.value.copy(
            backButtonText = getBackButtonText(failureType),
            failedRecoveryText = buildAnnotatedString {
                val text = when (failureType) {
                    is AccountRecoveryFailureType.RecoveryNotAllowedFailure -> {
                        getString(R.string.signup_error_champ_activation_message)
                    }

                    is AccountRecoveryFailureType.RenderMaxAttemptsFailure -> {
                        getString(R.string.account_recovery_code_verification_failed_text)
                    }
                }

                // The trailing space separates message and number, and the annotation offsets
                // below count it as one character.
                append("$text ")
                val phoneNumber =
                    getString(R.string.account_recovery_code_verification_failed_phone_number)
                withStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Medium,
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append(phoneNumber)
                }
                // The range covers just the number: with a 10-character message, the text occupies
                // 0 to 9, the space is at 10, and the number spans 11 to 11 plus its length.
                addStringAnnotation(
                    tag = "phone",
                    annotation = getPhoneNumberForDialer(),
                    start = text.length + 1,
                    end = text.length + 1 + phoneNumber.length
                )
            },
            movementMethod = LinkMovementMethod.getInstance()
        )
    }

    internal fun handleBackToLoginButtonClick(failureType: AccountRecoveryFailureType) {
        // Only RecoveryNotAllowedFailure carries data, a possibly null monthly pass number handed
        // on to activation.
        when (failureType) {
            is AccountRecoveryFailureType.RecoveryNotAllowedFailure -> {
                val monthlyPassNumber = failureType.monthlyPassNumber
                openMonthlyPassActivationActivity(monthlyPassNumber)
            }

            is AccountRecoveryFailureType.RenderMaxAttemptsFailure -> {
                openLoginActivity()
            }
        }
    }

    private fun getBackButtonText(failureType: AccountRecoveryFailureType) =
        when (failureType) {
            is AccountRecoveryFailureType.RecoveryNotAllowedFailure -> {
                getString(R.string.signup_error_pending_champ_activation_button)
            }

            is AccountRecoveryFailureType.RenderMaxAttemptsFailure -> {
                getString(R.string.account_recovery_code_verification_failed_back_button)
            }
        }

    private fun openMonthlyPassActivationActivity(monthlyPassNumber: String?) {
        MonthlyPassActivationActivity.startWith(
            context = this,
            monthlyPassNumber = monthlyPassNumber,
            email = null,
            isUSPlusSignupPreCheckEnabled = false
        )
        // Finishing here removes this screen, so going back from activation does not return to it.
        finish()
    }

    private fun openLoginActivity() {
        // Shared by system back and the RenderMaxAttemptsFailure button.
        LoginActivity.accountRecoveryDeeplinkIntent(this)
            .clearBackStack()
            .also {
                startActivity(it)
            }
    }

    // Keeps only the digits of the support number so it can be handed to the dialer
    internal fun getPhoneNumberForDialer(): String {
        // Reads the same string that is displayed, so the dialed digits match the visible number.
        // For example, "(12) 34-5" gives "tel:12345".
        val phoneString =
            getString(R.string.account_recovery_code_verification_failed_phone_number)
        val onlyDialableChars = StringBuilder()

        for (char in phoneString) {
            if (Character.isDigit(char)) {
                onlyDialableChars.append(char)
            }
        }

        // With no digits in the string, this returns just "tel:".
        return "tel:${onlyDialableChars}"
    }

    companion object {

        /**
         * The failed-recovery link's screen: the code verification failed too often.
         */
        fun getIntent(context: Context): Intent =
            Intent(context, AccountRecoveryFailedCodeVerificationActivity::class.java)
                .putExtra("failure_type", AccountRecoveryFailureType.RenderMaxAttemptsFailure)

        /**
         * Unlike getIntent, which always sets RenderMaxAttemptsFailure, this takes any failure
         * type and starts the screen directly.
         */
        fun start(context: Context, failureType: AccountRecoveryFailureType) {
            Intent(
                context,
                AccountRecoveryFailedCodeVerificationActivity::class.java
            ).also { intent ->
                intent.putExtra("failure_type", failureType)
                context.startActivity(intent)
            }
        }
    }
}
