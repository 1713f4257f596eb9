/*
 * Wraps the meal builder's navigation host in a full-size sheet with large rounded corners and the
 * sheet fill colour. The class only holds the controller, view model, activity, analytics and two
 * Compose state holders. Its invoke forwards all of these to mealBuilderNavGraph, which builds the
 * destinations, and the host opens on the recipe build route.
 */
package com.belvarex.food.builder.meal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.details.common.ui.Screen
import com.belvarex.e2etrackingflow.details.meal.presentation.MealDetailsViewModel
import com.belvarex.e2etrackingflow.details.meal.presentation.State
import com.belvarex.food.builder.meal.presentation.MealBuilderState
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape

class MealBuilderNavLambda(
    private val navController: NavHostController,
    private val mealContentState: State,
    private val analytics: Analytics,
    private val viewModel: MealDetailsViewModel,
    private val activity: BDSMealBuilderActivity,
    private val state: androidx.compose.runtime.State<MealBuilderState>,
    private val isGlp: androidx.compose.runtime.State<Boolean>
) {
    /**
     * As an operator invoke, an instance can be passed wherever a composable lambda that takes
     * PaddingValues is expected.
     */
    @Composable
    operator fun invoke(it: PaddingValues) {
        // Clipping comes before the background, so the sheet fill is painted only inside the
        // rounded outline and not as a full rectangle.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(
                    WWShape.RoundedCornerShape(
                        Radius.Large,
                        Radius.Large,
                        Radius.None,
                        Radius.None,
                    ).shape,
                )
                .background(
                    WWTheme.systemTokens.fillSheet.colorRef,
                ),
        ) {
            // The graph gets the same navController as the NavHost, so its destinations navigate
            // within this host. state and isGlp are passed as State holders rather than read here,
            // so the destinations read current values.
            NavHost(
                navController = navController,
                startDestination = Screen.RecipeBuildScreen.route,
                builder = mealBuilderNavGraph(
                    mealContentState = mealContentState,
                    analytics = analytics,
                    viewModel = viewModel,
                    navController = navController,
                    activity = activity,
                    state = state,
                    isGlp = isGlp
                )
            )
        }
    }
}
