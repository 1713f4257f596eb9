/*
 * Base for meal-planning activities that passes context attachment and view inflation through
 * `$InternalALPlugin` before the normal activity handling runs.
 */
package com.belvarex.food.mealplanning.weeklyplan

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.base.FoodBaseActivity

abstract class MealPlanningBaseActivity : FoodBaseActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin's result is not used, and super still creates the returned view.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
