/*
 * Shows the onboarding welcome screen and renders it from WelcomeViewModel's Mavericks state.
 * onCreate injects, inflates the layout, makes each state change schedule invalidate(), dispatches
 * Load, and wires the button to GetStarted. invalidate draws only Complete (greeting plus
 * background image) and GetStarted (saves the shown flag, then hands off to LoginPlugin.Route).
 * Idle, Loading and Error leave the view unchanged.
 */
package com.belvarex.onboarding.welcome.presentation

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.onboarding.R
import com.belvarex.onboarding.di.ProfileComponent
import com.belvarex.onboarding.welcome.di.Screen
import com.belvarex.onboarding.welcome.di.WelcomeViewModel
import kotlinx.coroutines.launch

class WelcomeActivity : BaseActivity(), MavericksView, HasAnalytics {

    private val viewModel: WelcomeViewModel by viewModel()

    /**
     * Resolved from the app component on first access, not when the activity is constructed.
     */
    override val analytics: Analytics by lazy { appComponent.analytics() }

    override val screenName: ScreenName = ScreenName("onb_welcome")

    override fun invalidate() {
        withState(viewModel) { state ->
            when (state.screen) {
                is Screen.Idle -> {
                }
                is Screen.Loading -> {
                }
                is Screen.Complete -> renderLoadedState(state.firstName)
                is Screen.Error -> {
                }
                is Screen.GetStarted -> renderGetStartedState()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are already set when the base
        // class's onCreate runs.
        ProfileComponent.Module.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        viewModel.apply {
            // Every state emission schedules invalidate(), which re-renders from the latest state.
            onEach { postInvalidate() }
            // Dispatched on each onCreate, so a recreated activity loads again.
            dispatch(Action.Load)
        }

        findViewById<Button>(R.id.welcome_get_started).setOnClickListener {
            viewModel.dispatch(Action.GetStarted)
        }
    }

    private fun renderLoadedState(firstName: String) {
        findViewById<TextView>(R.id.welcome_member_copy).text =
            getString(R.string.hi_welcome_to_ww, firstName)

        // NO_STORE and NO_CACHE keep Picasso from reading or writing its memory cache. fit() waits
        // until the ImageView is measured, and centerCrop then keeps the top edge.
        findViewById<ImageView>(R.id.welcome_background).let { imageView ->
            Picasso.get().load(R.drawable.max_points_welcome).fit()
                .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                .centerCrop(Gravity.TOP).into(imageView)
        }
    }

    private fun renderGetStartedState() {
        // The flag is saved before routing, so it is set even if the route coroutine is later
        // cancelled with the lifecycle.
        application.appComponent.userPreferencesManager().putBoolean(APP_HAS_SHOWN_WELCOME, true)
        lifecycleScope.launch {
            LoginPlugin.Route.route(this@WelcomeActivity)
        }
    }

    companion object {
        /**
         * Preference key, written as true when GetStarted is rendered.
         */
        private const val APP_HAS_SHOWN_WELCOME = "APP_HAS_SHOWN_WELCOME"
    }
}
