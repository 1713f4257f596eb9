/*
 * Search categories, each holding the query field or path string that toString returns instead of
 * the constant name.
 */
package com.belvarex.food.browse.model;

import com.belvarex.foundation.util.CollectionUtil;

import java.util.Arrays;

public enum SearchType {
    POINTS("points"),
    SMART_POINTS("smartPoints"),
    PREP_TIME("preparationTime"),
    RESTAURANT_LIST("restaurants"),
    RESTAURANT_ITEM("restaurant"),
    CONTENT_CATEGORY("contentCategories.category"), // collections
    COURSE("contentTags.food_course.tags"),
    CUISINE("contentTags.food_cuisines.tags"),
    SPECIAL_OCCASIONS("contentTags.food_holidays & entertaining.tags"),
    DIETARY_PREFERENCE("contentTags.food_dietary consideration.tags"),
    ZERO_POINT_FOOD("contentTags.food_other.tags:FreestyleZeroPoint"),
    FOOD("foods"),
    MEAL("meals"),
    RECIPE("recipes"),
    OTHER("other");

    private String searchType;

    SearchType(String searchType) {
        this.searchType = searchType;
    }

    @Override
    public String toString() {
        return searchType;
    }

    /**
     * Matches on the stored string, ignoring case, and returns the first match from
     * CollectionUtil.filterFirst. For example, from("smartpoints") gives SMART_POINTS, but
     * from("PREP_TIME") does not match PREP_TIME, whose string is "preparationTime".
     */
    public static SearchType from(final String title) {
        return CollectionUtil.filterFirst(Arrays.asList(SearchType.values()), new CollectionUtil.Predicate<SearchType>() {
            @Override
            public boolean apply(SearchType searchType) {
                return searchType.searchType.equalsIgnoreCase(title);
            }
        });
    }
}
