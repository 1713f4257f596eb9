/*
 * Builds one search detail analytics record for a food, a meal or a recipe that a user picked from
 * search results. Each public constructor unpacks the SearchAnalyticsHolder into the search
 * context, position and full query, then calls a private constructor. That private constructor
 * passes those three values to the superclass and fills the item fields. A food records both its
 * default portion and the portion the user tracked, while meals and recipes leave the default
 * portion fields null. Every path looks up the current user's uuid at the end of construction.
 */
package com.belvarex.food.analytics;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.belvarex.food.foods.model.Food;
import com.belvarex.food.foods.model.Portion;
import com.belvarex.food.meals.model.Meal;
import com.belvarex.food.recipes.model.Recipe;
import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.analytics.search.SearchAnalytics;
import com.belvarex.foundation.analytics.search.SearchAnalyticsHolder;
import com.belvarex.foundation.analytics.search.SearchDetailAnalytics;
import com.belvarex.foundation.auth.user.model.User;

public class FoodSearchDetailAnalytics extends SearchDetailAnalytics {

    @Expose
    public final String defaultPortionDescription;
    @Expose
    public final String defaultPortionId;
    @Expose
    public final Float defaultPortionQuantity;
    /**
     * For meals and recipes this field holds the meal or recipe id, not a food id.
     */
    @Expose
    public final String foodId;

    @Expose
    public final String trackedPortionDescription;
    @Expose
    public final String trackedPortionId;
    @Expose
    public final Float trackedQuantity;

    @Expose
    public final String versionId;
    @Expose
    public final String uuid;

    /**
     * Calls displayServingDesc on both the default portion and the tracked portion with the same
     * context. When the user tracked the default serving, both sets of fields match.
     */
    private FoodSearchDetailAnalytics(Context context, SearchAnalytics.SearchContext searchContext,
            int searchPosition, String fullQuery, Food food, Portion portion) {
        super(searchContext, searchPosition, fullQuery);
        final Portion defaultPortion = food.getDefaultPortion();
        defaultPortionDescription = defaultPortion.displayServingDesc(context);
        defaultPortionId = defaultPortion.getId();
        defaultPortionQuantity = defaultPortion.getSize();
        foodId = food.getId();
        trackedPortionDescription = portion.displayServingDesc(context);
        trackedPortionId = portion.getId();
        trackedQuantity = portion.getSize();
        versionId = food.getVersionId();
        uuid = getUuid(context);
    }

    /**
     * Takes the context, position and query from the holder's searchAnalytics and searchPosition,
     * so both fields must be set before this is called.
     */
    public FoodSearchDetailAnalytics(Context context, SearchAnalyticsHolder searchAnalyticsHolder,
            Food food, Portion portion) {
        this(context, searchAnalyticsHolder.searchAnalytics.context,
                searchAnalyticsHolder.searchPosition,
                searchAnalyticsHolder.searchAnalytics.fullQuery, food, portion);
    }

    /**
     * Meals carry no default portion or serving description here, so those fields stay null.
     */
    private FoodSearchDetailAnalytics(Context context, SearchAnalytics.SearchContext searchContext,
            int searchPosition, String fullQuery, Meal meal) {
        super(searchContext, searchPosition, fullQuery);
        defaultPortionDescription = null;
        defaultPortionId = null;
        defaultPortionQuantity = null;
        foodId = meal.getId();
        trackedPortionDescription = null;
        trackedPortionId = meal.getPortionId();
        // A meal is always recorded as a quantity of 1.
        trackedQuantity = 1f;
        versionId = meal.getVersionId();
        uuid = getUuid(context);
    }

    public FoodSearchDetailAnalytics(Context context, SearchAnalyticsHolder searchAnalyticsHolder,
            Meal meal) {
        this(context, searchAnalyticsHolder.searchAnalytics.context,
                searchAnalyticsHolder.searchPosition,
                searchAnalyticsHolder.searchAnalytics.fullQuery, meal);
    }

    /**
     * A recipe's serving description and size fill the tracked fields, and its default portion
     * fields stay null.
     */
    private FoodSearchDetailAnalytics(Context context, SearchAnalytics.SearchContext searchContext,
            int searchPosition, String fullQuery, Recipe recipe) {
        super(searchContext, searchPosition, fullQuery);
        defaultPortionDescription = null;
        defaultPortionId = null;
        defaultPortionQuantity = null;
        foodId = recipe.getId();
        trackedPortionDescription = recipe.getServingDesc();
        trackedPortionId = recipe.getPortionId();
        // The serving size is cast to float to fit the Float field. The cast boxes it, so
        // trackedQuantity is never null for a recipe.
        trackedQuantity = (float) recipe.getServingSize();
        versionId = recipe.getVersionId();
        uuid = getUuid(context);
    }

    public FoodSearchDetailAnalytics(Context context, SearchAnalyticsHolder searchAnalyticsHolder,
            Recipe recipe) {
        this(context, searchAnalyticsHolder.searchAnalytics.context,
                searchAnalyticsHolder.searchPosition,
                searchAnalyticsHolder.searchAnalytics.fullQuery, recipe);
    }

    /**
     * Blocks the calling thread until the user manager returns the user. When there is no user it
     * returns an empty string, so uuid is never null.
     */
    private String getUuid(Context context) {
        final User user = BaseApplicationKt.appComponent(context).userManager().getUserBlocking();
        return user != null ? user.getUuid().toString() : "";
    }

    /**
     * Adds this class's fields after the superclass's text. Null fields appear as the word "null"
     * because %s formats null that way.
     */
    @Override
    public String toString() {
        return super.toString() + String.format(""
                        + "| defaultPortionDescription: %s'"
                        + "| defaultPortionId: %s'"
                        + "| defaultPortionQuantity: %s"
                        + "| foodId: %s'"
                        + "| trackedPortionDescription: %s'"
                        + "| trackedPortionId: %s'"
                        + "| trackedQuantity: %s"
                        + "| versionId: %s"
                        + "| uuid: %s"
                , defaultPortionDescription, defaultPortionId, defaultPortionQuantity, foodId,
                trackedPortionDescription, trackedPortionId, trackedQuantity, versionId, uuid);
    }
}
