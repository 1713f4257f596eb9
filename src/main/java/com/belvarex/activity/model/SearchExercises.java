/*
 * Typed search results made of exercise hits, plus the set of field names to request from the
 * search.
 */
package com.belvarex.activity.model;

import com.belvarex.foundation.model.search.SearchResults;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class SearchExercises extends SearchResults<SearchExercise> {

    /**
     * getFields returns public fields, including inherited ones, so the set holds code plus any
     * public fields of SearchHit. Non-public fields are left out.
     */
    public static Set<String> getAttributesToRetrieve() {
        Set<String> attributes = new HashSet<>();
        for (Field field : SearchExercise.class.getFields()) {
            attributes.add(field.getName());
        }
        return attributes;
    }
}
