/*
 * Shows DefaultIntroScreen with fixed sample texts, every button enabled and no-op click handlers,
 * so the screen renders without real login logic.
 */
package com.belvarex.login.regularlogin.ui

import androidx.compose.runtime.Composable

import com.belvarex.foundation.auth.login.presentation.commonheader.CommonLoginHeaderConfig

@Composable
fun DefaultIntroScreenSample() {
    DefaultIntroScreen(
        config = CommonLoginHeaderConfig("", true, {}),
        buttonSignupText = "Try the app for free",
        signUpButtonEnabled = true,
        onSignupClick = {},
        buttonLoginText = "Already a member? Sign in",
        onLoginClick = {},
        clinicButtonEnabled = true,
        onClinicClicked = {},
        buttonClinicText = "Get weight-loss medication",
        backgroundView = {
            IntroBackground()
        }

    )
}
