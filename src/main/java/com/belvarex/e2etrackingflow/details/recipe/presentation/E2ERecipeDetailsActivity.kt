package com.belvarex.e2etrackingflow.details.recipe.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.airbnb.mvrx.Mavericks
import com.belvarex.e2etrackingflow.di.TrackingFlowSingleton
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.getDefaultTimeOfDay
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation.ui.activity.BaseActivity
import java.util.Date

/**
 * A recipe's details sheet opened on its own (browse, search, the builders): the recipe named by
 * the intent's arguments, on the tracker's date.
 */
class E2ERecipeDetailsActivity : BaseActivity() {

    lateinit var trackerDateManager: TrackerDateManager

    /** As the food details screen: the Mavericks argument, else the "arguments" extra (the item details deep link's). */
    val arguments: Arguments
        get() = intent?.getParcelableExtra(Mavericks.KEY_ARG) ?: intent?.getParcelableExtra("arguments") ?: Arguments()

    val selectedDate: Date
        get() = trackerDateManager.getTrackerDate()

    val currentMealTime: TimeOfDay
        get() = getDefaultTimeOfDay()

    override fun onCreate(savedInstanceState: Bundle?) {
        TrackingFlowSingleton.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, FinishOnBackPressedCallback(this))
        setContent { RecipeDetailsThemeContent(this) }
    }

    fun onFinish() {
        finish()
        overridePendingTransition(0, 0)
    }

    companion object {
        fun startWith(activity: Context, arguments: Arguments) {
            activity.startActivity(
                Intent(activity, E2ERecipeDetailsActivity::class.java).putExtra(Mavericks.KEY_ARG, arguments)
            )
        }
    }
}
