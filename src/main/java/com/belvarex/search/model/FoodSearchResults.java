/*
 * Holds two SearchFood result sets, topHits and food; getAttributesToRetrieve returns a new
 * mutable set copied from SearchFoodsAttributes on each call.
 */
package com.belvarex.search.model;

import com.belvarex.foundation.model.search.SearchResults;

import java.util.HashSet;
import java.util.Set;

public class FoodSearchResults {

    public SearchResults<SearchFood> topHits;
    public SearchResults<SearchFood> food;

    public static Set<String> getAttributesToRetrieve() {
        Set<String> attributesToRetrieve = new HashSet<>();
        attributesToRetrieve.addAll(SearchFoodsAttributes.INSTANCE.getAttributesToRetrieve());
        return attributesToRetrieve;
    }

}
