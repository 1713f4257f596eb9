/*
 * Hosts the login screens: on creation it reads launch flags from the intent, a nested extras
 * bundle, the data URI and a login saved in temporary preferences, then places one fragment in the
 * login container, where the first matching case in a fixed order wins. Injection must run before
 * any injected field or the saved login is read. While started it checks server outage status, and
 * after creation it checks upgrade flags. Rx subscriptions share one CompositeDisposable that
 * onStop clears. Companion factories build the intents that set each flag, and fragments call back
 * through LoginActivityCallback.
 */
package com.belvarex.login.regularlogin.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionInflater
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.sydalio.android.`$InternalALPlugin`
import com.squareup.moshi.Moshi
import com.belvarex.analytics.Analytics
import com.belvarex.coop.PendingMessageAction
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.UPGRADE_PROMPT_DURATION
import com.belvarex.coop.scope
import com.belvarex.experiment.ExperimentApi
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.login.domain.AccountRecoveryLoginModel
import com.belvarex.foundation.auth.login.ui.IntroFragment
import com.belvarex.foundation.auth.login.ui.SignUpUtil
import com.belvarex.foundation.auth.user.model.Email
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.foundation.outages.DowntimeManager
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.activity.UpgradeActivity
import com.belvarex.foundation_util.openImplicitIntent
import com.belvarex.foundation_util.sendToPlayStore
import com.belvarex.login.R
import com.belvarex.login.entrypoint.domain.model.CheckCredentialResponse
import com.belvarex.login.entrypoint.ui.LoginEntryPointFragment
import com.belvarex.login.regularlogin.di.LoginComponent
import com.belvarex.login.regularlogin.ui.registereduser.RegisteredUserFragment
import com.belvarex.networking.Env
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlinx.coroutines.rx2.rxCompletable
import timber.log.Timber

@Suppress("TooManyFunctions", "LargeClass")
internal class LoginActivity : BaseActivity(), LoginActivityCallback {

    @Inject lateinit var downtimeManager: DowntimeManager
    @Inject lateinit var tempPreferencesManager: TempPreferencesManager
    @Inject lateinit var featureManager: FeatureManager
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var envProvider: Env.Provider
    @Inject lateinit var signUpUtil: SignUpUtil

    /**
     * Each launch flag is read from the intent once, on first access. A later setIntent from
     * onNewIntent does not change a value that has already been read.
     */
    private val isLoginViaSignup by lazy {
        intent.getBooleanExtra(EXTRA_LOGIN_VIA_SIGNUP, false)
    }

    private val isLoginViaAccountNotCreated by lazy {
        intent.getBooleanExtra(EXTRA_LOGIN_VIA_ACCOUNT_NOT_CREATED, false)
    }

    private val isLoginViaSignupForRegisteredUser by lazy {
        intent.getBooleanExtra(EXTRA_LOGIN_VIA_SIGNUP_FOR_REGISTERED_USER, false)
    }

    private val isLoginViaSignupForRegisteredUserForRecoveryMode by lazy {
        intent.getBooleanExtra(EXTRA_LOGIN_VIA_SIGNUP_FOR_REGISTERED_USER_RECOVERY_MODE, false)
    }

    /**
     * This is true only when the nested bundle exists and holds true, so a missing bundle gives
     * false.
     */
    private val isUserAvailable by lazy {
        intent.getBundleExtra(BUNDLE_LOGIN_EXTRAS)?.getBoolean(BUNDLE_LOGIN_USER_AVAILABLE, false) == true
    }

    private val isAccountRecoveryDeeplink by lazy {
        intent.getBooleanExtra(EXTRA_ACCOUNT_RECOVERY_DEEPLINK, false)
    }

    private val startingActivity by lazy {
        intent.getStringExtra(EXTRA_STARTING_ACTIVITY)
    }

    /**
     * The whole data URI is kept, not just one part of it. When it is present and is not a monthly
     * pass link, it selects the magic link case in onCreate.
     */
    private val magicLinkLoginKey by lazy {
        intent.data
    }

    internal val signUpExistingMemberEmail by lazy {
        intent.getStringExtra(EXTRA_SIGN_UP_EXISTING_MEMBER)
    }

