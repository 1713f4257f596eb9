/*
 * Search results of SearchFood entries, plus a Gson-exposed facets field.
 */
package com.belvarex.food.browse.model;

import com.google.gson.annotations.Expose;
import com.belvarex.foundation.model.search.Facets;
import com.belvarex.foundation.model.search.SearchResults;
import com.belvarex.search.model.SearchFood;

public class DiscoverFood extends SearchResults<SearchFood> {
    @Expose public Facets facets;
}
