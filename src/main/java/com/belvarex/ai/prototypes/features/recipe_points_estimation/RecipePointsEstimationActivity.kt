package com.belvarex.ai.prototypes.features.recipe_points_estimation

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

/**
 * The recipe points estimation screen: a recipe's address shared to the app as plain text
 * (ACTION_SEND) is read by the screen, which shows the recipe's ingredients and their points.
 */
class RecipePointsEstimationActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { RecipePointsEstimationThemeContent(this).content() }
    }
}