    /**
     * Decodes a CheckCredentialResponse from JSON saved under EXTRA_IN_PROGRESS_LOGIN, and is null
     * when nothing is saved. The first read needs tempPreferencesManager, so it must come after
     * injection.
     */
    private val inProgressLogin by lazy {
        tempPreferencesManager.getString(EXTRA_IN_PROGRESS_LOGIN, null)
            ?.let { Moshi.Builder().build().adapter(CheckCredentialResponse::class.java).fromJson(it) }
    }

    /**
     * The outage check and the experiment fetch are both added here. Clearing it in onStop cancels
     * them, and onStart subscribes the outage check again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Injection must come before the when below, because inProgressLogin and the helpers it
        // calls use the injected fields.
        LoginComponent.getComponent(this).inject(this)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        postponeEnterTransition()

        if (startingActivity == STARTING_ACTIVITY_SPLASH) {
            window.sharedElementEnterTransition = TransitionInflater.from(this)
                .inflateTransition(R.transition.splashscreen_logo_transition)
        }

        // When there is no user, the name and email are null and are passed on as null.
        val user = applicationContext.getAppComponent().userManager().getUserBlocking()
        val userName = user?.username
        val userEmail = user?.email?.get(Email.PERSONAL)

        // The order decides the outcome. For example, isUserAvailable with an unregistered user
        // shows the entry point even if other flags are set. A monthly pass link skips the magic
        // link case. Without a saved login it reaches the else branch, but with a saved login the
        // monthly pass link is never processed.
        when {
            isUserAvailable && user != null && user.isRegistered -> addRegisteredUserFragment(userName, userEmail)
            isUserAvailable -> addLoginEntryPointFragment()
            isLoginViaSignup -> addIntroFragment()
            isLoginViaSignupForRegisteredUser -> addRegisteredUserFragment(userName, userEmail)
            isLoginViaSignupForRegisteredUserForRecoveryMode -> {
                // Logout blocks until it completes, so the intro is shown only after the user has
                // been logged out.
                logout(applicationContext)
                addIntroFragment()
            }
            isLoginViaAccountNotCreated -> addLoginEntryPointFragment()
            isAccountRecoveryDeeplink -> {
                // The entry point replaces the intro in the same container. Because
                // isUserAvailable must be false to reach this case, the entry point goes on the
                // back stack, and back returns to the intro.
                addIntroFragment()
                addLoginEntryPointFragment()
            }
            magicLinkLoginKey != null && !isMonthlyPassDeepLink(magicLinkLoginKey) ->
                addMagicLinkAuthFragment(magicLinkLoginKey.toString())
            inProgressLogin != null -> addLoginFragment()
            else -> {
                addIntroFragment()
                processMonthlyPassDeepLink()
            }
        }

        startPostponedEnterTransition()
    }

    override fun attachBaseContext(newBase: Context) {
        // Caps enlarged system font scales
        val overrideConfiguration = newBase.resources.configuration
        // Any scale above 1 is set to exactly 1.1. A scale of 1.3 drops to 1.1, a scale of 1.05
        // rises to 1.1, and scales at or below 1 are left unchanged.
        if (overrideConfiguration.fontScale > 1f) {
            overrideConfiguration.fontScale = FONT_SCALING
        }
        newBase.createConfigurationContext(overrideConfiguration)
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    /**
     * Either value may be null. They are passed in a bundle under REGISTERED_USER_NAME and
     * REGISTERED_EMAIL.
     */
    private fun addRegisteredUserFragment(userName: String?, userEmail: String?) {
        RegisteredUserFragment.start(
            supportFragmentManager,
            ACCOUNT_REGISTERED_ANIM,
            Bundle().apply {
                putString(REGISTERED_USER_NAME, userName)
                putString(REGISTERED_EMAIL, userEmail)
            }
        )
    }

