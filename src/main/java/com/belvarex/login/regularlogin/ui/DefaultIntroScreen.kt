/*
 * Builds the intro screen's action buttons on top of BaseIntroScreen, which receives the header
 * config and background unchanged. A signup flag adds a primary button, and a clinic flag chooses
 * between two login layouts: a clinic button followed by a tappable text link, or a full secondary
 * login button followed by a spacer. Each button spans the full width and is at least as tall as
 * the platform's minimum touch target.
 */
package com.belvarex.login.regularlogin.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.text.style.TextAlign
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.SecondaryButton
import com.belvarex.designsystem.button.SecondaryButtonTheme
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.auth.login.presentation.commonheader.CommonLoginHeaderConfig
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun DefaultIntroScreen(
    config: CommonLoginHeaderConfig,
    onSignupClick: () -> Unit,
    buttonSignupText: String,
    signUpButtonEnabled: Boolean,
    onLoginClick: () -> Unit,
    buttonLoginText: String,
    clinicButtonEnabled: Boolean,
    onClinicClicked: () -> Unit,
    buttonClinicText: String,
    backgroundView: @Composable () -> Unit = {},
) {
    // The trailing lambda supplies the buttons for BaseIntroScreen to place below its header.
    BaseIntroScreen(
        headerConfig = config,
        backgroundView = backgroundView,
    ) {
        // Signup is independent of the clinic flag, so with both flags false only the login button
        // and spacer appear.
        if (signUpButtonEnabled) {
            TryForFreeButton(onSignupClick, buttonSignupText)
        }
        // Both branches call onLoginClick; the clinic flag only changes how login is presented.
        if (clinicButtonEnabled) {
            ClinicButton(
                onClick = onClinicClicked,
                buttonClinicText = buttonClinicText,
            )
            // With the clinic button shown, login is offered as a plain text link
            WWText(
                text = buttonLoginText,
                style = WWTextStyle.labelLarge,
                color = NamedColor.white,
                textAlign = TextAlign.Center,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onLoginClick),
            )
        } else {
            // Here login gets a full button instead of the text link.
            LoginButton(onLoginClick, buttonLoginText)
            // The Spacing32 gap follows the login button only in this branch; the text-link branch
            // adds none.
            Spacer(modifier = Modifier.height(Spacing32.dimen))
        }
    }
}

@Composable
private fun TryForFreeButton(
    onSignupClick: () -> Unit,
    buttonSignupText: String,
) {
    // The minimum height is read from LocalViewConfiguration, so it follows the platform's touch
    // target size rather than a fixed dp.
    PrimaryButton(
        onClick = onSignupClick,
        text = buttonSignupText,
        size = ButtonSize.LARGE,
        modifier =
            Modifier
                .fillMaxWidth()
                .heightIn(min = LocalViewConfiguration.current.minimumTouchTargetSize.height),
    )
}

@Composable
private fun ClinicButton(
    onClick: () -> Unit,
    buttonClinicText: String,
) {
    // Styled the same as LoginButton (large, dark); only its text and callback differ.
    SecondaryButton(
        onClick = onClick,
        text = buttonClinicText,
        size = ButtonSize.LARGE,
        modifier =
            Modifier
                .fillMaxWidth()
                .heightIn(min = LocalViewConfiguration.current.minimumTouchTargetSize.height),
        theme = SecondaryButtonTheme.DARK,
    )
}

@Composable
private fun LoginButton(
    onLoginClick: () -> Unit,
    buttonLoginText: String,
) {
    SecondaryButton(
        onClick = onLoginClick,
        text = buttonLoginText,
        size = ButtonSize.LARGE,
        modifier =
            Modifier
                .fillMaxWidth()
                .heightIn(min = LocalViewConfiguration.current.minimumTouchTargetSize.height),
        theme = SecondaryButtonTheme.DARK,
    )
}
