package com.belvarex.myday.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.belvarex.myday.R

/**
 * Review of a logged meal's GLP-1 recommendations (written from MyDayMoleFoodFragment's call; in
 * no file of the tree, so the screen shows only its title and carries the meal and entry point).
 */
class GlpRecommendationReviewActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { Text(stringResource(R.string.glp1_recommendation_review_title)) }
    }

    companion object {
        const val EXTRA_MEAL_ID = "EXTRA_MEAL_ID"
        const val EXTRA_ENTRY_POINT = "EXTRA_ENTRY_POINT"

        fun getOpenIntent(context: Context, mealId: String, entryPoint: Glp1Constants.ExploreEntryPoint): Intent =
            Intent(context, GlpRecommendationReviewActivity::class.java)
                .putExtra(EXTRA_MEAL_ID, mealId)
                .putExtra(EXTRA_ENTRY_POINT, entryPoint.name)
    }
}