    override fun onStart() {
        super.onStart()
        checkServerOutageStatus()
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    /**
     * onPostCreate runs after onStart, so the upgrade check follows the first outage check.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        checkUpgrades()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent affects later reads such as onAccountRecovered and
        // processMonthlyPassDeepLink. onCreate does not run again, so the chosen fragment stays
        // the same.
        setIntent(intent)
    }

    override fun onBackPressed() {
        // Default handling runs first. After it, if fragments remain and the top one is not the
        // entry point, one more back stack entry is popped. If no fragments remain, a launch from
        // the account-not-created path restarts in a cleared task with the sign-up flag. Otherwise
        // the whole task is finished.
        super.onBackPressed()

        if (supportFragmentManager.fragments.isNotEmpty()) {
            val currentFragmentTag = supportFragmentManager.fragments.lastOrNull()?.tag

            if (currentFragmentTag != LOGIN_ENTRY_POINT_FRAGMENT_TAG) {
                supportFragmentManager.popBackStack()
            }
        } else {
            if (isLoginViaAccountNotCreated) {
                startActivity(loginSignUpIntentAfterBackFromAccountNotCreated(applicationContext))
            } else {
                finishAffinity()
            }
        }
    }

    override fun getCoordinatorLayout(): CoordinatorLayout =
        findViewById<CoordinatorLayout>(R.id.coordinator_layout)

    override fun onSignUpClicked(isRegisteredUser: Boolean, userName: String?, userEmail: String?) {
        // The activity finishes after handing off to sign-up, so it does not stay on the stack.
        signUpUtil.signUp(this, isRegisteredUser, userName, userEmail)
        finish()
    }

    override fun onLoginClicked() = addLoginEntryPointFragment()

    override fun onRegionChanged() {
        // The check runs again only in the foreground, because onStart runs it anyway when the
        // screen returns.
        if (isForeground) {
            checkServerOutageStatus()
        }
    }

    /**
     * Reads from the current intent, which may have been replaced by onNewIntent. It is null when
     * the extra is absent.
     */
    override fun onAccountRecovered(): AccountRecoveryLoginModel? =
        intent.getParcelableExtra(EXTRA_LOGIN_ACCOUNT_RECOVERY)

    /**
     * Errors are only logged. The subscription is tied to the disposables that onStop clears.
     */
    private fun checkServerOutageStatus() {
        disposables.add(
            downtimeManager
                .checkServerStatus()
                .subscribeBy(onError = { Timber.e(it) })
        )
    }

    /**
     * Replaces the container without using the back stack, so back from the intro does not return
     * to an earlier fragment.
     */
    private fun addIntroFragment() = supportFragmentManager.beginTransaction()
        .replace(R.id.login_container, IntroFragment.newInstance(), INTRO_FRAGMENT_TAG)
        .commit()

    /**
     * onLoginClicked uses the default sliding animations. The entry point goes on the back stack
     * only when no user is available, so when opened with a user it is the bottom screen.
     */
    private fun addLoginEntryPointFragment(setCustomAnimation: Boolean = true) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (setCustomAnimation) {
            fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right
            )
        }

        fragmentTransaction.replace(R.id.login_container, LoginEntryPointFragment(), LOGIN_ENTRY_POINT_FRAGMENT_TAG)

        if (!isUserAvailable) {
            fragmentTransaction.addToBackStack(LOGIN_ENTRY_POINT_FRAGMENT_TAG)
        }

