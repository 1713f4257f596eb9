/*
 * Holds the int resource identifier for the salad drawable.
 */
package com.belvarex.mealrecommender;

public final class R$drawable {
    public static final int meal_recommender_salad = 2131233452;
}
