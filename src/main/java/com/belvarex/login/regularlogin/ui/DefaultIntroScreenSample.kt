package com.belvarex.login.regularlogin.ui

import androidx.compose.runtime.Composable

import com.belvarex.foundation.auth.login.presentation.commonheader.CommonLoginHeaderConfig

@Composable
fun DefaultIntroScreenSample() {
    // The header title is an empty string and every click handler is a no-op, so this sample
    // renders layout only.
    DefaultIntroScreen(
        commonLoginHeaderConfig = CommonLoginHeaderConfig("", true, {}),
        modifier = {},
        primaryActionButtonText = "Try the app for free",
        isDefaultPrimaryActionButtonDisplay = true,
        onDefaultPrimaryActionButtonClicked = {},
        secondaryActionButtonText = "Already a member? Sign in",
        isDefaultSecondaryActionButtonDisplay = true,
        onDefaultSecondaryActionButtonClicked = {},
        tertiaryActionButtonText = "Get weight-loss medication",
        backgroundImageContent = {
            IntroBackground()
        }

    )
}
