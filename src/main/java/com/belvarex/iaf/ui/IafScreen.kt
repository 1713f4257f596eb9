/*
 * Builds the invite-a-friend onboarding flow as a small navigation graph with a start route and a
 * citation route, and picks one of two screen designs by checking a feature flag while the graph
 * is built. The view model's two response results and the app's analytics object are read during
 * composition, and the click lambdas capture them for the caller's callbacks. A one-time action is
 * dispatched to the view model when the screen enters composition. The tertiary button passes the
 * local nav controller to the caller, who can then navigate within this graph.
 */
package com.belvarex.iaf.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.analytics.Analytics
import com.belvarex.datamanager.iaf.model.IafResponse
import com.belvarex.datamanager.iaf.model.RecurlyIafResponse
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.getAppComponent
import com.belvarex.iaf.R
import com.belvarex.iaf.common.IafFeature
import com.belvarex.iaf.presentation.IafScreenViewModel

/**
 * Because this is a getter, every read builds a new Enabled value. Its callback calls navigateUp
 * on the controller it was read from.
 */
public val NavController.defaultBackBehavior: BackBehavior.Enabled
    get() = BackBehavior.Enabled(
        onBackPressed = {
            navigateUp()
        },
    )

@Composable
public fun IafScreen(
    context: Context = LocalContext.current,
    viewModel: IafScreenViewModel = mavericksViewModel(),
    onIafScreenCtaClicked: (
        inviteAFriendResponse: IafResponse?,
        recurlyIafResponse: RecurlyIafResponse?,
        analytics: Analytics,
    ) -> Unit,
    onIafScreenSecondaryCtaClicked: (
        analytics: Analytics,
    ) -> Unit,
    onIafScreenTertiaryCtaClicked: (
        navController: NavHostController,
    ) -> Unit,
    onIafTermsAndConditionsCtaClicked: () -> Unit,
) {
    // The controller is remembered and belongs to this composable alone. The tertiary callback is
    // the only place it is handed out, so callers can reach "onboarding_iaf_citation" only through
    // that controller.
    val navController = rememberNavController()
    // Each value is read at composition time, so a click sends the caller whatever the state held
    // at the last recomposition. Because both callback parameters are nullable, that can be null.
    val inviteAFriendResponse = viewModel.collectAsState(IafScreenViewModel.State::iafResponseResult).value
    val recurlyIafResponse = viewModel.collectAsState(IafScreenViewModel.State::recurlyIafResponseResult).value
    // The analytics object is looked up from the app component on every composition and forwarded
    // unchanged to the primary and secondary callbacks.
    val analytics = getAppComponent(context).analytics()

    // The key is the constant true, so recomposition never restarts this effect. It runs again
    // only if IafScreen leaves composition and then re-enters it.
    LaunchedEffect(true) {
        viewModel.dispatch(IafScreenViewModel.Action.InviteAFriend)
    }

    // Both branches register the same two route names, so the "onboarding_iaf" start destination
    // exists whichever design the flag selects.
    NavHost(navController = navController, startDestination = "onboarding_iaf") {
        // The flag is checked only while this builder lambda runs, so it alone decides which pair
        // of destinations is registered.
        if (isEnabled(IafFeature.BALANCE_DESIGN_ONBOARDING_SCREENS)) {
            // Balance design onboarding screens
            composable("onboarding_iaf") {
                // On this start screen the back affordance is hidden and its handler does nothing.
                // The terms callback goes through the scaffold instead of through the content
                // view.
                BalanceDesignIafScreenScaffold(
                    ctaText = stringResource(R.string.iaf_onboarding_experiment_button_cta),
                    onCtaClicked = {
                        onIafScreenCtaClicked(inviteAFriendResponse, recurlyIafResponse, analytics)
                    },
                    onBackPressed = {},
                    displayBackNavigation = false,
                    displayTerms = true,
                    secondaryCtaText = stringResource(R.string.iaf_onboarding_experiment_secondary_text),
                    onSecondaryCtaClicked = {
                        onIafScreenSecondaryCtaClicked(analytics)
                    },
                    tertiaryCtaText = stringResource(R.string.iaf_onboarding_experiment_citation_text),
                    onTertiaryCtaClicked = {
                        onIafScreenTertiaryCtaClicked(navController)
                    },
                    onIafTermsAndConditionsCtaClicked = {
                        onIafTermsAndConditionsCtaClicked()
                    },
                    content = { BalanceDesignIAFView(it) },
                )
            }

            // The CTA has empty text and a no-op handler but is still marked visible. Back uses
            // defaultBackBehavior through this graph's controller.
            composable("onboarding_iaf_citation") {
                BalanceDesignIafScreenScaffold(
                    headerText = stringResource(R.string.iaf_onboarding_experiment_citation_header),
                    ctaText = "",
                    onCtaClicked = {},
                    onBackPressed = {
                        navController.defaultBackBehavior.onBackPressed()
                    },
                    displayBackNavigation = true,
                    ctaVisible = true,
                    content = { BalanceDesignIAFCitationView() },
                )
            }
        } else {
            // Default onboarding screens
            composable("onboarding_iaf") {
                // Unlike the balance design, the default start screen wires back to navigateUp
                // through defaultBackBehavior.
                IafScreenScaffold(
                    headerText = stringResource(R.string.iaf_onboarding_experiment_header),
                    ctaText = stringResource(R.string.iaf_onboarding_experiment_button_cta),
                    onCtaClicked = {
                        onIafScreenCtaClicked(inviteAFriendResponse, recurlyIafResponse, analytics)
                    },
                    backBehavior = navController.defaultBackBehavior,
                    secondaryCtaText = stringResource(R.string.iaf_onboarding_experiment_secondary_text),
                    onSecondaryCtaClicked = {
                        onIafScreenSecondaryCtaClicked(analytics)
                    },
                    tertiaryCtaText = stringResource(R.string.iaf_onboarding_experiment_citation_text),
                    onTertiaryCtaClicked = {
                        onIafScreenTertiaryCtaClicked(navController)
                    },
                    content = { innerPadding ->
                        IAFView(
                            innerPadding,
                            R.string.iaf_onboarding_experiment_one_title,
                            R.string.iaf_onboarding_experiment_one_body_text,
                            R.string.iaf_onboarding_experiment_disclaimer_text,
                            {
                                // Here the terms callback is the fifth positional argument of
                                // IAFView, not a scaffold parameter.
                                onIafTermsAndConditionsCtaClicked()
                            },
                        )
                    },
                )
            }

            // This mirrors the balance citation route, but it sets a top bar color and has no
            // header-independent back flag.
            composable("onboarding_iaf_citation") {
                IafScreenScaffold(
                    headerText = stringResource(R.string.iaf_onboarding_experiment_citation_header),
                    topBarColor = R.color.iaf_citation_background,
                    ctaText = "",
                    onCtaClicked = {},
                    ctaVisible = true,
                    backBehavior = navController.defaultBackBehavior,
                    content = { IAFCitationView() },
                )
            }
        }
    }
}
