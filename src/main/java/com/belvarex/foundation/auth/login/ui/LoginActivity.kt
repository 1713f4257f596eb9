/*
 * Hosts the login and sign-up flow in one fragment container, choosing between an intro fragment
 * and the login fragment from the launching intent's extras. Each start re-checks server status,
 * and once creation completes, feature flags decide between a forced upgrade screen and an upgrade
 * snackbar. On the intro path, a monthly pass deep link can switch the environment, open the
 * activation screen and finish this activity. Feature refetches started by that switch are held in
 * a composite that is cleared on every stop.
 */
package com.belvarex.foundation.auth.login.ui

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import com.belvarex.foundation.R
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.auth.abtesting.ABTestingHelper
import com.belvarex.foundation.di.FoundationComponent
import com.belvarex.foundation.model.PendingSnackbar
import com.belvarex.networking.Env
import com.belvarex.foundation.outages.DowntimeManager
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.activity.UpgradeActivity
import com.belvarex.foundation.ui.activity.showSnackbar
import com.belvarex.foundation_util.openImplicitIntent
import com.belvarex.foundation_util.sendToPlayStore
import com.belvarex.foundation.whisper.TrackerFeatures
import javax.inject.Inject
import timber.log.Timber

/**
 * [LoginActivity] is the Main Login & Signup screen to handle Login of an existing user or
 * Sign-up for a new user.
 */
class LoginActivity : BaseActivity(), LoginActivityCallback {

    companion object {
        /**
         * The caller's bundle is nested under "LOGIN_EXTRAS", which is where getIntentExtras later
         * looks for "HAS_USER".
         */
        internal fun start(context: Context, extras: Bundle? = null) {
            val loginIntent = getLoginIntent(context)
            loginIntent.putExtra("LOGIN_EXTRAS", extras)

            context.startActivity(loginIntent)
        }

        /**
         * Unlike start, this sets no task flags, and it tags the intent as coming from the splash
         * so onCreate installs the shared logo transition.
         */
        internal fun startWithAnimation(context: Context, options: ActivityOptions, extras: Bundle) {
            val loginIntent = Intent(context, LoginActivity::class.java)
            with(loginIntent) {
                putExtra("STARTING_ACTIVITY", "STARTING_ACTIVITY_SPLASH")
                putExtra("LOGIN_EXTRAS", extras)
            }
            context.startActivity(loginIntent, options.toBundle())
        }

        /** The login form, opened from sign-up (its back out of the plans, a registered user). */
        fun loginSignUpIntent(context: Context): Intent =
            Intent(context, LoginActivity::class.java).putExtra("EXTRA_LOGIN_VIA_SIGNUP", true)

        /**
         * Returns exactly the same intent as loginSignUpIntent.
         */
        fun loginFromSignUpIntentForRegisteredUser(context: Context): Intent = loginSignUpIntent(context)

        private fun getLoginIntent(context: Context): Intent {
            val loginIntent = Intent(context, LoginActivity::class.java)
            // NEW_TASK lets a non-activity context launch this, and CLEAR_TASK removes the
            // existing activities so login becomes the task root.
            loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return loginIntent
        }
    }

    @Inject
    lateinit var abTestingHelper: ABTestingHelper
    @Inject
    lateinit var downtimeManager: DowntimeManager
    @Inject
    lateinit var featureManager: FeatureManager
    @Inject
    lateinit var envProvider: Env.Provider

    /**
     * Cleared in onStop, so a feature fetch started by setEnvFromUri is disposed if the screen
     * stops before it completes.
     */
    private val disposables = CompositeDisposable()
    private var isLoginViaSignup: Boolean = false
    private var isUserAvailable: Boolean = false
    private var startingActivity: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Injection must come before the fragment branch, because processMonthlyPassDeepLink uses
        // envProvider and featureManager.
        FoundationComponent.getComponent(this).loginComponent().inject(this)

        // Fills the flags that the fragment choice below depends on.
        getIntentExtras()

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // The enter transition waits until the fragment transaction is queued, and is released by
        // startPostponedEnterTransition at the end.
        postponeEnterTransition()

