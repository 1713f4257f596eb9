/*
 * Hosts the Compose screen where a user picks a username and password to set up a monthly pass
 * account, and turns the view model's state into alerts, a loading flag and the final result.
 * Clicking agree dispatches a Setup action to a Mavericks view model. Each state emission calls
 * postInvalidate, then invalidate, then render. render shows validation alerts, updates the
 * loading flag that the composable reads, and on success runs the login route before finishing
 * with RESULT_OK. The view model is created in onCreate, so invalidate and handleAgreeClick depend
 * on onCreate having run first. Callers open the screen through startWith, which always sets the
 * uuid extra that handleAgreeClick requires.
 */
package com.belvarex.growth.monthlypass.setup.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.app.Activity
import android.util.AttributeSet
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.analyticsScreen
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.util.alert
import com.belvarex.growth.R
import com.belvarex.growth.common.getUTCTimeZoneAsString
import com.belvarex.growth.monthlypass.setup.presentation.Action
import com.belvarex.growth.monthlypass.setup.presentation.MonthlyPassSetupViewModel
import com.belvarex.growth.monthlypass.setup.presentation.State
import com.belvarex.growth.monthlypass.setup.presentation.ValidationError
import com.belvarex.theme.WWTheme
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class MonthlyPassSetupActivity : BaseActivity(), HasAnalytics, MavericksView {

    /**
     * Assigned only by setupViewModel during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var monthlyPassSetupViewModel: MonthlyPassSetupViewModel
    override val analytics: Analytics by lazy {
        appComponent.analytics()
    }
    override val screenName: ScreenName = ScreenName("monthlypass:accountupdate")
    /**
     * Compose state read inside setContent, so each write from renderLoading recomposes the screen
     * with the new spinner value.
     */
    internal val isLoading = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Enter transition slides in from the right; finishWithAnimation plays the mirrored pair
        // on exit.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

        super.onCreate(savedInstanceState)

        // setContent runs before setupViewModel, which works because the composable reaches the
        // view model only through the click lambdas, and those can fire only after onCreate
        // returns.
        setContent {
            WWTheme {
                MonthlyPassSetupScreen(
                    isLoading.value,
                    { onBackPressed() },
                    { username, password ->
                        handleAgreeClick(username, password)
                    },
                    intent,
                )
            }
        }

        setupViewModel()
        // Every state emission posts an invalidate, which reaches render through withState.
        monthlyPassSetupViewModel.onEach {
            postInvalidate()
        }
    }

    private fun setupViewModel() {
        // Created with null fragment arguments and a default State, so the screen starts with no
        // request in flight.
        monthlyPassSetupViewModel = MonthlyPassSetupViewModel.create(
            ActivityViewModelContext(this, null),
            State(),
        )
    }

    internal fun handleAgreeClick(username: String, password: String) {
        // Throws NullPointerException if the activity was started without EXTRA_UUID; startWith
        // always puts it.
        val uuid = intent.getStringExtra(EXTRA_UUID)!!
        // The action carries the credentials, the uuid and the current time formatted by
        // getUTCTimeZoneAsString.
        monthlyPassSetupViewModel.dispatch(
            Action.Setup(
                username,
                password,
                uuid,
                DateTime.now().getUTCTimeZoneAsString(),
            ),
        )
        // Tracked on every click, whatever the validation or request outcome turns out to be.
        analyticsScreen.track(
            AnalyticsEvent.Action(
                ANALYTICS_CLICK_MONTHLYPASS_AGREE,
                ANALYTICS_TAG_MONTHLYPASS,
            ),
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finishWithAnimation()
    }

    private fun finishWithAnimation() {
        finish()
        // Called after finish so this exit transition takes effect.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    private fun render(state: State) {
        // Only the listed errors raise an alert; any other result of validateFields shows
        // nothing.
        when (state.validateFields()) {
            is ValidationError.InvalidUsername -> renderInvalidUsername()
            is ValidationError.InvalidPassword -> renderInvalidPassword()
            is ValidationError.UsernameNotAvailable -> renderUsernameNotAvailable()
            is ValidationError.PasswordContainsUsername -> renderPasswordContainsUsername()
            is ValidationError.Error -> renderError()
            else -> {}
        }

        // Example: while getUserSuccessful is Loading, this block sets the flag to true. If
        // setupSuccessful is still uninitialized, the next block's else branch is skipped, so the
        // spinner stays on.
        when (val getUserSuccessful = state.getUserSuccessful) {
            is Success -> renderSetupSuccessful(getUserSuccessful().user)
            is Loading -> renderLoading(true)
            is Fail -> renderError()
            else -> renderLoading(false)
        }

        // Runs after the getUserSuccessful block; its else branch leaves the loading flag alone
        // while getUserSuccessful is Loading; keep this order in mind when changing either block.
        when (state.setupSuccessful) {
            is Loading -> renderLoading(true)
            is Fail -> renderError()
            else -> if (state.getUserSuccessful !is Loading) renderLoading(false)
        }

        // Cleared after every render with no request in flight so the same validation error or
        // request result is not shown again on the next state emission.
        if (state.setupSuccessful !is Loading && state.getUserSuccessful !is Loading) {
            monthlyPassSetupViewModel.resetState()
        }
    }

    private fun renderLoading(isLoading: Boolean) {
        this.isLoading.value = isLoading
    }

    /**
     * Each alert renderer clears the loading flag first, so the spinner never remains visible
     * behind an alert.
     */
    private fun renderInvalidUsername() {
        renderLoading(false)
        alert(
            getString(R.string.username_invalid_title),
            getString(R.string.username_invalid_body),
        )
    }

    private fun renderInvalidPassword() {
        renderLoading(false)
        alert(
            getString(R.string.password_invalid_title),
            getString(R.string.password_invalid_body),
        )
    }

    private fun renderPasswordContainsUsername() {
        renderLoading(false)
        alert(
            getString(R.string.password_invalid_title),
            getString(R.string.password_invalid_contains_username),
        )
    }

    private fun renderUsernameNotAvailable() {
        renderLoading(false)
        alert(
            getString(R.string.username_not_available_title),
            getString(R.string.username_not_available_body),
        )
    }

    private fun renderError() {
        renderLoading(false)
        alert(
            getString(R.string.account_creation_error_title),
            getString(R.string.account_creation_error_body),
        )
    }

    private fun renderSetupSuccessful(user: User) {
        // Routing runs in lifecycleScope. invokeOnCompletion fires whether the job completes,
        // fails or is cancelled, so the flag is cleared and the result set in every case.
        lifecycleScope.launch {
            LoginPlugin.Route.route(this@MonthlyPassSetupActivity, user)
        }.invokeOnCompletion {
            renderLoading(false)
            // RESULT_OK is what the caller of startWith receives for
            // REQUEST_CODE_MONTHLY_PASS_SETUP.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Mavericks calls this on state changes; withState reads the current state synchronously and
     * hands it to render.
     */
    override fun invalidate() = withState(monthlyPassSetupViewModel) {
        render(it)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with the plugin before the framework attaches it.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin sees every inflated view; inflation itself is still left to the default
        // implementation.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        /**
         * Opens the screen for a result. The number, registration and deep-link extras are not
         * read here but reach MonthlyPassSetupScreen through the intent passed in setContent.
         */
        fun startWith(
            activity: Activity,
            monthlyPassNumber: String,
            registrationNumber: String,
            uuid: String,
            isDeepLink: Boolean,
        ) {
            activity.startActivityForResult(
                Intent(activity, MonthlyPassSetupActivity::class.java).apply {
                    this.putExtra(EXTRA_MONTHLYPASS_NUMBER, monthlyPassNumber)
                    this.putExtra(EXTRA_REGISTRATION_NUMBER, registrationNumber)
                    this.putExtra(EXTRA_UUID, uuid)
                    this.putExtra(EXTRA_IS_DEEP_LINK, isDeepLink)
                },
                REQUEST_CODE_MONTHLY_PASS_SETUP,
            )
        }

        /**
         * Callers must match this code in onActivityResult to recognise the result of this screen.
         */
        const val REQUEST_CODE_MONTHLY_PASS_SETUP = 5102
        /**
         * Used as the action name in the agree-click analytics event, together with the tag below.
         */
        const val ANALYTICS_CLICK_MONTHLYPASS_AGREE = "setup_monthlypass_agree"
        const val ANALYTICS_TAG_MONTHLYPASS = "monthlypass"
        const val EXTRA_MONTHLYPASS_NUMBER = "extraMonthlyPassNumber"
        const val EXTRA_REGISTRATION_NUMBER = "extraRegistrationNumber"
        const val EXTRA_IS_DEEP_LINK = "extraIsDeepLink"
        const val EXTRA_UUID = "extraUuid"
    }
}
