/*
 * Shows the sign-up welcome screen as Compose content inside a fragment. A Compose state holder
 * carries the screen config. onViewCreated fills it with the stored user's personal email and
 * username. The Continue callback marks the screen as loading, then hands control to the hosting
 * StartSignUpActivity to finish the flow. start() empties the back stack before showing the
 * fragment.
 */
package com.belvarex.signup.account.welcome.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.user.model.Email
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.signup.R
import com.belvarex.signup.account.welcome.ui.components.SignUpWelcomeScreenConfig
import com.belvarex.signup.account.welcome.ui.components.SignupWelcomeScreenBDS
import com.belvarex.signup.ui.StartSignUpActivity
import com.belvarex.theme.WWTheme

internal class WelcomeFragment : BaseFragment() {

    /**
     * Compose state: every update replaces the whole config via copy, and each assignment
     * recomposes the screen.
     */
    private val config = mutableStateOf(SignUpWelcomeScreenConfig())
    /**
     * Resolved on first use; it requires an attached fragment hosted by StartSignUpActivity,
     * otherwise the cast throws.
     */
    private val signUpActivity by lazy { activity as StartSignUpActivity }

    companion object {
        fun start(fragmentManager: FragmentManager) {
            // A null name with INCLUSIVE pops every entry, so no earlier sign-up step stays on the
            // back stack.
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            fragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
                .replace(
                    R.id.fragment_container,
                    WelcomeFragment()
                )
                .commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            WWTheme {
                // Reading config.value during composition is what makes later assignments redraw
                // this screen.
                SignupWelcomeScreenBDS(config = config.value, onContinue = {
                    renderLoading()
                    finishSignUpFlow()
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    internal fun finishSignUpFlow() {
        signUpActivity.finishSignUpFlow()
    }

    private fun setupViews() {
        val user = getAppComponent().userManager().getUserBlocking()
        // A missing user, email or username falls back to an empty string, and isLoading is reset
        // to false.
        config.value = config.value.copy(
            email = user?.email?.get(Email.PERSONAL) ?: "",
            username = user?.username ?: "",
            isLoading = false
        )
    }

    /**
     * Called by the Continue callback just before finishSignUpFlow.
     */
    private fun renderLoading() {
        config.value = config.value.copy(isLoading = true)
    }
}
