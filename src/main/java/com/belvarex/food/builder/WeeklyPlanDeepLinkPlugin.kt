/*
 * Routes weekly plan and meal planning deep links to a planning screen. shouldRoute accepts paths
 * starting, ignoring case, with either string. getIntents builds the target through
 * getWeeklyPlanIntent and prepends the main activity intent only when called before the main
 * activity. No tutorial check is made.
 */
package com.belvarex.food.builder

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.mealplanning.grocerylist.GroceryListFeature
import com.belvarex.food.mealplanning.grocerylist.presentation.activity.GroceryListActivity
import com.belvarex.food.mealplanning.weeklyplan.presentation.WeeklyPlanActivity
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin

object WeeklyPlanDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val weeklyPlanIntent = getWeeklyPlanIntent(context)
        return if (isBeforeMainActivity) {
            arrayOf(getMainActivityIntent(context), weeklyPlanIntent)
        } else {
            arrayOf(weeklyPlanIntent)
        }
    }

    /**
     * The parentheses give each prefix test its own false default before the two are OR-ed.
     */
    override fun shouldRoute(context: Context, input: Uri): Boolean =
        (input.path?.startsWith(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_weekly_plan), true) ?: false)
                || (input.path?.startsWith(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_meal_planning), true) ?: false)

    /**
     * With GROCERY_LIST_SCREEN enabled, both weekly-plan and meal-planning links open the grocery
     * list instead of the weekly plan.
     */
    private fun getWeeklyPlanIntent(context: Context): Intent {
        return if (isEnabled(GroceryListFeature.GROCERY_LIST_SCREEN)) {
            GroceryListActivity.getIntent(context)
        } else {
            WeeklyPlanActivity.getIntent(context)
        }
    }
}
