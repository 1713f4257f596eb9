/*
 * Shows the onboarding flow in the app theme and, on finish, either opens the login route or
 * closes the activity, depending on how the activity was started.
 */
package com.belvarex.glp1.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.glp1.common.Glp1Theme
import kotlinx.coroutines.launch

@Composable
fun Glp1OnboardingContent(activity: Glp1OnboardingActivity) {
    val localContext = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    Glp1Theme {
        Glp1Onboarding(
            onFinish = {
                if (activity.isStartedFromOnboarding) {
                    // This scope is cancelled when the composable leaves composition, which also
                    // cancels a pending route call.
                    coroutineScope.launch {
                        LoginPlugin.Route.route(localContext)
                    }
                } else {
                    activity.finish()
                }
            },
        )
    }
}
