package com.belvarex.food.mealplanning.util

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import com.belvarex.food.R
import com.belvarex.foundation.ui.view.PointsCoin
import com.google.android.material.chip.Chip

/**
 * Meal planning's accessibility helpers: what screen readers say for its buttons and coins, and
 * keyboard use of its chips and search field.
 */
object MealPlaningADA {

    fun addToPlanMealContentDescription(context: Context, mealName: String?): String =
        context.getString(R.string.meal_planning_add_to_plan_meal_content_description, mealName.orEmpty())

    fun addToPlanDayContentDescription(context: Context, dayName: String): String =
        context.getString(R.string.meal_planning_add_to_plan_day_content_description, dayName)

    fun deleteContentDescription(context: Context, itemName: String?): String =
        context.getString(R.string.meal_planning_delete_content_description, itemName.orEmpty())

    /** The message shown when a premade meal's day has been added to the plan. */
    fun messageAddedPremadeMeal(context: Context, day: Int): String =
        context.getString(R.string.meal_planning_added_premade_meal_day, day)

    /** The coin shows the points, and says them with their unit; no points show nothing. */
    fun setSmartPoints(pointsCoin: PointsCoin, points: String?) {
        pointsCoin.text = points.orEmpty()
        pointsCoin.contentDescription = points?.toIntOrNull()?.let {
            pointsCoin.resources.getQuantityString(R.plurals.points, it, it)
        }
    }

    /** Enter (or the pad's centre key) on a focused chip works as a tap. */
    fun handleKeyBoardOnChips(chip: Chip) {
        chip.setOnKeyListener { view, keyCode, event -> clickOnEnter(view, keyCode, event) }
    }

    /** Enter in the search field submits the query typed. */
    fun handleKeyBoardSearch(searchView: SearchView) {
        searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                searchView.setQuery(searchView.query, true)
                true
            } else {
                false
            }
        }
    }

    private fun clickOnEnter(view: View, keyCode: Int, event: KeyEvent): Boolean =
        if (event.action == KeyEvent.ACTION_UP &&
            (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            view.performClick()
        } else {
            false
        }
}
