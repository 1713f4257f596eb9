/*
 * Renders the zero point foods plan-results onboarding step inside an analytics screen scope and
 * picks one of two layouts by a feature flag. With the expanded list flag on, a scaffold shows the
 * food list from the injected states, a CTA that tracks and then runs the registered action, and a
 * footer text whose click handler receives the sheet visibility state. When that state is true, an
 * info sheet is shown under its own analytics screen. With the flag off, a balance-design scaffold
 * shows a placeholder text with the same CTA handling.
 */
package com.belvarex.onboarding.composeplanresults.ui.screen

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.analytics.screen
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.onboarding.R
import com.belvarex.onboarding.composeplanresults.analytics.PlanResultsAnalytics
import com.belvarex.onboarding.composeplanresults.extension.BackBehavior
import com.belvarex.onboarding.composeplanresults.extension.getDefaultBackBehavior
import com.belvarex.onboarding.composeplanresults.ui.presentation.model.OnboardingZpfListUiModel
import com.belvarex.theme.WWTheme
import com.belvarex.zpf.flag.ZpfFeature

@Suppress("LongParameterList")
internal class ZpfPlanResultsContent(
    private val context: Context,
    private val navController: NavHostController,
    private val analytics: Analytics,
    private val onCtaClickActions: Map<String, (NavHostController) -> Unit>,
    private val userState: State<User>,
    private val zpfFoodListUiModelState: State<OnboardingZpfListUiModel>
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Remembered so the sheet's open state survives recomposition; it starts hidden and
        // changes only through the code that is given this state.
        val isBottomSheetVisible = remember { mutableStateOf(false) }
        // Screen-scoped analytics handed to the footer click handler; it is not remembered, so it
        // is rebuilt on every recomposition.
        val analyticsScreen = context.getAppComponent().analytics().forScreen(ScreenName("onboarding_food_plan_zpf"))

        screen(context.getAppComponent().analytics(), ScreenName("onboarding_food_plan_zpf")) {
            if (ZpfFeature.EXPANDED_ZPF_LIST.isEnabled()) {
                // The CTA logs the next action with the entry's route first, where a null route is
                // sent as the text "null". It then runs the action registered under this screen's
                // key and does nothing if there is none.
                PlanResultsScreenScaffold(
                    topBarBgColor = WWTheme.systemTokens.fillCard,
                    ctaText = stringResource(id = R.string.power_of_zero_point_foods_button_title),
                    onCtaClicked = {
                        PlanResultsAnalytics.trackNextAction(
                            analytics,
                            entry.destination.route.toString()
                        )
                        onCtaClickActions["onboarding_food_plan_zpf"]?.invoke(navController)
                    },
                    backBehavior = BackBehavior.Enabled(DefaultBackAction(navController)),
                    ctaTopText = stringResource(
                        id = R.string.power_of_zero_point_foods_footer
                    ),
                    onCtaTopTextClicked = planResultsZpfInfoAction(analyticsScreen, isBottomSheetVisible),
                    content = { paddingValues ->
                        ZpfOnboardingScreenContent(
                            hasDiabetes = userState.value.hasDiabetes,
                            zpfFoodListUiModel = zpfFoodListUiModelState.value,
                            modifier = Modifier
                                .padding(paddingValues),
                        )

                        if (isBottomSheetVisible.value) {
                            // Composed after the food list inside the content lambda and tracked
                            // as a separate zpf_info screen, only while visibility is true.
                            screen(context.getAppComponent().analytics(), ScreenName("zpf_info"), content = planResultsZpfInfoSheet(isBottomSheetVisible))
                        }
                    }
                )
            } else {
                // This layout takes the default back behavior directly, while the expanded layout
                // wraps it in DefaultBackAction as an enabled back behavior.
                BalanceDesignPlanResultsScreenScaffold(
                    ctaText = stringResource(id = R.string.next),
                    onCtaClicked = {
                        PlanResultsAnalytics.trackNextAction(
                            analytics,
                            entry.destination.route.toString()
                        )
                        onCtaClickActions["onboarding_food_plan_zpf"]?.invoke(navController)
                    },
                    backBehavior = navController.getDefaultBackBehavior()
                ) {
                    // Only a placeholder text is shown in this branch, so no user or food list
                    // state is read here.
                    EmptyPlaceholder(
                        text = stringResource(id = R.string.test)
                    )
                }
            }
        }
    }
}
