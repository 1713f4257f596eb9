package com.belvarex.food.grocerylists.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import com.belvarex.food.grocerylists.analytics.GroceryListAnalytics
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.activity.BaseActivity

/**
 * The member's grocery lists (written from its callers: the grocery list deep link opens it through [getIntent], with
 * the recipes tab by its extra; the My Day card through [startGroceryListActivity]). [GroceryListContent] binds
 * [groceryListsViewModel] and draws the lists.
 */
class GroceryListActivity : BaseActivity() {
    lateinit var groceryListsViewModel: GroceryListsViewModel
    val groceryListAnalytics by lazy { GroceryListAnalytics(getAppComponent().analytics()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = GroceryListContent(this, intent.getBooleanExtra(EXTRA_NAVIGATE_INTO_RECIPES_TAB, false))
        setContent { content() }
    }

    /** Instacart's page of the selected items, in the browser. */
    fun openInstacartWeb(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    companion object {
        const val TAG = "GroceryListActivity"
        /** The deep link's extra (its plugin's name for it). */
        private const val EXTRA_NAVIGATE_INTO_RECIPES_TAB = "navigate_into_recipes_tab"

        fun getIntent(context: Context): Intent = Intent(context, GroceryListActivity::class.java)

        fun startGroceryListActivity(context: Context) = context.startActivity(getIntent(context))
    }
}
