package com.belvarex.plateiq.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.belvarex.food.common.model.TimeOfDay

/**
 * The plate photo screen: a photo of a plate, taken or picked, is recognised into foods to track.
 * Opened by the capture-food deep link (from the food search or before the main screen).
 */
class PlateIQActivity : ComponentActivity() {

    /** The meal time the deep link asks for; none leaves the screen to pick one from the clock. */
    val mealTime: TimeOfDay?
        get() = intent?.getStringExtra(EXTRA_MEAL_TIME)?.let { TimeOfDay.getTimeOfDay(it) }

    val isFromFoodSearch: Boolean
        get() = intent?.getBooleanExtra(EXTRA_FROM_FOOD_SEARCH, false) == true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { PlateIQOnCreateContent(this) }
    }

    companion object {
        private const val EXTRA_MEAL_TIME = "MEAL_TIME"
        private const val EXTRA_FROM_FOOD_SEARCH = "FROM_FOOD_SEARCH"

        fun getIntent(context: Context, mealTime: String?, isFromFoodSearch: Boolean): Intent =
            Intent(context, PlateIQActivity::class.java)
                .putExtra(EXTRA_MEAL_TIME, mealTime)
                .putExtra(EXTRA_FROM_FOOD_SEARCH, isFromFoodSearch)
    }
}
