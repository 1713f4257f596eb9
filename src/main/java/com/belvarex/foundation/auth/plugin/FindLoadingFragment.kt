package com.belvarex.foundation.auth.plugin

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.belvarex.foundation.auth.splash.ui.SplashScreen
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.functional.unwrap

/**
 * Returns null when the context does not unwrap to a FragmentActivity.
 */
internal suspend fun findLoadingFragment(context: Context): LoadingFragment? =
    context.unwrap(FragmentActivity::class.java)
            ?.let { activity ->

        // No loading fragment is shown over the login or splash screens
        val activityForDesign = (activity.javaClass.name == "LoginActivity") || activity is SplashScreen

        if (activityForDesign) {
            null
        } else {
            // Only reached for other activities, where the deep-link route creates and returns the
            // overlay.
            LoginPlugin.Route.DeepLink.showLoadingFragment(activity)
        }
    }
