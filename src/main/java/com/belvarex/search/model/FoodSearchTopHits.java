/*
 * SearchResults specialised to SearchFood hits, with no members of its own.
 */
package com.belvarex.search.model;

import com.belvarex.foundation.model.search.SearchResults;

public class FoodSearchTopHits extends SearchResults<SearchFood> {
}
