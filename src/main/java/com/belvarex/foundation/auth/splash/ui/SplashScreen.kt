/*
 * Launch activity that sends the user onward once the view model reports a decision: to a forced
 * upgrade, the login screen, the main activity, or an entitlement refresh. onCreate inflates the
 * layout, dispatches Initialize and subscribes, so each state change posts an invalidate that
 * reads the current state and renders it. Plain text shared from another app is rewritten into a
 * deep link on the intent before the deep link is persisted, and that order must hold. Login opens
 * with a shared-element transition of the background and logo, or with a plain start.
 */
package com.belvarex.foundation.auth.splash.ui

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.util.Pair
import android.view.View
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.R
import com.belvarex.foundation.auth.login.ui.startLoginActivity
import com.belvarex.foundation.auth.login.ui.startLoginActivityWithAnimation
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.splash.presentation.Action
import com.belvarex.foundation.auth.splash.presentation.SplashScreenViewModel
import com.belvarex.foundation.auth.splash.presentation.State
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.databinding.SplashScreenBinding
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.activity.UpgradeActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class SplashScreen : BaseActivity(), HasAnalytics, MavericksView {

    private val splashViewModel: SplashScreenViewModel by viewModel()
    private lateinit var binding: SplashScreenBinding

    override val screenName: ScreenName = ScreenName.LAUNCH

    override val analytics: Analytics
        get() = appComponent.analytics()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashScreenBinding.inflate(layoutInflater)

        // Launched again from the launcher while the task already exists
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action) {
            // Finishing here skips setContentView, setupViewModel and deep-link persistence, so
            // the inflated binding is never shown.
            finish()
        } else {
            setContentView(binding.root)

            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

            setupViewModel()

            // handle implicit deeplink - plain text shared from another app
            if (Intent.ACTION_SEND == intent.action && "text/plain" == intent.type) {
                val recipeUrl = intent.getStringExtra(Intent.EXTRA_TEXT)
                // The shared text becomes the recipe_url query parameter of the add-recipe deep
                // link, and web_share=true marks it as coming from a share.
                intent
                    .setData(
                        `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.deeplink_add_recipe_from_web)
                            .toUri()
                            .buildUpon()
                            .appendQueryParameter("recipe_url", recipeUrl)
                            .appendQueryParameter("web_share", "true")
                            .build()
                    )
            }

            // persisting the deep link has to happen after the shared deep link above has been set
            LoginPlugin.Route.DeepLink.persistData(this)
        }
    }

    private fun showLogin(hasUser: Boolean) {
        // Missing data or data equal to Uri.EMPTY counts as inline; any real deep link
        // takes the plain launch with no shared-element transition.
        val isInline = (intent.data ?: Uri.EMPTY) == Uri.EMPTY

        // These are android.util.Pair values, the type makeSceneTransitionAnimation takes; each
        // pairs a view with its transition name read from string resources.
        val launchWindowBackground = Pair.create(
            binding.splashScreenWwBackground,
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.splash_screen_ww_background_transition)
        )
        val launchLogo = Pair.create<View, String>(
            binding.splashScreenWwLogo,
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.splash_screen_ww_logo_transition)
        )

        val options = ActivityOptions
            .makeSceneTransitionAnimation(this, launchWindowBackground, launchLogo)

        // HAS_USER carries the state's hasUser flag to the login activity on both the animated and
        // the plain path.
        val bundle = Bundle().apply { putBoolean("HAS_USER", hasUser) }

        // A real deep link, such as the recipe link built in onCreate, skips the animation and
        // starts login directly.
        if (!isInline) {
            startLoginActivityAndFinish(this, bundle)
        } else {
            try {
                startLoginActivityWithAnimation(this, options, bundle)
                finishAfterTransition()
            } catch (e: Exception) {
                // Only these two exception types fall back to a plain start followed by finish.
                if (e is NullPointerException || e is IllegalArgumentException) {
                    Timber.e(e, "Error starting MainAuthActivity with SharedElementTransition")
                    startLoginActivityAndFinish(this, bundle)
                }
            }
        }
    }

    /**
     * postInvalidate leads here; withState hands render a snapshot of the current state.
     */
    override fun invalidate() {
        withState(splashViewModel) { render(it) }
    }

    private fun setupViewModel() {
        splashViewModel.dispatch(Action.Initialize)

        // Runs on every state emission, so render can run more than once during the activity's
        // life.
        splashViewModel.onEach {
            postInvalidate()
        }
    }

    private fun render(state: State) {
        // when takes the first true branch, so a state with appForceMigrate true and
        // proceedWithLogin set shows only the upgrade screen; the entitlement refresh runs only
        // when none of the earlier cases match.
        when {
            state.appForceMigrate -> showAppForceMigrate()
            state.proceedWithLogin != null -> showLogin(state.proceedWithLogin!!.hasUser)
            state.proceedToMainActivity != null -> routeToMainActivity(state.proceedToMainActivity!!.user)
            state.refreshUserEntitlement -> refreshUserEntitlement()
        }
    }

    private fun showAppForceMigrate() {
        UpgradeActivity.start(this)
        finish()
    }

    /**
     * lifecycleScope ties the post-login coroutine to this activity, so it is cancelled if the
     * activity is destroyed first.
     */
    private fun routeToMainActivity(user: User): Job =
        lifecycleScope.launch { LoginPlugin.invokePostLogin(this@SplashScreen, user) }

    companion object {
        /**
         * Takes the activity explicitly because companion functions have no instance; finishing
         * after the start takes the splash off the back stack.
         */
        private fun startLoginActivityAndFinish(screen: SplashScreen, bundle: Bundle) {
            startLoginActivity(screen, bundle)
            screen.finish()
        }
    }

    private fun refreshUserEntitlement() {
        // Unlike the other routes, this branch does not finish the splash activity.
        appComponent.signUpUtilSubcomponent().signUpUtil().signUp(this, refreshUserEntitlements = true)
    }

    override fun attachBaseContext(newBase: Context) {
        // The plugin wraps the base context before the activity uses it.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin sees each inflated view before the default creation runs.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
