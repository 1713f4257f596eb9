/*
 * Hosts the sign-up flow. onCreate copies intent extras into signUpState and, on first creation
 * only, either sends a magic-link registered user to login or shows the activation-error,
 * explore-plans or plan-selection fragment. A back-press callback routes by signUpState and the
 * last fragment. Plan switchers just finish, while pricing and error screens return registered
 * users to login and log others out before showing login. A back-stack listener leaves only the
 * topmost fragment with a view exposed to accessibility services, and finishSignUpFlow re-runs
 * post-login work once a user exists.
 */
package com.belvarex.signup.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.app.Activity
import android.util.AttributeSet
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.getAnalyticsScreen
import com.belvarex.foundation.auth.AuthFacade
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.auth.login.ui.LoginActivity
import com.belvarex.signup.R
import com.belvarex.signup.SignUpFeatures
import com.belvarex.signup.account.activationerror.ui.ActivationErrorFragment
import com.belvarex.signup.account.welcome.ui.WelcomeFragment
import com.belvarex.signup.analytics.SignUpAnalyticsService
import com.belvarex.signup.common.model.SignUpState
import com.belvarex.signup.di.SignUpSingleton
import com.belvarex.signup.exploreplans.ui.ExplorePlansFragment
import com.belvarex.signup.planselection.ui.PlanSelectionFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber
import timber.log.e

class StartSignUpActivity : BaseActivity() {

    /**
     * Set by the inject call in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var authFacade: AuthFacade
    private val tag = StartSignUpActivity::class.java.simpleName

    internal lateinit var tempPreferencesManager: TempPreferencesManager

    /**
     * Holds defaults until onCreate replaces it from the intent; the back callback and
     * handleRegisteredUser read it later.
     */
    internal var signUpState = SignUpState()

    internal fun logoutUser() {
        // loggedOut holds the isLoggedIn result, so the logout below runs only while a session
        // exists; blockingGet waits on the calling thread.
        val loggedOut = rxSingle { authFacade.isLoggedIn() }.blockingGet()
        if (loggedOut) {
            // An RxJava 2 Completable's blockingGet returns the error, or null on success, instead
            // of throwing it, so a failed logout is only logged and login still opens.
            val error = rxCompletable(Dispatchers.Unconfined) {
                authFacade.logoutInternal(this@StartSignUpActivity.application)
            }.blockingGet()
            if (error != null) {
                Timber.tagged(tag).e(error) { "Error logging out user backed out of SignUp" }
            }
        }
        startActivity(LoginActivity.loginSignUpIntent(this))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up_layout)

        // Injection has to come before any use of authFacade, including from the back callback
        // registered below.
        SignUpSingleton.getComponent(applicationContext).plusSignUpComponent().inject(this)
        setupForAccessibility(supportFragmentManager)
        val userSwitchingPlan = intent.getBooleanExtra("USER_SWITCHING_PLAN", false)
        signUpState = signUpState.copy(
            isUserSwitchingPlan = userSwitchingPlan,
            isRegisteredUser = intent.getBooleanExtra("EXTRA_SIGNUP_REGISTERED_USER", false),
            email = intent.getStringExtra("EXTRA_SIGNUP_REGISTERED_EMAIL"),
            username = intent.getStringExtra("EXTRA_SIGNUP_REGISTERED_USERNAME")
        )
        val isMagicLink = intent.getBooleanExtra("EXTRA_SIGNUP_REGISTERED_MAGIC_LINK", false)
        val shouldRevertActivation =
            intent.getBooleanExtra("EXTRA_SIGNUP_REGISTERED_RETRY_ACTIVATION", false)
        val refreshUserEntitlementsError =
            intent.getBooleanExtra("EXTRA_REFRESH_USER_ENTITLEMENTS", false)

