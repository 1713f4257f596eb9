/*
 * Fills the recipe results list, first with placeholder rows while loading and then with one row
 * per ranked recipe. Each call replaces everything shown. For each recipe it builds a click
 * analytics record from the session, the response's index name and query id, the recipe id and its
 * position, and hands it with the click callback to the row's UI handler.
 */
package com.belvarex.food.whatsinyourfridge.adapter

import com.belvarex.analytics.AnalyticsSession
import com.belvarex.food.whatsinyourfridge.domain.WIYFSearchClickAnalytics
import com.belvarex.food.whatsinyourfridge.model.RecipeRankerResponse
import com.belvarex.food.whatsinyourfridge.presentation.model.RecipeResultUIHandler
import com.belvarex.search.model.SearchFood
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class RecipeFilterResultAdapter(
    private val onClick: (SearchFood, WIYFSearchClickAnalytics) -> Unit
) : GroupAdapter<GroupieViewHolder>() {

    fun showSkeleton() {
        clear()
        // Five fixed skeleton rows stand in for results while loading.
        addAll((1..5).map { RecipeResultsSkeleton() })
    }

    fun addRecipes(
        recipeRankerResponse: RecipeRankerResponse,
        searchSession: AnalyticsSession<AnalyticsSession.Type.Search.Event>
    ) {
        // Clearing first drops skeletons or earlier results, so an empty recipe list leaves the
        // list empty.
        clear()
        // Indexes start at 0, so the top recipe carries position 0 in its analytics.
        val listItems = recipeRankerResponse.recipes.mapIndexed { index, recipe ->
            RecipeFilterResultItem(
                RecipeResultUIHandler(
                    recipe,
                    createSearchClickAnalytic(recipeRankerResponse, searchSession, recipe.id, index),
                    onClick
                )
            )
        }
        addAll(listItems)
    }

    private fun createSearchClickAnalytic(
        recipeRankerResponse: RecipeRankerResponse,
        searchSession: AnalyticsSession<AnalyticsSession.Type.Search.Event>,
        objectId: String,
        index: Int
    ): WIYFSearchClickAnalytics {
        // the index is passed both as the second argument and as the display position
        return WIYFSearchClickAnalytics(
            searchSession,
            index,
            recipeRankerResponse.indexName,
            index,
            recipeRankerResponse.queryId,
            objectId
        )
    }
}
