/*
 * Runs a search that stays open for picking meal ingredients. An empty query shows popular
 * searches loaded in the background, and any other query gets an ingredient search adapter.
 * Dependencies are injected in onCreate before the base class sets up. The single recommendations
 * job is cancelled when a real query arrives, when a new load starts and when the activity is
 * destroyed. Tapping a member, WW or WW vendor food opens its details screen with request code
 * 1000; any other source type, null included, is ignored.
 */
package com.belvarex.food.builder.meal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.FoodSingleton
import com.belvarex.food.common.AccessibilityManager
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.details.food.presentation.FoodDetailsActivity
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.ui.activity.SearchActivity
import com.belvarex.foundation_util.StringUtil
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.search.FoodSearchClient
import com.belvarex.search.adapter.IngredientSearchAdapter
import com.belvarex.search.adapter.RecentFoodAdapter
import com.belvarex.search.adapter.SearchFoodClickListener
import com.belvarex.search.model.SearchFood

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MealBuilderSearchActivity : SearchActivity<SearchFood>(), SearchFoodClickListener {

    override val isSearchLockedOpen: Boolean = true
    override val cmxConfig: CmxConfig = CmxConfig.PERSONAL

    @Inject
    lateinit var foodSearchClient: FoodSearchClient

    @Inject
    lateinit var accessibilityManager: AccessibilityManager

    @Inject
    lateinit var programPlanUseCase: ProgramPlanUseCase

    private var recentFoodAdapter: RecentFoodAdapter? = null

    private var recommendationsJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate, because the lateinit fields throw if they are read
        // before injection.
        FoodSingleton.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * An empty query returns null and leaves the recommendations job to set the adapter later. A
     * non-empty query cancels that job first, so a late recommendations result cannot replace the
     * search adapter.
     */
    override fun getAdapter(searchQuery: String): RecyclerView.Adapter<*>? {
        return when {
            StringUtil.isEmpty(searchQuery) -> {
                getSearchRecommendations()
                null
            }
            else -> {
                recommendationsJob?.cancel()
                IngredientSearchAdapter(this, foodSearchClient, searchQuery)
            }
        }
    }

    override fun foodSearchItemOnClick(arguments: Arguments, foodSourceType: FoodSourceType?) {
        when (foodSourceType) {
            FoodSourceType.MEMBERFOOD,
            FoodSourceType.WWFOOD,
            FoodSourceType.WWVENDORFOOD ->
                FoodDetailsActivity.startWith(this, arguments, 1000)
            else -> {
            }
        }
    }

    /** Loads popular searches in the background and shows them when the query is empty. */
    private fun getSearchRecommendations() {
        // Only the newest load may set the adapter, so any earlier one is stopped first.
        recommendationsJob?.cancel()
        recommendationsJob = CoroutineScope(Dispatchers.IO).launch {
            // Asks for 20 popular searches on the IO dispatcher; the adapter work below switches
            // to the main thread.
            val result = foodSearchClient.getPopularSearchRecommendations(20)
            withContext(Dispatchers.Main) {
                // A null result or null hits gives null here, so no adapter is built. An empty
                // hits list still gives an empty list and an empty adapter.
                val trackedItems: ArrayList<TrackedItem>? =
                    result?.hits?.mapTo(arrayListOf()) { it.toTrackedItem() }

                recentFoodAdapter = when {
                    trackedItems != null -> RecentFoodAdapter(this@MealBuilderSearchActivity, trackedItems)
                    else -> null
                }

                // When nothing was loaded, this sets a null adapter and clears whatever list was
                // shown.
                recyclerAdapter = recentFoodAdapter
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onDestroy() {
        // Keeps a pending load from touching the adapter after the activity is gone.
        recommendationsJob?.cancel()
        super.onDestroy()
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        /**
         * Opens the search tagged as a meal-ingredient search.
         */
        fun startWith(origin: Activity) {
            val intent = Intent(origin, MealBuilderSearchActivity::class.java).apply {
                putExtra("ingredient_key", IngredientType.MEAL_INGREDIENT)
                putExtra("", Bundle())
            }
            origin.startActivity(intent)
        }
    }
}
