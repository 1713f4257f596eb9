/*
 * Shows the food-assessment welcome screen and then hands the user on to login. The injected view
 * model's observable state drives render. On Loaded, render fills in the greeting. On
 * GetStartedState, it records that the welcome was shown and routes onward. Idle draws nothing.
 * onCreate dispatches Load, and the button dispatches GetStarted, so every screen change goes
 * through the view model.
 */
package com.belvarex.onboarding.foodassessment.welcome.presentation

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.launch

import com.belvarex.foundation.appComponent
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.onboarding.R
import com.belvarex.onboarding.di.ProfileComponent
import com.belvarex.onboarding.foodassessment.welcome.di.WelcomeViewModel

class WelcomeActivity : BaseActivity() {

    companion object {
        /**
         * Preference key that is set to true once the user gets past this screen.
         */
        private const val PREF_KEY_SHOWN_WELCOME = "appHasShownFoodWelcome"
    }

    @Inject
    lateinit var viewModel: WelcomeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        ProfileComponent.Module.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        // keep the layout stable across system UI visibility changes
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        viewModel.apply {
            // Registered before Load is dispatched, so the greeting is drawn from whatever state
            // Load produces.
            observableState.observe(this@WelcomeActivity) { render(it) }
            dispatch(Action.Load)
            // set up listeners
            findViewById<Button>(R.id.welcome_get_started).setOnClickListener { dispatch(Action.GetStarted) }
        }
    }

    override fun trackPageName(analytics: AbstractAnalytics?) = Unit

    private fun render(state: State) {
        when (state) {
            is State.Loaded -> renderLoadedState(state.firstName)
            State.GetStartedState -> renderGetStartedState()
            else -> {}
        }
    }

    private fun renderLoadedState(name: String) {
        findViewById<TextView>(R.id.welcome_member_copy).text = getString(R.string.hi_welcome_to_ww, name)
    }

    private fun renderGetStartedState() {
        appComponent.userPreferencesManager().putBoolean(PREF_KEY_SHOWN_WELCOME, true)
        // Routing runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch { LoginPlugin.Route.route(this@WelcomeActivity) }
    }
}
