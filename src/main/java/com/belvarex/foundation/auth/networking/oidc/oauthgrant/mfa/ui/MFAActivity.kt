/*
 * Runs the one-time-code screen for multi-factor verification, either for sign-in or, when started
 * through mfaUpdateContactNumberIntent, for changing the phone number. The Compose UI reads
 * uiModel, and user actions send Action values to MFAViewModel. Each view-model state change
 * reaches render through postInvalidate and invalidate, and render turns it into uiModel updates,
 * alerts, toasts or a RESULT_OK finish. An SMS consent receiver registered in onCreate opens the
 * consent screen, and its result fills in the code. cleanup unregisters that receiver and can also
 * reset the shared OAuthGrantManager values.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.analyticsScreen
import com.belvarex.foundation.R
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.OAuthGrantManager
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.OAuthGrantSingleton
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.analytics.MfaAnalytics
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain.SMSBroadcastReceiver
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.presentation.Action
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.presentation.MFAState
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.presentation.MFAViewModel
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.presentation.State
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.util.alert
import com.belvarex.theme.WWTheme
import java.io.IOException
import retrofit2.HttpException
import timber.log.Timber

class MFAActivity : BaseActivity(), MavericksView, HasAnalytics {
    companion object {
        /**
         * Both extras are read lazily by mfaForPhoneNumberUpdate and mfaPhoneNumber. An intent
         * without them leaves the flag false, so the activity takes the sign-in submit path.
         */
        fun mfaUpdateContactNumberIntent(context: Context, phoneNumber: String): Intent =
            Intent(context, MFAActivity::class.java).apply {
                putExtra("mfa_for_phone_number_update", true)
                putExtra("mfa_phone_number", phoneNumber)
            }
    }

    /**
     * Set only when RequestOtpForPhoneUpdateSuccess is rendered. A code submitted before that
     * sends an empty sid.
     */
    private var sid: String? = null

    override val analytics: Analytics by lazy {
        application.getAppComponent().analytics()
    }

    override val screenName = ScreenName("VERIFICATION")

    /**
     * Lazy, so the singleton is first fetched when composition or cleanup uses it.
     */
    private val oAuthGrantManager: OAuthGrantManager by lazy { OAuthGrantSingleton.getManager() }
    private val mfaViewModel: MFAViewModel by viewModel()
    /**
     * A null intent is ignored. The lambda names the launcher declared below, which works because
     * the lambda only runs after construction.
     */
    private val smsBroadcastReceiver = SMSBroadcastReceiver { intent ->
        intent?.let { startConsentActivityForSms.launch(it) }
    }

    /**
     * Every change assigns a new copy, and that assignment triggers recomposition. Loading, error
     * and code changes all go through this field.
     */
    private val uiModel: MutableState<CodeInputUIModel> = mutableStateOf(CodeInputUIModel())

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * result API requires.
     */
    private val startConsentActivityForSms =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // With missing data or extra the message is "". substringAfter returns the whole
                // string when there is no colon, so "Code: 123456" gives "123456" and "123456"
                // stays "123456".
                val message = result.data?.extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: ""
                // The code follows the first colon in the SMS text.
                val code = message.substringAfter(":").trim()
                // Only fills the field and does not submit the code.
                uiModel.value = uiModel.value.copy(otp = code)
            }
        }

    /**
     * Lazy because the intent is only valid once the activity has been created.
     */
    private val mfaForPhoneNumberUpdate by lazy { intent.getBooleanExtra("mfa_for_phone_number_update", false) }
    private val mfaPhoneNumber by lazy { intent.getStringExtra("mfa_phone_number") ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WWTheme {
                // Read during composition. A null value shows as an empty string.
                val maskedPhoneNumber = oAuthGrantManager.maskedPhoneNumber ?: ""
                CodeInputUI(
                    uiModel = uiModel.value,
                    maskedPhoneNumber = maskedPhoneNumber,
                    isLoading = uiModel.value.isLoading,
                    onBackClicked = {
                        with(MfaAnalytics) { analyticsScreen.trackMfaBack() }
                        cleanup(true)
                        finish()
                    },
                    onOtpChanged = {
                        uiModel.value = uiModel.value.copy(otp = it)
                    },
                    submitOtp = {
                        with(MfaAnalytics) { analyticsScreen.trackMfaConfirmation() }
                        if (mfaForPhoneNumberUpdate) {
                            // sid is "" here if the phone-update code request has not yet
                            // succeeded.
                            mfaViewModel.dispatch(Action.SubmitOtpForPhoneUpdate(mfaPhoneNumber, sid ?: "", it))
                        } else {
                            mfaViewModel.dispatch(Action.SubmitOtp(it))
                        }
                    },
                    resendOtp = {
                        with(MfaAnalytics) { analyticsScreen.trackMfaResend() }
                        mfaViewModel.dispatch(Action.ResendOtp)
                    },
                )
            }
        }

        // Each emitted state posts an invalidate, which renders the latest state through
        // withState.
        mfaViewModel.onEach { postInvalidate() }

        // SEND_PERMISSION limits which senders can deliver SMS_RETRIEVED_ACTION to this exported
        // receiver.
        ContextCompat.registerReceiver(
            this,
            smsBroadcastReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED,
        )

        // A null sender means the consent prompt can appear for a message from any sender.
        SmsRetriever.getClient(this).startSmsUserConsent(null)

        // Only phone-update mode asks for a code here. Sign-in mode submits straight away, with no
        // request step in this file.
        if (mfaForPhoneNumberUpdate) {
            mfaViewModel.dispatch(Action.RequestOtpForPhoneUpdate(mfaPhoneNumber))
        }
    }

    override fun invalidate() {
        withState(mfaViewModel, ::render)
    }

    /**
     * Passes false so OAuthGrantManager values survive. The back paths already ran cleanup(true),
     * so this second unregister throws and is logged in cleanup.
     */
    override fun onDestroy() {
        cleanup(false)
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        with(MfaAnalytics) { analyticsScreen.trackMfaBack() }
        cleanup(true)
        super.onBackPressed()
    }

    /**
     * resetAll is true only for user-initiated back navigation. Success paths keep the manager
     * values.
     */
    private fun cleanup(resetAll: Boolean) {
        if (resetAll) {
            oAuthGrantManager.resetValues()
        }
        try {
            // Throws IllegalArgumentException when the receiver is already unregistered, for
            // example on the second call from onDestroy.
            unregisterReceiver(smsBroadcastReceiver)
        } catch (exception: Exception) {
            if (Timber.isLoggable(Log.ERROR, null)) {
                Timber.rawLog(Log.ERROR, null, exception, "${MFAActivity::class.java.simpleName}: Failed to unregister receiver")
            }
        }
    }

    private fun render(state: State) {
        // Loading only turns the spinner on. The success and fail branches turn it off, except the
        // two that finish the activity.
        when (val mfaState = state.mfaState) {
            is Success -> renderSuccess(mfaState())
            is Fail -> renderFail(mfaState())
            is Loading -> renderLoading(true)
            is Uninitialized -> { }
        }
    }

    private fun renderSuccess(mfaState: MFAState) {
        // Cleanup runs without reset, so the manager keeps its state for whoever receives
        // RESULT_OK.
        if (mfaState is MFAState.SubmitOtpSuccess) {
            with(MfaAnalytics) { analyticsScreen.trackMfaConfirmationSuccessful() }

            cleanup(false)
            setResult(Activity.RESULT_OK)
            finish()
        } else if (mfaState is MFAState.ResendOtpSuccess) {
            // Clears the spinner set by Loading before showing the resend toast.
            renderLoading(false)
            with(MfaAnalytics) { analyticsScreen.trackMfaResend() }
            Toast.makeText(this, getString(R.string.mfa_resend_success), Toast.LENGTH_SHORT).show()
        } else if (mfaState is MFAState.RequestOtpForPhoneUpdateSuccess) {
            renderLoading(false)
            // Stored for the later SubmitOtpForPhoneUpdate dispatch.
            this@MFAActivity.sid = mfaState.sid
        } else if (mfaState is MFAState.SubmitPhoneRegisterSuccess) {
            // Finishes without calling cleanup, so the receiver is unregistered only in onDestroy.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun renderFail(mfaState: MFAState?) {
        renderLoading(false)
        when (mfaState) {
            is MFAState.SubmitOtpFailure -> {
                with(MfaAnalytics) { analyticsScreen.trackMfaConfirmationError() }
                // Transport and HTTP errors show a generic network alert. Any other error marks
                // the entered code as wrong inside the UI.
                if (mfaState.error is HttpException || mfaState.error is IOException) {
                    alert(message = getString(R.string.networkErrorMessage))
                } else {
                    uiModel.value = uiModel.value.copy(submitOtpError = true)
                }
            }
            is MFAState.ResendOtpFailure -> {
                with(MfaAnalytics) { analyticsScreen.trackMfaResendError() }
                // Only HttpException gets the network alert here, so an IOException during resend
                // shows the resend-failed toast instead.
                if (mfaState.error is HttpException) {
                    alert(message = getString(R.string.networkErrorMessage))
                } else {
                    Toast.makeText(this, getString(R.string.mfa_resend_fail), Toast.LENGTH_SHORT).show()
                }
            }
            is MFAState.SubmitPhoneRegisterFailure -> {
                if (mfaState.error is HttpException || mfaState.error is IOException) {
                    alert(message = getString(R.string.networkErrorMessage))
                } else {
                    uiModel.value = uiModel.value.copy(submitOtpError = true)
                }
            }
            is MFAState.SubmitOtpLockout -> {
                with(MfaAnalytics) { analyticsScreen.trackMfaOtpLockout() }
                alert(
                    title = getString(R.string.account_locked_title),
                    message = getString(R.string.account_locked_body),
                )
            }
            else -> {
                // Do nothing
            }
        }
    }

    private fun renderLoading(isLoading: Boolean) {
        // Copies the model so the OTP text and error flag are kept.
        uiModel.value = uiModel.value.copy(isLoading = isLoading)
    }

    override fun attachBaseContext(newBase: Context) {
        // Hands the wrapped context to super, so every resource lookup goes through the wrapper.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // Called only for its side effect, before the normal view inflation.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
