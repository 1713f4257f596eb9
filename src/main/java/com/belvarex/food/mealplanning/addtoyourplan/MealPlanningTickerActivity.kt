/*
 * Keeps a plan count and shows it as a badge on the filter menu item's action view. updateBadge
 * stores the count and invalidates the options menu, so the framework calls onPrepareOptionsMenu
 * again. That method then writes the count into the badge text, its visibility and the content
 * description. Base context wrapping and view creation are also routed through
 * `$InternalALPlugin`.
 */
package com.belvarex.food.mealplanning.addtoyourplan

import android.content.Context
import android.util.AttributeSet
import android.view.Menu
import android.view.View
import androidx.core.view.isVisible
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.databinding.MealPlanningEditLayoutBinding
import com.belvarex.food.mealplanning.weeklyplan.MealPlanningBaseActivity

open class MealPlanningTickerActivity : MealPlanningBaseActivity() {
    private var tickerCount = 0

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val menuItem = menu.findItem(R.id.menu_filter)
        val actionView = menuItem?.actionView

        // With no filter item or no action view, layout stays null and the badge update below is
        // skipped.
        val layout = if (actionView != null) {
            MealPlanningEditLayoutBinding.bind(actionView)
        } else {
            null
        }

        actionView?.contentDescription =
            String.format(
                `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.meal_planning_ticker_content_description),
                tickerCount)

        layout?.notificationCount?.apply {
            text = tickerCount.toString()
            // A count of zero or below hides the badge, and any positive count shows it.
            isVisible = tickerCount > 0
        }

        return true
    }

    fun updateBadge(planCount: Int) {
        tickerCount = planCount
        invalidateOptionsMenu()
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(context))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
