/*
 * Shows a Compose screen for an already registered user with three actions: log out into recovery
 * mode, continue to sign-up, or open account deletion. The username and email come from the
 * REGISTERED_USER_NAME and REGISTERED_EMAIL arguments, which the screen and every action read.
 * When the RECURLY_BILLING feature is enabled, sign-up runs only after the Recurly id syncs; a
 * failed sync shows a generic error instead. start swaps this fragment into the login container
 * and adds it to the back stack.
 */
package com.belvarex.login.regularlogin.ui.registereduser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.util.alert
import com.belvarex.login.R
import com.belvarex.login.regularlogin.ui.LoginActivity
import com.belvarex.theme.WWTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RegisteredUserFragment : BaseFragment(),
    HasAnalytics {

    override val screenName = ScreenName("iap_error_contact")

    /**
     * Lazy, so requireContext() runs on first use, which must come after the fragment is attached
     * or it throws.
     */
    override val analytics: Analytics by lazy {
        requireContext().getAppComponent().analytics()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                WWTheme {
                    // With no bundle or no name key, the format argument passed here is null.
                    val userName = getString(
                        R.string.registered_screen_username,
                        arguments?.getString("REGISTERED_USER_NAME")
                    )
                    RegisteredUserScreen(
                        userName,
                        ::logoutButtonClicked,
                        ::learnAboutButtonClicked,
                        ::deleteAccountClicked
                    )
                }
            }
        }
    }

    fun logoutButtonClicked() {
        // Unlike sign-up, this leaves the host activity running.
        startActivity(LoginActivity.loginSignUpIntentForRegisteredUserInRecoveryMode(requireContext()))
    }

    fun learnAboutButtonClicked() {

        if (isEnabled(TrackerFeatures.RECURLY_BILLING)) {
            // The scope is not tied to the fragment lifecycle, so the result is ignored once the
            // fragment is detached, where requireContext() and getString() would throw.
            CoroutineScope(Dispatchers.Main).launch {
                val userManager = getAppComponent().userManager()
                val synced = userManager.syncRecurlyId()
                if (!isAdded) return@launch
                // A false sync leaves the user on this screen with the error alert.
                if (synced) {
                    navigateToSignUp()
                } else {
                    requireContext().alert(message = getString(R.string.genericErrorBody))
                }
            }
        } else {
            navigateToSignUp()
        }

    }

    private fun navigateToSignUp() {
        val signUpUtil = getAppComponent().signUpUtilSubcomponent().signUpUtil()
        // The host must be a LoginActivity; any other host or a detached fragment makes this cast
        // throw.
        signUpUtil.signUp(
            activity as LoginActivity,
            isRegisteredUser = true,
            username = arguments?.getString("REGISTERED_USER_NAME"),
            email = arguments?.getString("REGISTERED_EMAIL")
        )
        // The host activity is finished right after sign-up is handed off.
        activity?.finish()
    }

    fun deleteAccountClicked() {
        val signUpUtil = getAppComponent().signUpUtilSubcomponent().signUpUtil()
        signUpUtil.openAccountDeletionActivity(
            activity as BaseActivity,
            username = arguments?.getString("REGISTERED_USER_NAME"),
            email = arguments?.getString("REGISTERED_EMAIL")
        )
    }

    companion object {
        fun start(fragmentManager: FragmentManager, tag: String, bundle: Bundle?) {
            val fragment = RegisteredUserFragment()
            // A null bundle leaves arguments unset, so every later argument lookup yields null.
            bundle?.let { fragment.arguments = bundle }
            // The last two animations run when the back stack pops this entry, sliding the
            // previous screen back in from the left.
            fragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
                .replace(R.id.login_container, fragment, tag)
                .addToBackStack(tag)
                .commit()
        }
    }
}
