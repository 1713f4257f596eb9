/*
 * Renders the login entry screen as a full-size grey surface that shows either a centered loader
 * or a scrollable column holding a two-route navigation graph. The caller owns all state and the
 * NavHostController. This function only forwards the username, the error strings and the click
 * callbacks into whichever login view the current route shows. The start route is the magic-link
 * view when isMagicLoginEnabled is true, and the password view otherwise.
 */
package com.belvarex.login.entrypoint.ui.components

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.motion.Motion
import com.belvarex.theme.WWTheme

@Composable
fun LoginEntryPointContentView(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    username: String = "",
    usernameError: String? = null,
    isLoading: Boolean = false,
    onUsernameChanged: (String) -> Unit,
    onLoginClick: () -> Unit,
    onAutoLoginClick: () -> Unit,
    onResetPasswordClick: () -> Unit,
    isMagicLoginEnabled: Boolean = false,
    emailMagicLink: () -> Unit,
    loginWithPassword: () -> Unit,
    emailError: String? = null

) {


    // UiState Root View
    Surface(
        modifier = modifier.fillMaxSize(),
        color = WWTheme.systemTokens.bgGrey
    ) {

        // While isLoading is true the NavHost is not composed at all, so no login view or input
        // field is on screen; the loader replaces the whole form rather than overlaying it.
        if (isLoading) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // UI tests have to use this exact tag string to locate the loader, so renaming it
                // changes what they must search for.
                CoinLoader(modifier = Modifier.testTag("TAG_PROGRESS_INDICATOR"))
            }
        } else {
            // verticalScroll measures its content with unbounded height, so
            // height(IntrinsicSize.Max) comes after it to give the column a finite height taken
            // from its children, which the NavHost's fillMaxSize can then fill.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState())
                    .height(IntrinsicSize.Max),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A single spec is shared by all four transitions below, so the entering and
                // leaving screens always move with the same easing and timing.
                val spec = Motion.productiveAnimation<IntOffset>(Motion.Productive.STANDARD, 300)
                // The startDestination strings must match the composable() routes below exactly.
                // For example, with isMagicLoginEnabled true the graph opens on MAGIC_LINK_LOGIN.
                // Forward navigation slides both screens toward the left, and popping slides them
                // toward the right.
                NavHost(
                    navController = navController,
                    startDestination = if (isMagicLoginEnabled) "MAGIC_LINK_LOGIN" else "PASSWORD_LOGIN",
                    modifier = Modifier.fillMaxSize(),
                    enterTransition = {
                        slideIntoContainer(
                            animationSpec = spec,
                            towards = AnimatedContentTransitionScope.SlideDirection.Left
                        )
                    },
                    exitTransition = {
                        slideOutOfContainer(
                            animationSpec = spec,
                            towards = AnimatedContentTransitionScope.SlideDirection.Left
                        )
                    },
                    popEnterTransition = {
                        slideIntoContainer(
                            animationSpec = spec,
                            towards = AnimatedContentTransitionScope.SlideDirection.Right
                        )
                    },
                    popExitTransition = {
                        slideOutOfContainer(
                            animationSpec = spec,
                            towards = AnimatedContentTransitionScope.SlideDirection.Right
                        )
                    }
                ) {
                    // This route passes emailError in as the view's field error, and it is the
                    // only route given onAutoLoginClick, emailMagicLink and loginWithPassword;
                    // usernameError is not passed here.
                    composable("MAGIC_LINK_LOGIN") {
                        BDSMagicLinkLoginView(
                            username = username,
                            emailMagicLink = emailMagicLink,
                            onUsernameChanged = onUsernameChanged,
                            loginWithPassword = loginWithPassword,
                            onEmailErrorField = emailError,
                            onResetPasswordClick = onResetPasswordClick,
                            onAutoLoginClick = onAutoLoginClick,
                        )
                    }
                    // This route shows usernameError and is the only one given onLoginClick;
                    // emailError plays no part here.
                    composable("PASSWORD_LOGIN") {
                        BDSPasswordLoginView(
                            username = username,
                            usernameError = usernameError,
                            onUsernameChanged = onUsernameChanged,
                            onLoginClick = onLoginClick,
                            onResetPasswordClick = onResetPasswordClick
                        )
                    }
                }
            }
        }
    }
}
