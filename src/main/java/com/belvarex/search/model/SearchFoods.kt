package com.belvarex.search.model

import com.belvarex.foundation.model.search.SearchResults
import java.lang.reflect.Modifier
import kotlin.math.min

/**
 * The search's results of food hits: SearchResults is a final data class here, so the old subclass is its
 * name for SearchResults<SearchFood>.
 */
typealias SearchFoods = SearchResults<SearchFood>

    /**
     * FOOD_AND_MEAL and RECIPE get a trimmed copy holding at most three hits; every other adapter
     * type gets this same instance back, not a copy.
     */
    fun SearchFoods.retrieveInitialHits(adapterType: FoodSearchAdapterType): SearchFoods {
        return when (adapterType) {
            FoodSearchAdapterType.FOOD_AND_MEAL,
            FoodSearchAdapterType.RECIPE -> {
                val initialSearchModel = SearchFoods(
                // Only the first few hits are kept for the initial display
                hits = hits?.take(min(hits!!.size, 3)),
                hitsPerPage = hitsPerPage,
                nbHits = nbHits,
                nbPages = nbPages,
                page = page,
                query = query)
                initialSearchModel
            }
            else -> this
        }
    }

    object SearchFoodsAttributes {
        val attributesToRetrieve: Set<String>
            get() {
                val retrieves = HashSet<String>()
                // Public instance fields of SearchFood become the attribute names to retrieve;
                // static fields are dropped so companion constants never count as attributes.
                SearchFood::class.java.fields
                    .filterNot { Modifier.isStatic(it.modifiers) }
                    .mapTo(retrieves) { it.name }
                return retrieves
            }
    }
