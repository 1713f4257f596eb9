/*
 * Runs the plan-results onboarding flow as a Compose screen and decides where the user goes after
 * it. onCreate renders BalanceDesignPlanResultsScreen inside WWTheme and supplies one callback per
 * step. Each callback logs the current route through PlanResultsAnalytics before moving to the
 * next route. The last step either opens the clinic overview or calls routeToNextPlugin, which
 * calls setAsSeen on PlanResultsOnboardingPlugin and then routes through LoginPlugin.Route.
 */
package com.belvarex.onboarding.composeplanresults

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.connected_devices.presentation.plugins.ConnectedProvidersDeepLinkPlugin
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.onboarding.composeplanresults.analytics.PlanResultsAnalytics
import com.belvarex.onboarding.composeplanresults.ui.screen.BalanceDesignPlanResultsScreen
import com.belvarex.onboarding.feature.OnboardingFeature
import com.belvarex.onboarding.zpfassessment.plugins.PlanResultsOnboardingPlugin
import com.belvarex.plugins.Plugins
import com.belvarex.theme.WWTheme
import kotlinx.coroutines.launch

class PlanResultsActivity : BaseActivity() {

    companion object {
        /**
         * Builds an explicit intent with no extras, so the caller decides how to start it.
         */
        fun getIntent(context: Context) =
            Intent(context, PlanResultsActivity::class.java)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only on creation, so the plugin is disabled again each time
        // the activity returns to the foreground.
        ConnectedProvidersDeepLinkPlugin.setEnabled(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Collected with lifecycle awareness, so the ZPF callback reads the most recently
            // emitted user at click time rather than the value at first composition.
            val user by getAppComponent(LocalContext.current).userManager().userFlow.collectAsStateWithLifecycle()

            WWTheme {
                BalanceDesignPlanResultsScreen(
                    onOverViewScreenCtaClicked = { navHostController, navBackStackEntry, analytics ->
                        PlanResultsAnalytics.trackNextAction(analytics, navBackStackEntry.destination.route.toString())
                        navHostController.navigate("onboarding_food_plan_budget")
                    },
                    onBudgetScreenCtaClicked = { navHostController, navBackStackEntry, analytics ->
                        PlanResultsAnalytics.trackNextAction(analytics, navBackStackEntry.destination.route.toString())
                        navHostController.navigate("onboarding_food_plan_zpf")
                    },
                    onZpfScreenCtaClicked = { navHostController, navBackStackEntry, analytics ->
                        PlanResultsAnalytics.trackNextAction(analytics, navBackStackEntry.destination.route.toString())

                        if (user.isClinicUser && isEnabled(OnboardingFeature.CLINIC_ONBOARDING)) {
                            // Only clinic users with CLINIC_ONBOARDING enabled get this extra
                            // step. Its callback later calls routeToNextPlugin(true); everyone
                            // else leaves the flow directly from the ZPF screen.
                            navHostController.navigate("onboarding_clinic_overview")
                        } else {
                            routeToNextPlugin()
                        }
                    },
                    onClinicScreenCtaClicked = { _, navBackStackEntry, analytics ->
                        PlanResultsAnalytics.trackNextAction(analytics, navBackStackEntry.destination.route.toString())
                        routeToNextPlugin(true)
                    },
                )
            }
        }
    }

    /**
     * The default of false uses LoginPlugin.Route.route. Only the clinic screen callback passes
     * true.
     */
    private fun routeToNextPlugin(shouldRouteToClinic: Boolean = false) {
        lifecycleScope.launch {
            val plugin = Plugins.get(PlanResultsOnboardingPlugin::class.java)
            // Called before either route, inside the same coroutine, so it always runs before the
            // routing call.
            plugin.setAsSeen(this@PlanResultsActivity)
            if (shouldRouteToClinic) LoginPlugin.Route.routeToClinic(this@PlanResultsActivity) else LoginPlugin.Route.route(
                this@PlanResultsActivity
            )
        }
    }

    override fun attachBaseContext(context: Context) {
        // Every resource and configuration lookup by this activity goes through the wrapped
        // context.
        super.attachBaseContext(`$InternalALPlugin`.wrap(context))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The hook is called for each inflated view but does not replace it; the view from super
        // is always returned.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

}
