/*
 * Shows food, meal and recipe search results in one list and turns user actions into view-model
 * actions. Setting searchQuery, pulling to refresh and the adapter's load-more callbacks each
 * dispatch a FoodSearchAction carrying the current query. The view model publishes
 * FoodSearchState, and renderState pushes it into the adapter and the refresh spinner. Tapping a
 * result opens a details screen chosen by the item's source type.
 */
package com.belvarex.food.tracking.search.presentation

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.analytics.FoodOmnitureConstants
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.details.food.presentation.FoodDetailsActivity
import com.belvarex.food.details.meal.presentation.MealDetailsActivity
import com.belvarex.food.details.recipe.presentation.RecipeDetailsActivity
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.search.model.SearchFood

class FoodSearchFragment : BaseFragment() {
    /**
     * Built on first access, so the fragment must already be attached, since createViewModel calls
     * requireContext.
     */
    private val viewModel: FoodSearchViewModel by lazy { createViewModel() }
    private val adapter: FoodSearchAdapter by lazy {
        FoodSearchAdapter(::onItemClicked, ::loadMoreFoodItems, ::loadMoreRecipes)
    }
    /**
     * Every assignment dispatches a new search, even when the value is unchanged, and it also
     * triggers the lazy view model.
     */
    var searchQuery = ""
        set(value) {
            field = value
            viewModel.dispatch(FoodSearchAction.SearchItems(field))
        }

    /**
     * The provider is scoped to this fragment, so the same view model is returned across view
     * recreation.
     */
    private fun createViewModel(): FoodSearchViewModel {
        val subComponent = FoodSingleton.getComponent(requireContext()).plusFoodSearchComponent()
        val viewModelFactory = FoodSearchViewModelFactory(subComponent)
        return ViewModelProvider(this, viewModelFactory)
            .get(FoodSearchViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.view_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //RecyclerView Adapter
        requireView().findViewById<RecyclerView>(R.id.listViewRecycler).adapter = adapter

        // Observing with the view's lifecycle owner ties updates to the view, not the fragment.
        viewModel.observableState.observe(viewLifecycleOwner, Observer { renderState(it) })

        // A pull-to-refresh repeats the search with whatever query was last assigned.
        requireView().findViewById<SwipeRefreshLayout>(R.id.listViewRefreshLayout)
            .setOnRefreshListener { viewModel.dispatch(FoodSearchAction.SearchItems(searchQuery)) }
    }

    private fun renderState(foodSearchState: FoodSearchState) {
        // The food-and-meal and recipe lists replace the adapter's contents on each emitted state.
        adapter.updateItems(foodSearchState.foodsAndMealsSearchResults,
            foodSearchState.recipesSearchResults,
            moreFoodsAvailable = false,
            moreRecipesAvailable = false)

        // The spinner mirrors isLoading, so it stops once the view model reports that loading has
        // finished.
        requireView().findViewById<SwipeRefreshLayout>(R.id.listViewRefreshLayout).isRefreshing =
            foodSearchState.isLoading
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
    }

    internal fun onItemClicked(item: SearchFood) {
        when (item.sourceType) {
            // Member and WW meals both open the meal screen with request code 1000.
            FoodSourceType.MEMBERMEAL, FoodSourceType.WWMEAL ->
                MealDetailsActivity.startWith(activity, item.sourceType, item._id, item.versionId, IngredientType.get(activity),
                    FoodOmnitureConstants.PathTakenToTrack.SEARCH, FoodOmnitureConstants.TabSelectionType.NA, 1000)
            // When the item has no quantity, the recipe screen receives 0f.
            FoodSourceType.MEMBERRECIPE, FoodSourceType.WWRECIPE ->
                RecipeDetailsActivity.startWith(activity, item.sourceType, item._id, item.versionId, item.quantity ?: 0f, null,
                    IngredientType.get(activity), null, FoodOmnitureConstants.PathTakenToTrack.SEARCH,
                    FoodOmnitureConstants.TabSelectionType.NA, 1000)
            else -> {
                // Any other source type is treated as a single food and passed through an
                // Arguments bundle.
                val data = Arguments(
                    id = item._id,
                    version = item.versionId,
                    sourceType = item.sourceType,
                    ingredientType = IngredientType.get(activity),
                    originPath = FoodOmnitureConstants.PathTakenToTrack.SEARCH,
                    tabSelectedToTrack = FoodOmnitureConstants.TabSelectionType.NA
                )
                // The cast needs the fragment to be attached, because activity is null otherwise.
                FoodDetailsActivity.startWith(activity as Activity, data)
            }
        }
    }

    /**
     * Paging reuses the current query, so the extra results belong to the same search.
     */
    internal fun loadMoreFoodItems() {
        viewModel.dispatch(FoodSearchAction.LoadMoreFoodsAndMeals(searchQuery))
    }

    internal fun loadMoreRecipes() {
        viewModel.dispatch(FoodSearchAction.LoadMoreRecipes(searchQuery))
    }
}