        // A magic-link user gets no fragment here; guarding on savedInstanceState keeps recreation
        // from opening login a second time.
        if (isMagicLink) {
            if (savedInstanceState == null) {
                startActivity(LoginActivity.loginFromSignUpIntentForRegisteredUser(this))
            }
        } else {
            // This check is guarded by savedInstanceState, so the error fragment is started
            // only on the first creation.
            if (refreshUserEntitlementsError && savedInstanceState == null) {
                // When both the refresh-entitlements and retry-activation extras are true, this
                // branch wins and the retry path below never runs.
                ActivationErrorFragment.start(supportFragmentManager, refreshUserImmediate = true)
            } else if (savedInstanceState == null) {
                if (shouldRevertActivation) {
                    ActivationErrorFragment.start(supportFragmentManager)
                } else {
                    // The feature flag picks which of the two pricing screens opens first.
                    if (isEnabled(SignUpFeatures.IAP_3_6_12)) {
                        ExplorePlansFragment.start(supportFragmentManager)
                    } else {
                        PlanSelectionFragment.start(supportFragmentManager)
                    }
                }
            }
        }

        // Tied to this activity's lifecycle and enabled from the start, so it takes over back
        // handling while the activity is started.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The last added fragment counts as the current screen; with no fragments it is
                // null and the final else finishes.
                val lastFragment = this@StartSignUpActivity.supportFragmentManager.fragments.lastOrNull()
                // A plan switch is launched for result from another activity, so back returns
                // there whatever fragment is showing.
                if (signUpState.isUserSwitchingPlan) {
                    finish()
                } else if (lastFragment is ExplorePlansFragment) {
                    SignUpAnalyticsService.trackBackButtonPressFromPricingScreen(lastFragment.getAnalyticsScreen())
                    handleRegisteredUser()
                } else if (lastFragment is PlanSelectionFragment || lastFragment is ActivationErrorFragment) {
                    handleRegisteredUser()
                } else if (lastFragment is WelcomeFragment) {
                    // The welcome screen ends the flow itself instead of leaving sign-up.
                    lastFragment.finishSignUpFlow()
                } else {
                    finish()
                }
            }
        })
    }

    // This is called to re-initiate the required side-effects after the user has signed up/ signed in in login.
    fun finishSignUpFlow() {
        // The coroutine is cancelled if the activity is destroyed before it completes, so the
        // post-login step may then not run.
        lifecycleScope.launch {
            val user = this@StartSignUpActivity.getBaseApplication().appComponent.userManager()
                .getUserBlocking()
            if (user == null) {
                // something went wrong - the user isn't logged in.
                authFacade.login(this@StartSignUpActivity)
            } else {
                LoginPlugin.invokePostLogin(this@StartSignUpActivity, user)
            }
        }
    }

    /**
     * Registered users go back to login with their session kept, while everyone else is logged out
     * first by logoutUser, which also ends at login.
     */
    private fun handleRegisteredUser() {
        if (signUpState.isRegisteredUser) {
            startActivity(LoginActivity.loginFromSignUpIntentForRegisteredUser(this))
            finish()
        } else {
            logoutUser()
        }
    }

    private fun setupForAccessibility(fragmentManager: FragmentManager) {
        // Example: with fragments A then B both holding views, B is set to YES and A to
        // NO_HIDE_DESCENDANTS, so a screen reader skips A's content under B; fragments without a
        // view are left unchanged.
        fragmentManager.addOnBackStackChangedListener {
            // topmost fragment that currently has a view
            val targetFragment =
                fragmentManager.fragments.lastOrNull { it.view != null }

            if (targetFragment != null) {
                fragmentManager.fragments.forEach { currentFragment ->
                    currentFragment.view?.let { currentView ->

                        if (currentFragment == targetFragment) {
                            currentView.importantForAccessibility =
                                View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        } else {
                            currentView.importantForAccessibility =
                                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The extra makes back press simply finish, and the caller can match request code 600 in
         * onActivityResult.
         */
        fun startSignUpSwitch(activity: Activity) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    StartSignUpActivity::class.java
                ).putExtra("USER_SWITCHING_PLAN", true),
                600
            )
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped so that resources are resolved through sydalio.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase)) // sydalio
    }

    /**
     * The plugin sees each inflated view name first, but the view returned is always the one the
     * superclass creates.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? { // sydalio
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
