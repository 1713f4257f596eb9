/*
 * Lists the four browse sections that BrowseApi maps to search types.
 */
package com.belvarex.food.browse;

public enum BrowseCategory {
    FOODS,
    MEALS,
    RECIPES,
    RESTAURANTS;
}