        if (intent.getStringExtra("STARTING_ACTIVITY") ==
                "STARTING_ACTIVITY_SPLASH") {
            window.sharedElementEnterTransition = TransitionInflater.from(this)
                    .inflateTransition(R.transition.splashscreen_logo_transition)
        }
        // show Intro screen only if no user is available
        // and the login was not started from sign-up
        if (isUserAvailable || isLoginViaSignup) {
            // For example, with HAS_USER true, the login fragment is shown directly and is not
            // added to the back stack.
            addLoginFragment()
        } else {
            addIntroFragment()
            // Deep links are only handled here, so a launch with a user or from sign-up ignores
            // intent.data.
            processMonthlyPassDeepLink()
        }
        startPostponedEnterTransition()
    }

    override fun onStart() {
        super.onStart()
        downtimeManager.checkServerStatus()
    }

    override fun onStop() {
        super.onStop()
        // clear, unlike dispose, leaves the composite usable for later additions.
        disposables.clear()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        checkUpgrades()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the stored intent is replaced; the cached flags are not re-read, but a later
        // addLoginFragment passes this new intent's extras.
        setIntent(intent)
    }

    public override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun getCoordinatorLayout(): CoordinatorLayout {
        return findViewById(R.id.coordinator_layout)
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
    }

    override fun onSignUpClicked() {
        appComponent.signUpUtilSubcomponent().signUpUtil().signUp(this)
    }

    override fun onLoginClicked() {
        addLoginFragment()
    }

    override fun onRegionChanged() {
        // The status check runs only while the activity is in the foreground.
        if (isForeground) {
            downtimeManager.checkServerStatus()
        }
    }

    private fun getIntentExtras() {
        isLoginViaSignup = intent.getBooleanExtra("EXTRA_LOGIN_VIA_SIGNUP", false)
        // A missing bundle or a missing key both give false.
        isUserAvailable = intent.getBundleExtra("LOGIN_EXTRAS")
                ?.getBoolean("HAS_USER", false) ?: false
        startingActivity = intent.getStringExtra("STARTING_ACTIVITY")
    }

    private fun addIntroFragment() = supportFragmentManager.beginTransaction()
            .replace(R.id.login_container, IntroFragment.newInstance(), "INTRO_FRAGMENT")
            .commit()

    private fun addLoginFragment() {
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.login_container, LoginFragment.newInstance(intent.extras), "LOGIN_FRAGMENT")
                .apply {
                    // Only when login is opened from the intro screen is it pushed on the back
                    // stack, so back returns to the intro.
                    if (!isUserAvailable && !isLoginViaSignup) {
                        addToBackStack("LOGIN_FRAGMENT")
                    }
                }
                .commit()
    }

    private fun checkUpgrades() {
        // The force flag wins; the prompt is only checked when force is off.
        if (featureManager.isFeatureEnabled(TrackerFeatures.APP_MIGRATE_FORCE)) {
            showForceUpgrade()
        } else if (featureManager.isFeatureEnabled(TrackerFeatures.APP_MIGRATE_PROMPT)) {
            showPromptUpgrade()
        }
    }

    private fun showForceUpgrade() {
        UpgradeActivity.start(this)
    }

    private fun showPromptUpgrade() {
        val snackbar = PendingSnackbar.PendingSnackbarBuilder(getString(R.string.upgrade_prompt_text))
                .setAction(getString(R.string.update_now)) {
                    this@LoginActivity.sendToPlayStore()
                }
                .build()
        showSnackbar(snackbar)
    }

    private fun processMonthlyPassDeepLink() {
        intent.data?.let { deepLinkData ->
            val deepLinkPath = deepLinkData.encodedPath
            val deepLinkPrefix = getString(R.string.url_monthly_pass_activation_path)

            // Anything outside the activation prefix leaves the activity on the intro screen.
            if (deepLinkPath == null || !deepLinkPath.startsWith(deepLinkPrefix)) {
                return
            }

            // For example, prefix followed by "123/456" splits into ["123", "456"] and is
            // accepted, while "123/456/" splits into three parts and is ignored.
            deepLinkPath
                    .replace(deepLinkPrefix, "")
                    .split("/".toRegex())
                    .takeIf { it.size == 2 }
                    ?.let {
                        // The environment is switched before the activation screen opens, and this
                        // activity then finishes so back does not return to the intro.
                        setEnvFromUri(deepLinkData)

                        val extras = Bundle().apply {
                            putString("extraMonthlyPassNumber", it[0])
                            putString("extraRegistrationNumber", it[1])
                            putBoolean("extraIsDeepLink", true)
                        }

                        openImplicitIntent("com.belvarex.mobile.ACTION_OPEN_MONTHLY_PASS_ACTIVATION", intentExtras = extras)
                        finish()
                    }
        }
    }

    private fun setEnvFromUri(deepLinkData: Uri) {
        // For example, authority "a.b.c" takes its second dot-separated label, "b", as the
        // environment; a null or single-label authority falls back to PROD.
        val env = deepLinkData.authority?.split("\\.".toRegex())?.getOrNull(1)?.let { Env(it) } ?: Env.PROD

        // Features are refetched only when the environment actually changes, and fetch errors are
        // only logged.
        if (env != envProvider.currentEnv) {
            envProvider.currentEnv = env
            disposables.add(featureManager.fetchFeatures(true)
                    .subscribeBy(onError = Timber::e))
        }
    }
}
