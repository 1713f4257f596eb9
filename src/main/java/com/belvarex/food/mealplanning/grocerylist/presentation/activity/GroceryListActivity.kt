package com.belvarex.food.mealplanning.grocerylist.presentation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.belvarex.food.mealplanning.grocerylist.presentation.viewmodel.GroceryListViewModel
import com.belvarex.food.mealplanning.weeklyplan.MealPlanningBaseActivity
import com.belvarex.theme.WWTheme

/**
 * The meal plan's grocery list (written from its callers: the weekly plan deep link opens it through [getIntent] when
 * the grocery list flag is on; [GroceryListActivityContent] binds [viewModel] and draws the screen).
 */
class GroceryListActivity : MealPlanningBaseActivity() {
    lateinit var viewModel: GroceryListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = GroceryListActivityContent(this)
        setContent { WWTheme { content() } }
    }

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, GroceryListActivity::class.java)
    }
}
