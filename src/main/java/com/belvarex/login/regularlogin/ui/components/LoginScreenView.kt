/*
 * Draws the regular login screen as a column with a header on top and the credential form below
 * it, both read from one LoginConfig. State comes in only through config, and user actions go back
 * out through the callback lambdas. The caller therefore owns every state change and must pass a
 * new LoginConfig for the screen to show updated values.
 */
package com.belvarex.login.regularlogin.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.belvarex.foundation.auth.login.presentation.commonheader.CommonLoginHeaderConfig
import com.belvarex.login.R
import com.belvarex.login.entrypoint.ui.components.BDSHeaderView

@Composable
fun LoginScreenView(
    config: LoginConfig,
    onNavIconClick: () -> Unit,
    onUsernameChanged: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onLoginClick: () -> Unit,
    onResetPasswordClick: () -> Unit,
){
    Column(
        modifier = Modifier
            .background(colorResource(R.color.contentBackground))
            .testTag("tag_login_screen"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header gets the config's listener rather than the raw lambda, so region picks reach
        // config.onRegionChanged. shouldOpenRegion is passed on as shouldOpenRegionOnFail, and
        // isLoading is the last argument.
        BDSHeaderView(
            Modifier.testTag("tag_login_screen_header"),
            stringResource(R.string.identity_cleanup_signin_header),
            CommonLoginHeaderConfig(
                isRegionChangeEnabled = config.isRegionChangeEnabled,
                onNavIconClick = onNavIconClick,
                onRegionChangedListener = config.onRegionChangedListener,
                shouldOpenRegionOnFail = config.shouldOpenRegion
            ).copy(),
            null,
            config.isLoading
        )
        // The arguments are positional, so their order must match BDSLoginContentView's
        // parameters. Swapping two values of the same type, such as username and password, would
        // still compile.
        BDSLoginContentView(
            Modifier.testTag("tag_login_screen_content"),
            config.loginType,
            config.email,
            config.username,
            config.password,
            config.usernameError,
            config.passwordError,
            config.isLoading,
            config.usernameInputVisibility,
            onUsernameChanged,
            onPasswordChange,
            onLoginClick,
            onResetPasswordClick
        )
    }
}
