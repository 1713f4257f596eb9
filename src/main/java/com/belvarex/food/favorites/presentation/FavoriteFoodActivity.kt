/*
 * Runs the favorites search screen, which lists favorite foods for a blank query and a
 * search-backed list otherwise, with multi-add selection. Queries arrive in getAdapter, which
 * dispatches GetAdapterType to the view model. Each State the view model publishes goes to render,
 * which rebuilds or refreshes the shared adapter field. Load is dispatched on create, and Refresh
 * is dispatched on pull-to-refresh and on every resume. An intent extra can limit the favorites
 * list to recipe and meal source types.
 */
package com.belvarex.food.favorites.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.common.RetainedFragment
import com.belvarex.food.common.manager.ModelManagerFoods
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.util.EmptyStateHelper
import com.belvarex.food.common.util.FoodListHelper
import com.belvarex.food.favorites.di.FavoriteFoodViewModelFactory
import com.belvarex.food.multiadd.presentation.MultiAddTrackActivity
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.analytics.search.SearchAnalytics
import com.belvarex.foundation.manager.MultiAddManager
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.util.NavigationUtil
import com.belvarex.search.FoodBaseSearchActivity
import com.belvarex.search.FoodSearchClient
import com.belvarex.search.adapter.FavoriteFoodSearchAdapter
import com.belvarex.search.model.SearchFood
import javax.inject.Inject

class FavoriteFoodActivity : FoodBaseSearchActivity<SearchFood>() {

    @Inject
    lateinit var managerFoods: ModelManagerFoods

    @Inject
    lateinit var searchClient: FoodSearchClient

    @Inject
    lateinit var viewModelFactory: FavoriteFoodViewModelFactory

    private lateinit var viewModel: FavoriteFoodViewModel
    private lateinit var adapter: RecyclerView.Adapter<*>
    private lateinit var multiAddManager: MultiAddManager<SearchFood>
    private var isFilterRecipesAndMeal = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills the @Inject fields first, since viewModelFactory is needed a few lines below.
        FoodSingleton.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(FavoriteFoodViewModel::class.java)
        viewModel.observableState.observe(this, Observer(::render))
        viewModel.dispatch(Action.Load)
        swipeRefreshLayout.setOnRefreshListener { viewModel.dispatch(Action.Refresh) }


        // Takes back any state stored under "multiAddManager"; the nullable cast lets a missing
        // entry pass as null.
        val multiAddState = RetainedFragment.remove(this, "multiAddManager") as MultiAddManager.State?
        multiAddManager = object : MultiAddManager<SearchFood>(multiAddListener, multiAddState) {
            // Override check for when searching for food to multiadd.
            override fun canMultiAddItem(item: SearchFood): Boolean {
                // Only items with non-negative points can be multi-added: null points are rejected
                // and 0 is allowed.
                return item.points != null && item.points!! >= 0
            }
        }

        // A missing intent or missing extras leave the filter false, and getBoolean also returns
        // false when the key is absent.
        intent?.let {
            it.extras?.also { extras ->
                isFilterRecipesAndMeal = extras.getBoolean(IS_FILTER_RECIPES_AND_MEAL)
            }
        }
        // adapter is lateinit, so it has to be assigned here before getAdapter or
        // renderRefreshAdapterState reads it.
        initAdapter()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one, right after the Load dispatched in
        // onCreate.
        viewModel.dispatch(Action.Refresh)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the multi-add selection through FoodListHelper before the base class does its own
        // saving.
        FoodListHelper.saveRecyclerAdapterState(this, multiAddManager)
        super.onSaveInstanceState(outState)
    }

    override fun getCmxConfig(): CmxConfig {
        return CmxConfig.PERSONAL
    }

    override fun getAdapter(searchQuery: String): RecyclerView.Adapter<*> {
        // With the filter on, the favorites request gets these four comma-separated source types;
        // otherwise it gets null.
        val sourceType: String? = if (isFilterRecipesAndMeal) {
            "WWRECIPE,MEMBERRECIPE,WWMEAL,MEMBERMEAL"
        } else null
        // The adapter choice comes back through render, which replaces adapter; this method
        // returns whatever adapter is current at that moment.
        viewModel.dispatch(Action.GetAdapterType(searchQuery, sourceType))
        return adapter
    }

    override fun getMultiAddManager(): MultiAddManager<SearchFood>? {
        // Returns null, so there is no multi-add, when IngredientType.isAddIngredient is true for
        // this activity.
        return if (!IngredientType.isAddIngredient(this)) {
            multiAddManager
        } else null
    }

    override fun multiAddTrackClicked() {
        // Converts each item the manager yields into a tracked item and copies the results into an
        // ArrayList for startWith.
        val items = multiAddManager.map { it.toTrackedItem() }
        MultiAddTrackActivity.startWith(this, ArrayList(items))
    }

    override fun getParentActivityIntent(): android.content.Intent? {
        // Prefers a parent named in the intent extras and falls back to the manifest-declared
        // parent.
        return NavigationUtil.getParentFromIntentExtra(this, intent) ?: super.getParentActivityIntent()
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        analytics.trackPageName("Favorites")
    }

    /**
     * EmptyQuery builds the local favorites adapter with its source filter, FullQuery builds an
     * adapter backed by searchClient, and Refreshed keeps the current adapter.
     */
    private fun render(state: State) = when (state) {
        is State.Idle -> renderIdleState()
        is State.EmptyQuery -> renderEmptySearchAdapterState(
                searchQuery = state.searchQuery,
                sourceType = state.sourceType
        )
        is State.FullQuery -> renderFullSearchAdapterState(state.searchQuery)
        is State.Refreshed -> renderRefreshAdapterState()
    }

    /**
     * Shows the favorites empty-state image and texts and leaves the adapter untouched.
     */
    private fun renderIdleState() {
        EmptyStateHelper.setup(
                this,
                R.drawable.ic_favorite_star,
                R.string.empty_state_favs_title,
                R.string.empty_state_favs_subtitle
        )
    }

    private fun renderEmptySearchAdapterState(searchQuery: String, sourceType: String?) {
        // The favorites list is fetched from managerFoods when this adapter is built, with
        // sourceType passed through.
        adapter = FoodSearchFoodsAdapter(
                this,
                SearchAnalytics.SearchContext.FAVORITES,
                searchQuery,
                managerFoods.getFavoritesAsSearchFoods(this, true, sourceType)
        )
        renderRefreshAdapterState()
    }

    private fun renderFullSearchAdapterState(searchQuery: String) {
        adapter = FavoriteFoodSearchAdapter(this, searchClient, searchQuery)
        renderRefreshAdapterState()
    }

    private fun renderRefreshAdapterState() {
        refresh()
        // After the base class's refresh, tells whichever adapter is current to redraw all rows.
        adapter.notifyDataSetChanged()
    }

    private fun initAdapter() {
        // Uses a blank query and a null source type.
        renderEmptySearchAdapterState("", null)
    }

    companion object {
        private const val IS_FILTER_RECIPES_AND_MEAL = "IsFilterRecipesAndMealKey"

        /**
         * The flag defaults to false; start puts it in the intent, where onCreate reads it, and
         * startWith just forwards to start.
         */
        fun start(context: Context, isFilterRecipesAndMeal: Boolean = false) {
            context.startActivity(Intent(context, FavoriteFoodActivity::class.java).apply {
                putExtra(IS_FILTER_RECIPES_AND_MEAL, isFilterRecipesAndMeal)
            })
        }

        fun startWith(context: Context, isFilterRecipesAndMeal: Boolean) {
            start(context, isFilterRecipesAndMeal)
        }
    }
}
