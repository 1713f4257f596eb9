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
 * The GLP-1 meal plan's meal selection (written from MyDayMoleFoodFragment's call; in no file of
 * the tree, so the screen shows only its title and carries its source).
 */
class GLP1MealSelectionActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { Text(stringResource(R.string.glp1_meal_selection_title)) }
    }

    companion object {
        const val EXTRA_SOURCE = "EXTRA_SOURCE"

        fun getOpenIntent(context: Context, source: String): Intent =
            Intent(context, GLP1MealSelectionActivity::class.java).putExtra(EXTRA_SOURCE, source)
    }
}
