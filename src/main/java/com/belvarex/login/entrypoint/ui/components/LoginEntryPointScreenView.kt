/*
 * Renders the login entry point as a column holding a header and a content view, both fed from one
 * LoginEntryPointConfig. Before drawing, a set navigateToLogin flag triggers navigation to the
 * password login route, and the flag is then cleared on that config. The config's region listener
 * and region-select tracking go to the header. The username, error and magic-link values go to the
 * content view along with the user-action callbacks, and the loading state goes to both.
 */
package com.belvarex.login.entrypoint.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.belvarex.foundation.auth.login.presentation.commonheader.CommonLoginHeaderConfig
import com.belvarex.login.R
import com.belvarex.theme.WWTheme

/**
 * Login entry point screen view that contains
 *
 * - header view
 * - content view
 *
 *
 * Config data is used to populate dynamic content.
 */
@Composable
internal fun LoginEntryPointScreenView(
    navController: NavHostController,
    config: LoginEntryPointConfig,
    onNavIconClick: () -> Unit,
    onUsernameChanged: (String) -> Unit,
    onLoginClick: () -> Unit,
    onAutoLoginClick: () -> Unit,
    onResetPasswordClick: () -> Unit,
    onEmailMagicLinkLogin: () -> Unit,
    onLoginWithPasswordClick: () -> Unit,
) {

    // This check runs during composition, and writing the plain var does not itself trigger
    // recomposition.
    if(config.navigateToLogin){
      // The route string has to name a destination registered in navController's graph, or
      // Navigation throws when navigating.
      NavigationController.navigate(
          navController,
          "PASSWORD_LOGIN"
      )
    // Resetting the flag on the same config object keeps a later recomposition with this config
    // from navigating again.
    config.navigateToLogin = false
    }

    Column(
        modifier = Modifier
            .background(WWTheme.systemTokens.bgGrey.colorRef)
            .testTag("TAG_LOGIN_ENTRY_POINT_SCREEN_CONTAINER"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Region switching is always enabled here, and both the region listener and the tracking
        // lambda come from the config rather than from parameters.
        val commonLoginHeaderConfig = CommonLoginHeaderConfig(
            isRegionChangeEnabled = true,
            onNavIconClick = onNavIconClick,
            onRegionChangedListener = config.onRegionChangedListener,
            trackRegionSelectClick = config.trackRegionSelectClick
        )

        // The header and the content view share config.isLoading, so both reflect the same loading
        // state.
        BDSHeaderView(
            modifier = Modifier.testTag("TAG_LOGIN_ENTRY_POINT_SCREEN_HEADER"),
            titleText = stringResource(R.string.identity_cleanup_signin_header),
            headerConfig = commonLoginHeaderConfig,
            isLoading = config.isLoading
        )

        // Config names are mapped onto different parameter names, for example emailOrUsername to
        // username and isMagicLinkEnabled to isMagicLoginEnabled.
        LoginEntryPointContentView(
            modifier = Modifier.testTag("TAG_LOGIN_ENTRY_POINT_SCREEN_CONTENT"),
            navController = navController,
            username = config.emailOrUsername,
            usernameError = config.usernameError,
            isLoading = config.isLoading,
            onUsernameChanged = onUsernameChanged,
            onLoginClick = onLoginClick,
            onAutoLoginClick = onAutoLoginClick,
            onResetPasswordClick = onResetPasswordClick,
            isMagicLoginEnabled = config.isMagicLinkEnabled,
            emailMagicLink = onEmailMagicLinkLogin,
            loginWithPassword = onLoginWithPasswordClick,
            emailError = config.emailError
        )

    }

}
