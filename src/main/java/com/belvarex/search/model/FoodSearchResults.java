package com.belvarex.search.model;

import java.util.HashSet;
import java.util.Set;

public class FoodSearchResults {

    public FoodSearchTopHits topHits;
    public SearchFoods food;

    /**
     * Returns a new mutable set each call, currently holding only the food attributes.
     */
    public static Set<String> getAttributesToRetrieve() {
        Set<String> attributesToRetrieve = new HashSet<>();
        attributesToRetrieve.addAll(SearchFoods.Companion.getAttributesToRetrieve());
        return attributesToRetrieve;
    }

}
