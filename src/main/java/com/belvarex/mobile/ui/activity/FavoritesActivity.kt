/*
 * Runs a favorites screen with a foods tab and an activities tab on top of SearchTabActivity,
 * which asks this class for its tabs, its default tab and one adapter per tab and query. On the
 * foods tab, an empty query lists stored favorites from the model manager, and any other query
 * goes through the food search client. Every resume calls refresh, which also sets up the
 * favorites empty state while the foods tab is showing. Foods can be picked several at a time
 * unless the screen is in add-ingredient mode, and tracking the picks opens the multi-add track
 * screen.
 */
package com.belvarex.mobile.ui.activity

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.RecyclerView

import com.belvarex.activity.favorites.adapter.FavoriteActivitySearchAdapter
import com.belvarex.food.FoodSingleton
import com.belvarex.food.common.manager.ModelManagerFoods
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.util.EmptyStateHelper
import com.belvarex.food.dagger.FoodComponent
import com.belvarex.food.favorites.presentation.FoodSearchFoodsAdapter
import com.belvarex.food.multiadd.presentation.MultiAddTrackActivity
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.analytics.search.SearchAnalytics
import com.belvarex.foundation.manager.MultiAddManager
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.model.search.SearchHit
import com.belvarex.foundation.ui.activity.SearchTabActivity
import com.belvarex.foundation.util.NavigationUtil
import com.belvarex.mobile.R
import com.belvarex.search.FoodSearchClient
import com.belvarex.search.adapter.FavoriteFoodSearchAdapter
import com.belvarex.search.model.SearchFood

import java.util.LinkedList

class FavoritesActivity : SearchTabActivity<SearchHit, FavoritesActivity.SearchTab>() {

    enum class SearchTab constructor(private val textId: Int) : SearchTabActivity.SearchTab {
        FOODS(R.string.foods), ACTIVITIES(R.string.search_header_activity);

        /**
         * Tab headers use the string resource upper-cased in the device's default locale.
         */
        override fun getTitle(context: Context): String = context.getString(this.textId).toUpperCase()
    }

    /**
     * Lazy, so the component is looked up on first use, after the activity exists, and the clients
     * below share it.
     */
    private val foodComponent: FoodComponent by lazy { FoodSingleton.getComponent(this) }
    private val searchFoodClient: FoodSearchClient by lazy { foodComponent.searchClient }
    private val managerFoods: ModelManagerFoods by lazy { foodComponent.modelManagerFoods }
    private val foodMultiAddManager: MultiAddManager<SearchHit> by lazy {
        object : MultiAddManager<SearchHit>(multiAddListener) {
            /**
             * Only SearchFood hits with points present and zero or more are selectable, so points
             * of null or -1 keep a food out of multi-add.
             */
            override fun canMultiAddItem(item: SearchHit) = item is SearchFood && item.points != null && item.points >= 0
        }
    }

    /**
     * A getter with no backing field, so each access builds a new adapter. The favorites are read
     * again each time, and the refreshing flag is passed as true while a pull-to-refresh is
     * running.
     */
    private val foodSearchFoodsAdapterForEmptySearch: FoodSearchFoodsAdapter
        get() = FoodSearchFoodsAdapter(this,
                SearchAnalytics.SearchContext.FAVORITES,
                "",
                managerFoods.getFavoritesAsSearchFoods(this, swipeRefreshLayout.isRefreshing, null))

    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Pass this result on to the caller and close the favorites screen
        if (resultCode == 1002) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        analytics.trackPageName("Favorites")
    }

    public override fun refresh() {
        super.refresh()
        if (currentTab == SearchTab.FOODS) {
            // The empty state's action intent opens MainSearchActivity; the activities tab gets no
            // empty state here.
            EmptyStateHelper.setup(this, R.drawable.ic_favorite_star, R.string.empty_state_favs_title, R.string.empty_state_favs_subtitle, null, Intent(this, MainSearchActivity::class.java), false)
        }
    }

    override fun getAdapterForTab(tab: FavoritesActivity.SearchTab, searchQuery: String): RecyclerView.Adapter<*> {
        return when (tab) {
            SearchTab.FOODS -> {
                if (searchQuery.isEmpty())
                    foodSearchFoodsAdapterForEmptySearch
                else
                    FavoriteFoodSearchAdapter(this, searchFoodClient, searchQuery)
            }
            SearchTab.ACTIVITIES -> FavoriteActivitySearchAdapter(this, searchQuery)
        }
    }

    override fun getParentActivityIntent(): Intent? = NavigationUtil.getParentFromIntentExtra(this, intent)

    override fun getMultiAddManager(): MultiAddManager<SearchHit>? {
        // Returning null turns multi-add off, which happens in add-ingredient mode or on the
        // activities tab.
        return if (!IngredientType.isAddIngredient(this) && currentTab != SearchTab.ACTIVITIES) foodMultiAddManager else null
    }

    override fun multiAddTrackClicked() {
        val selectedFoods = ArrayList<TrackedItem>()
        for (searchHit in foodMultiAddManager) {
            // Each selected hit is cast to SearchFood before it is turned into a TrackedItem.
            val selectedFood = (searchHit as SearchFood).toTrackedItem()
            selectedFoods.add(selectedFood)
        }
        MultiAddTrackActivity.startWith(this, selectedFoods)
    }

    override fun getCmxConfig(): CmxConfig = CmxConfig.PERSONAL

    override fun getDefaultTab(): FavoritesActivity.SearchTab = SearchTab.FOODS

    override fun getTabs(): List<FavoritesActivity.SearchTab> {
        // Copied into a LinkedList so an entry can be removed, in the order FOODS, ACTIVITIES; in
        // add-ingredient mode only FOODS is left.
        val list = LinkedList(SearchTab.values().toList())
        if (IngredientType.isAddIngredient(this)) {
            list.remove(SearchTab.ACTIVITIES)
        }
        return list
    }
}
