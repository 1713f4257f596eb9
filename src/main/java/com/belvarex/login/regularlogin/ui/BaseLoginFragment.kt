/*
 * Abstract base for login screens: it injects dependencies, resolves the hosting login activity as
 * a callback when attached, and builds a region-based analytics screen name. Subclasses supply
 * account-recovery and header setup, which run in that order once the view exists. Shared helpers
 * send the user to signup or account recovery through implicit intents, swap fragments inside the
 * login container, record analytics events and hand a logged-in user to the post-login plugin.
 */
package com.belvarex.login.regularlogin.ui

import android.content.Context
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.analyticsScreen
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.auth.accountrecovery.analytics.AccountRecoveryAnalyticsTags
import com.belvarex.foundation.auth.analytics.MagicLinkTags
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.Email
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation_util.openImplicitIntent
import com.belvarex.functional.unwrap
import com.belvarex.login.R
import com.belvarex.login.analytics.LoginAnalyticsTags
import com.belvarex.login.entrypoint.ui.AccountNotCreatedFragment
import com.belvarex.login.regularlogin.di.LoginComponent
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseLoginFragment : BaseFragment(), HasAnalytics {

    override lateinit var analytics: Analytics
    @Inject lateinit var featureManager: FeatureManager
    internal lateinit var activityCallback: LoginActivityCallback
    /**
     * Whether activation should be retried after registration.
     */
    internal var retryActivation = false

    /**
     * The activity associated with the fragment, it needs to be a LoginActivity
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The unwrapped context is cast without a check, so attaching to a host that does not
        // resolve to a LoginActivityCallback throws.
        activityCallback = context.unwrap(LoginActivity::class.java) as LoginActivityCallback
    }

    override val screenName: ScreenName by lazy {
        with(getAppComponent().region()) {
            // Locale.ENGLISH keeps lowercasing the same on every device locale; for example,
            // market "US" gives "sign:us:login".
            ScreenName(String.format("sign:%s:login", market.lowercase(Locale.ENGLISH)))
        }
    }

    /**
     * Reads HAS_USER from the nested LOGIN_EXTRAS bundle and falls back to false when the
     * arguments or that bundle are missing; lazy, so the value is read once and then kept.
     */
    internal val isUserAvailable by lazy {
        arguments?.getBundle("LOGIN_EXTRAS")?.getBoolean("HAS_USER", false)
            ?: false
    }

    /**
     * Unlike HAS_USER, this flag is read straight from the arguments, not from the nested bundle.
     */
    internal val isLoginViaSignup by lazy {
        arguments?.getBoolean("EXTRA_LOGIN_VIA_SIGNUP", false) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, so featureManager is set before onViewCreated and every later
        // callback.
        LoginComponent.getComponent(requireContext()).inject(this)
        val transition = TransitionInflater.from(requireContext())
            .inflateTransition(android.R.transition.move)
        // The move transition animates shared elements as they enter this fragment.
        sharedElementEnterTransition = transition
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Account recovery is set up before the header.
        setupAccountRecovery()
        setupCommonHeader()
    }

    abstract fun setupAccountRecovery()
    abstract fun setupCommonHeader()

    fun renderSignupPrompt(isMagicLink: Boolean = false, retryActivation: Boolean = true) {
        val user = getAppComponent().userManager().getUserBlocking()
        // A missing user leaves both the email and the username null, and they are still sent as
        // extras.
        val registeredUserEmail = user?.email?.get(Email.PERSONAL)
        val username = user?.username
        // Stored in the field so the value outlives the signup intent; the extra below reads the
        // field, not the parameter.
        this.retryActivation = retryActivation
        activity?.openImplicitIntent("com.belvarex.mobile.ACTION_NATIVE_SIGNUP", intentExtras = bundleOf(
            "EXTRA_SIGNUP_REGISTERED_USER" to true,
            "EXTRA_SIGNUP_REGISTERED_USERNAME" to username,
            "EXTRA_SIGNUP_REGISTERED_EMAIL" to registeredUserEmail,
            "EXTRA_SIGNUP_REGISTERED_RETRY_ACTIVATION" to this.retryActivation,
            "EXTRA_SIGNUP_REGISTERED_MAGIC_LINK" to isMagicLink))
    }

    fun startFragment(
        fragment: BaseFragment,
        tag: String,
        addToBackStack: Boolean
    ) {
        parentFragmentManager.beginTransaction().apply {
            // The animations are, in order, enter, exit, pop-enter and pop-exit, so going back
            // reverses the slide.
            setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right)
            replace(R.id.login_container, fragment, tag)
            // Without a back-stack entry, pressing back does not return to the replaced fragment.
            if (addToBackStack) {
                addToBackStack(tag)
            }
            commit()
        }
    }

    /**
     * This render function handles the
     * branch where a previous login has failed and it is determined that the cause of
     * the failure to login is due to the fact that the supplied user account
     * is not yet activated.
     */
    fun renderPendingActivation(logoutAction: () -> Unit) {
        // The logout runs before the not-created screen is shown.
        logoutAction()
        startFragment(AccountNotCreatedFragment(), "ACCOUNT_NOT_CREATED", true)
    }

    /**
     * Runs in lifecycleScope, so it is cancelled if the fragment is destroyed; the login event is
     * tracked before the post-login hook, and the returned Job lets callers wait for it or cancel
     * it.
     */
    fun renderLoginSuccess(user: User): Job = lifecycleScope.launch {
        analyticsScreen.track(AnalyticsEvent.Action(LoginAnalyticsTags.Action.USER_LOGIN.value))
        LoginPlugin.invokePostLogin(requireContext(), user)
    }

    private fun trackAccountRecoveryAction() {
        // Only the first event depends on the magic-link flag, and FORGOT_PASSWORD is tracked
        // after it either way, so each call records two events.
        if (TrackerFeatures.MAGIC_LINK_LOGIN.isEnabled()) {
            MagicLinkTags.trackMagicLinkActions(analyticsScreen,
                MagicLinkTags.MagicLinkActions.FORGOT_PASSWORD_ACTION)
        } else {
            analyticsScreen.track(
                AnalyticsEvent.Action(
                    AccountRecoveryAnalyticsTags.Action.RECOVER_ACCOUNT.value,
                    AccountRecoveryAnalyticsTags.Categories.LOGIN.value
                )
            )
        }

        analyticsScreen.track(
            AnalyticsEvent.Action(
                AccountRecoveryAnalyticsTags.Action.FORGOT_PASSWORD.value,
                AccountRecoveryAnalyticsTags.Categories.LOGIN.value
            )
        )
    }

    internal fun onResetPasswordClick() {
        trackAccountRecoveryAction()
        activity?.openImplicitIntent("com.belvarex.mobile.ACTION_OPEN_ACCOUNT_RECOVERY", intentExtras = Bundle().apply {
            // The email is null when the host is not a LoginActivity, and a null string is still
            // put in the bundle.
            putString("ACCOUNT_RECOVERY_SIGN_UP_EMAIL", (activity as? LoginActivity)?.signUpExistingMemberEmail)
        })
    }

    /**
     * When parent arrow is clicked inside a BaseLoginFragment
     * handle navigation to the appropriate fragment destination
     */
    internal fun onParentArrowClicked() {
        analyticsScreen.track(AnalyticsEvent.Action(LoginAnalyticsTags.Action.BACK_FROM_LOGIN.value,
            AccountRecoveryAnalyticsTags.Categories.LOGIN.value))
        // When a user is already available, the whole activity closes instead of stepping back one
        // screen.
        if (isUserAvailable) {
            requireActivity().finish()
        } else {
            requireActivity().onBackPressed()
        }
    }
}
