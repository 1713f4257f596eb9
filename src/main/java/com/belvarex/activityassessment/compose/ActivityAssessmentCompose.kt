/*
 * Hosts a three-step flow (intro, questions, result) in a Compose navigation graph whose back
 * stack is held by one remembered controller. Each destination wraps its screen in WWTheme, and
 * leaving the flow is handed to the caller's two callbacks.
 */
package com.belvarex.activityassessment.compose

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.belvarex.theme.WWTheme

@Composable
fun ActivityAssessmentCompose(
    onNavigateBack: () -> Unit,
    onNavigateToActivity: () -> Unit
) {
    // The remembered controller survives recomposition, so the back stack is not reset.
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = Screen.IntroScreen.route
    ) {
        composable(Screen.IntroScreen.route) {
            WWTheme {
                ActivityAssessmentIntroScreen(
                    onNavigateBack = onNavigateBack,
                    onNavigateNext = {
                        navController.navigate(Screen.QuestionsScreen.route)
                    }
                )
            }
        }
        // Popping here returns to the intro, because the intro pushed this route.
        composable(Screen.QuestionsScreen.route) {
            WWTheme {
                ActivityAssessmentQuestionScreen(
                    onTargetCalculated = {
                        navController.navigate(Screen.ResultTargetScreen.route)
                    },
                    onBackToIntro = {
                        navController.popBackStack()
                    }
                )
            }
        }
        // The left button pops one entry, landing back on the questions screen rather than the
        // intro.
        composable(Screen.ResultTargetScreen.route) {
            WWTheme {
                ActivityAssessmentResultScreen(
                    onNavigateActivityDashboard = onNavigateToActivity,
                    leftButtonClickListener = {
                        navController.popBackStack()
                    }
                )
            }
        }
    }
}