        fragmentTransaction.commit()
    }

    private fun addLoginFragment() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.login_container,
                LoginFragment.newInstance(
                    Bundle().apply {
                        // putParcelable requires the decoded response to be Parcelable. There is
                        // no tag and no back stack entry.
                        putParcelable(LOGIN_TYPE, inProgressLogin)
                    }
                )
            )
            .commit()
    }

    private fun addMagicLinkAuthFragment(key: String) {
        // Keeps the text after the last '#'. For example, "x/y#k1" gives "k1" and "x#a#b" gives
        // "b". A URI without '#' gives an empty key. This entry point is not added to the back
        // stack.
        val authKey = if (key.contains('#')) {
            key.split('#').last()
        } else {
            ""
        }

        supportFragmentManager.beginTransaction()
            .replace(R.id.login_container, LoginEntryPointFragment.newInstance(authKey), LOGIN_ENTRY_POINT_FRAGMENT_TAG)
            .commit()
    }

    private fun checkUpgrades() {
        // When both flags are enabled, the forced upgrade wins and the prompt is never queued.
        if (TrackerFeatures.MIGRATE_FORCE.isEnabled()) {
            showForceUpgrade()
        } else if (TrackerFeatures.MIGRATE_PROMPT.isEnabled()) {
            showPromptUpgrade()
        }
    }

    private fun showForceUpgrade() = UpgradeActivity.start(this)

    private fun showPromptUpgrade() {
        // The snackbar is scoped to this activity and queued, and its action opens the store
        // listing.
        PendingSnackbar(
            message = R.string.upgrade_prompt_text,
            duration = UPGRADE_PROMPT_DURATION,
            action = PendingMessageAction(
                text = R.string.update_now,
                clickListener = { sendToPlayStore() }
            )
        ).scope(this).queue()
    }

    private fun isMonthlyPassDeepLink(uri: Uri): Boolean {
        val pathToCompare = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.url_monthly_pass_activation_path)
        // Compares the prefix of the encoded path with a string resource. A null path gives false.
        return uri.encodedPath?.startsWith(pathToCompare) == true
    }

    private fun processMonthlyPassDeepLink() {
        intent.data?.let {
            val path = it.encodedPath
            val pathToCompare = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.url_monthly_pass_activation_path)
            if (path != null && path.startsWith(pathToCompare)) {
                // Every occurrence of the prefix is removed and the rest is split on "/". With a
                // prefix "/p/", the path "/p/A/B" gives ["A","B"] and the pass is launched. The
                // path "/p/A/B/" gives three parts and nothing happens, so the intro stays.
                val monthlyPassRegistrationCodes = path.replace(pathToCompare, "").split("/".toRegex())
                if (monthlyPassRegistrationCodes.size == 2) {
                    // The environment is switched from the link's host before handing off. finish
                    // then closes the login screen, so the intro added just before is not left
                    // behind.
                    setEnvFromUri(it)
                    openImplicitIntent(
                        intentAction = EXTRA_DEEP_LINK_MONTHLY_PASS_ACTION,
                        intentExtras = Bundle().apply {
                            putString(EXTRA_MONTHLY_PASS_NUMBER, monthlyPassRegistrationCodes[0])
                            putString(EXTRA_REGISTRATION_NUMBER, monthlyPassRegistrationCodes[1])
                            putBoolean(EXTRA_DEEP_LINK, true)
                        }
                    )
                    finish()
                }
            }
        }
    }

    // Picks the environment from the second label of the link's host, falling back to production
    private fun setEnvFromUri(uri: Uri) {
        // For example, the authority "m.qa.host" splits into m, qa and host, and gives Env("qa").
        // A one-label or null authority gives PROD.
        val env = uri.authority?.split("\\.".toRegex())
            ?.getOrNull(1)?.let { Env(it) } ?: Env.PROD

        // When the environment is unchanged, nothing is refetched. A change stores the new
        // environment and then fetches experiments, logging any errors.
        if (env != envProvider.currentEnv) {
            envProvider.currentEnv = env
            disposables.add(
                fetchExperiments().subscribeBy(onError = { Timber.e(it) })
            )
        }
    }

    private fun fetchExperiments(): Completable = rxCompletable {
        // Uses a plain let, not a safe call, so the fetch runs even when the user or client id is
        // null and passes null.
        getAppComponent().userManager().getUserBlocking()?.additionalSettings?.classicSettingsClientId
            .let { ExperimentApi.fetchFeatures(null, wwhsClientId = it) }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin is told about every inflated view before default inflation runs.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        internal const val EXTRA_LOGIN_VIA_SIGNUP = "EXTRA_LOGIN_VIA_SIGNUP"
        private const val EXTRA_LOGIN_VIA_ACCOUNT_NOT_CREATED = "EXTRA_LOGIN_VIA_ACCOUNT_NOT_CREATED"
        internal const val EXTRA_SIGN_UP_EXISTING_MEMBER = "EXTRA_SIGN_UP_EXISTING_MEMBER"
        private const val EXTRA_LOGIN_VIA_SIGNUP_FOR_REGISTERED_USER = "EXTRA_LOGIN_VIA_SIGNUP_FOR_REGISTERED_USER"
        private const val EXTRA_LOGIN_VIA_SIGNUP_FOR_REGISTERED_USER_RECOVERY_MODE =
            "EXTRA_LOGIN_VIA_SIGNUP_FOR_REGISTERED_USER_RECOVERY_MODE"
        internal const val EXTRA_IN_PROGRESS_LOGIN = "IN_PROGRESS_LOGIN"
        internal const val REGISTERED_USER_NAME = "REGISTERED_USER_NAME"
        internal const val REGISTERED_EMAIL = "REGISTERED_EMAIL"
        private const val EXTRA_DEEP_LINK = "extraIsDeepLink"
        private const val EXTRA_MONTHLY_PASS_NUMBER = "extraMonthlyPassNumber"
        private const val EXTRA_REGISTRATION_NUMBER = "extraRegistrationNumber"
        private const val EXTRA_DEEP_LINK_MONTHLY_PASS_ACTION =
            "com.belvarex.mobile.ACTION_OPEN_MONTHLY_PASS_ACTIVATION"
        internal const val ACCOUNT_REGISTERED_ANIM = "ACCOUNT_REGISTERED"
        private const val EXTRA_STARTING_ACTIVITY = "STARTING_ACTIVITY"
        const val STARTING_ACTIVITY_SPLASH = "STARTING_ACTIVITY_SPLASH"
        internal const val EXTRA_ACCOUNT_RECOVERY_DEEPLINK = "EXTRA_ACCOUNT_RECOVERY_DEEPLINK"
        internal const val EXTRA_LOGIN_ACCOUNT_RECOVERY = "EXTRA_LOGIN_ACCOUNT_RECOVERY"
        private const val BUNDLE_LOGIN_EXTRAS = "LOGIN_EXTRAS"
        private const val BUNDLE_LOGIN_USER_AVAILABLE = "HAS_USER"
        private const val LOGIN_ENTRY_POINT_FRAGMENT_TAG = "LOGIN_ENTRY_POINT_FRAGMENT"
        private const val INTRO_FRAGMENT_TAG = "INTRO_FRAGMENT"
        private const val LOGIN_TYPE = "LOGIN_TYPE"

        private const val FONT_SCALING = 1.1f

        /**
         * Sets no task flags, so the activity opens on top of the current stack.
         */
        fun loginSignUpIntent(context: Context) =
            Intent(context, LoginActivity::class.java).putExtra(EXTRA_LOGIN_VIA_SIGNUP, true)

        fun loginSignUpIntentForRegisteredUserInRecoveryMode(context: Context) =
            Intent(context, LoginActivity::class.java)
                .putExtra(EXTRA_LOGIN_VIA_SIGNUP_FOR_REGISTERED_USER_RECOVERY_MODE, true)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

        /**
         * The back handler uses this when no fragments remain after an account-not-created launch.
         */
        fun loginSignUpIntentAfterBackFromAccountNotCreated(context: Context) =
            Intent(context, LoginActivity::class.java)
                .putExtra(EXTRA_LOGIN_VIA_SIGNUP, true)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

        fun loginFromSignUpIntentForRegisteredUser(context: Context) =
            Intent(context, LoginActivity::class.java)
                .putExtra(EXTRA_LOGIN_VIA_SIGNUP_FOR_REGISTERED_USER, true)

        fun loginSignUpIntentFormAccountNotCreated(context: Context) =
            Intent(context, LoginActivity::class.java)
                .putExtra(EXTRA_LOGIN_VIA_ACCOUNT_NOT_CREATED, true)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

        /**
         * The model may be null. onAccountRecovered reads it back from the same extra.
         */
        fun accountRecoveryDeeplinkIntent(
            context: Context,
            loginModel: AccountRecoveryLoginModel? = null
        ): Intent =
            Intent(context, LoginActivity::class.java)
                .putExtra(EXTRA_ACCOUNT_RECOVERY_DEEPLINK, true)
                .putExtra(EXTRA_LOGIN_ACCOUNT_RECOVERY, loginModel)

        /**
         * Blocks the calling thread until logout completes. blockingGet returns the error instead
         * of throwing it, so a failure is only logged.
         */
        internal fun logout(context: Context) =
            rxCompletable { context.getAppComponent().authFacade().logout(context) }
                .blockingGet()
                ?.let { Timber.e(it, "Error logging out user backed out of Login screen") }
    }

    override fun useNetworkDisconnectedSnackbar(): Boolean = false
}
