/*
 * Builds the account-management screen as a Material Scaffold and fills it from a
 * ManageAccountConfig: a centred loader while loading, otherwise a scrolling column of sections
 * whose content depends on subscription and in-app-purchase flags. Every user action goes out
 * through the callbacks passed in, and none is handled here. The single ScaffoldState created by
 * the screen is passed to ShowSnackBar, so the snackbar appears in this Scaffold's host.
 * ShowSnackBar shows the message each time config.shouldShowSnackbar turns true and calls
 * onGoToMailClick only when its action button is pressed.
 */
package com.belvarex.accountmanagement.newmanageaccount.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.accountmanagement.R
import com.belvarex.accountmanagement.manageaccount.ui.Entitlement
import com.belvarex.accountmanagement.manageaccount.ui.ManageAccountConfig
import com.belvarex.accountmanagement.manageaccount.ui.components.ManageAccountHeader
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.theme.defaultBorder
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16

/**
 * Renders from config alone and keeps no state besides the remembered scaffold state. The caller
 * owns navControllerMgt, and the NavHost below uses it, so the caller's controller must not be
 * bound to another NavHost at the same time.
 */
@Composable
fun ManageAccountFlowScreenUI(
    navControllerMgt: NavHostController,
    config: ManageAccountConfig,
    onNavigationClick: (() -> Unit)?,
    onCancelAccountClick: (Entitlement?) -> Unit,
    onDeleteAccountClick: () -> Unit,
    onContinueToDeleteClick: () -> Unit,
    onSupportClick: (Entitlement?) -> Unit,
    onAccountClick: () -> Unit,
    onBillingClick: () -> Unit,
    onGoToMailClick: () -> Unit,
    onClinicIAPNoteClick: () -> Unit,
    onWorkshopIAPNoteClick: () -> Unit,
) {
    // Remembered across recompositions so the same snackbar host receives every message that
    // ShowSnackBar posts.
    val scaffoldState = rememberScaffoldState()

    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            ManageAccountHeader(
                headerText = `$InternalALPlugin`.getStringCompose(R.string.manage_my_Account),
                onNavigationClick = onNavigationClick
            )
        },
        content = { padding ->
            Box(
                modifier = Modifier
                    .padding(padding)
                    .background(WWTheme.systemTokens.bgGrey.colorRef)
                    .fillMaxSize()
            ) {
                // While loading, only the loader is composed. The column and ShowSnackBar leave
                // composition, so any running snackbar effect is cancelled until loading ends.
                if (config.isLoading) {
                    Box(modifier = Modifier.align(Alignment.Center)) {
                        CoinLoader()
                    }
                } else {
                    // Scroll position starts at 0 and is remembered only while this branch stays
                    // composed, so it resets after each loading phase.
                    Column(
                        modifier = Modifier.verticalScroll(rememberScrollState(initial = 0)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Divider(
                            modifier = Modifier.defaultBorder()
                        )

                        // The graph declares one destination, which is also the start route, so
                        // this NavHost always shows ManageAccountAndBillingTab. The test tag lets
                        // UI tests find it.
                        NavHost(
                            navController = navControllerMgt,
                            startDestination = "ManageAccountAndBillingTab",
                            modifier = Modifier.testTag("account billing test tag")
                        ) {
                            composable("ManageAccountAndBillingTab") {
                                ManageAccountAndBillingTab(
                                    onAccountClick = onAccountClick,
                                    onBillingClick = onBillingClick,
                                )
                            }
                        }

                        // Picks exactly one membership section. The inactive variant gets the
                        // whole config and the delete callback, while the active variant gets only
                        // the entitlement and the continue-to-delete callback.
                        if (!config.hasActiveSubscription) {
                            InactiveMembershipContent(
                                config = config,
                                onCancelAccountClick = onCancelAccountClick,
                                onDeleteAccountClick = onDeleteAccountClick,
                            )
                        } else {
                            ActiveMembershipContent(
                                config.entitlement,
                                onCancelAccountClick,
                                onContinueToDeleteClick,
                            )
                        }

                        Spacer(Spacing12.dimen)

                        // InsertHighlight is always shown and receives the support callback
                        // together with the whole config.
                        InsertHighlight(
                            config = config,
                            onSupportClick = onSupportClick,
                        )
                        Spacer(Spacing12.dimen)

                        // show clinic management notes if is IAP and clinic user
                        if (config.isClinicIapUser) {
                            WWText(
                                iapClinicManagementText(
                                    onClick = onClinicIAPNoteClick
                                ),
                                modifier = Modifier.padding(horizontal = Spacing16.dimen)
                            )
                        }

                        // Unlike the clinic note above, this note brings its own leading spacer.
                        // When both flags are true, the two notes are therefore separated by 12
                        // units of spacing.
                        if (config.iapWithWorkshopMembership) {
                            Spacer(Spacing12.dimen)
                            WWText(
                                iapWorkshopManagementText(
                                    onClick = onWorkshopIAPNoteClick
                                ),
                                modifier = Modifier.padding(horizontal = Spacing16.dimen)
                            )
                        }
                    }

                    // Composed only in the non-loading branch, so a snackbar request made while
                    // config.isLoading is true waits until loading finishes.
                    ShowSnackBar(
                        shouldShow = config.shouldShowSnackbar,
                        scaffoldState = scaffoldState,
                        title = `$InternalALPlugin`.getStringCompose(R.string.account_management_elevated_login_toast_magic_link),
                        label = `$InternalALPlugin`.getStringCompose(R.string.account_management_elevated_login_toast_action_button_label),
                        onActionButtonClick = onGoToMailClick,
                    )
                }
            }
        }
    )
}


/**
 * Composes no UI of its own. It drives the snackbar host through a side effect keyed on
 * shouldShow.
 */
@Composable
fun ShowSnackBar(
    shouldShow: Boolean,
    scaffoldState: ScaffoldState,
    title: String,
    label: String,
    onActionButtonClick: () -> Unit
) {
    // The effect restarts only when shouldShow changes value. It runs on the false to true change
    // and on the first composition when the value is already true, and later recompositions that
    // keep it true post nothing. A change back to false cancels the running coroutine, and that
    // cancellation dismisses the snackbar on screen.
    LaunchedEffect(
        shouldShow
    ) {
        if (shouldShow) {
            // showSnackbar suspends until the snackbar is dismissed or its action is pressed, then
            // returns which of the two happened.
            val action = scaffoldState.snackbarHostState.showSnackbar(
                message = title,
                actionLabel = label
            )
            when (action) {
                SnackbarResult.ActionPerformed -> {
                    onActionButtonClick()
                }

                // Dismissal by timeout, by swipe or by a newer snackbar triggers no callback.
                SnackbarResult.Dismissed -> {
                }
            }
        }
    }
}
