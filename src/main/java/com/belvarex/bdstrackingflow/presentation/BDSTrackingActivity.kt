package com.belvarex.bdstrackingflow.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.getDefaultTimeOfDay
import com.belvarex.foundation.ui.activity.BaseActivity

/**
 * The tracking flow's screen: food search, details, quick add and the calculator, opened by the
 * meal time and search deep links, the tracking snackbar and the plate photo's results.
 */
class BDSTrackingActivity : BaseActivity() {

    /** The meal time the search opens on: the one asked for, else the clock's default. */
    val timeOfDay: TimeOfDay
        get() = (intent?.getStringExtra(EXTRA_MEAL_TYPE) ?: intent?.getStringExtra(EXTRA_ORIGIN))
            ?.let { TimeOfDay.getTimeOfDay(it) } ?: getDefaultTimeOfDay()

    val shouldOpenCalculator: Boolean
        get() = intent?.getBooleanExtra(EXTRA_OPEN_CALCULATOR, false) == true

    val queryFromDeeplink: String?
        get() = intent?.getStringExtra(EXTRA_QUERY)

    /** Set by the plate photo's results, which open the flow to add foods to the plate. */
    fun getIsPlateIQFlow(): Boolean = intent?.getBooleanExtra(EXTRA_PLATE_IQ_FLOW, false) == true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = OnCreateContent(this)
        setContent { content() }
    }

    companion object {
        private const val EXTRA_MEAL_TYPE = "MEAL_TYPE"
        private const val EXTRA_QUERY = "QUERY"
        private const val EXTRA_ORIGIN = "ORIGIN"
        private const val EXTRA_ADD_FOOD_POPUP = "SHOW_ADD_FOOD_POPUP_ON_LAUNCH"
        private const val EXTRA_OPEN_CALCULATOR = "SHOULD_OPEN_CALCULATOR"
        private const val EXTRA_PLATE_IQ_FLOW = "PLATE_IQ_FLOW"

        fun getIntent(
            context: Context,
            mealTypeFromDeeplink: String? = null,
            queryFromDeeplink: String? = null,
            origin: String? = null,
            showAddFoodPopupOnLaunch: Boolean = false
        ): Intent = Intent(context, BDSTrackingActivity::class.java)
            .putExtra(EXTRA_MEAL_TYPE, mealTypeFromDeeplink)
            .putExtra(EXTRA_QUERY, queryFromDeeplink)
            .putExtra(EXTRA_ORIGIN, origin)
            .putExtra(EXTRA_ADD_FOOD_POPUP, showAddFoodPopupOnLaunch)

        fun getIntentToCalculator(context: Context): Intent =
            getIntent(context).putExtra(EXTRA_OPEN_CALCULATOR, true)
    }
}
