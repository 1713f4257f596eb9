/*
 * Opens the browse categories screen for one browse section. The public entry points turn a
 * BrowseCategory into a SearchType. The private method then reads the raw browse_keys resource,
 * and BrowseUtil extracts the JSON items for that type. That JSON goes into a parameters bundle
 * with a title found by the search type's string and the ingredient type, and the bundle starts
 * BrowseCategoriesActivity. When reading or parsing fails, the error is logged and no screen
 * opens.
 */
package com.belvarex.food.browse;

import android.content.Context;

import com.belvarex.food.R;
import com.belvarex.food.browse.model.SearchType;
import com.belvarex.food.browse.ui.activities.BrowseCategoriesActivity;
import com.belvarex.food.browse.util.BrowseUtil;
import com.belvarex.food.common.model.IngredientType;
import com.belvarex.foundation.util.IOUtil;

import java.io.IOException;

import org.json.JSONException;

import timber.log.Timber;

public class BrowseApi {
    /**
     * Uses NOT_INGREDIENT for callers that do not browse for recipe ingredients.
     */
    public static void startWith(Context context, BrowseCategory category) {
        startWith(context, category, IngredientType.NOT_INGREDIENT);
    }

    public static void startWith(Context context, BrowseCategory category, IngredientType type) {
        // Each of the four categories maps to one SearchType, and restaurants use the list type. A
        // null category throws NullPointerException, because a switch on a null enum does that.
        switch (category) {
            case FOODS:
                startWith(context, SearchType.FOOD, type);
                break;
            case RESTAURANTS:
                startWith(context, SearchType.RESTAURANT_LIST, type);
                break;
            case MEALS:
                startWith(context, SearchType.MEAL, type);
                break;
            case RECIPES:
                startWith(context, SearchType.RECIPE, type);
                break;
        }
    }

    /**
     * The whole browse_keys resource is read on the calling thread on each call, and only the part
     * for searchType is kept.
     */
    private static void startWith(Context context, SearchType searchType, IngredientType ingredientType) {
        try {
            String json;
            switch (searchType) {
                case FOOD:
                    json = BrowseUtil.getFoodItems(IOUtil.readAsString(context.getResources().openRawResource(R.raw.browse_keys)));
                    break;
                case RECIPE:
                    json = BrowseUtil.getRecipeItems(IOUtil.readAsString(context.getResources().openRawResource(R.raw.browse_keys)));
                    break;
                case RESTAURANT_LIST:
                    json = BrowseUtil.getRestaurantItems(IOUtil.readAsString(context.getResources().openRawResource(R.raw.browse_keys)));
                    break;
                case MEAL:
                    json = BrowseUtil.getMealItems(IOUtil.readAsString(context.getResources().openRawResource(R.raw.browse_keys)));
                    break;
                // The public methods never reach this branch, but any other SearchType falls back
                // to food items.
                default:
                    json = BrowseUtil.getFoodItems(IOUtil.readAsString(context.getResources().openRawResource(R.raw.browse_keys)));
            }
            // The two nulls leave those bundle slots empty for a top-level browse. The search
            // type's string serves both as the type value and as the key for the title.
            BrowseCategoriesActivity.InstanceParametersBundle params =
                    new BrowseCategoriesActivity.InstanceParametersBundle(
                            json,
                            null,
                            null,
                            searchType.toString(),
                            BrowseUtil.getStringResource(context, searchType.toString()),
                            ingredientType);

            BrowseCategoriesActivity.Companion.start(context, params);

        } catch (IOException | JSONException e) {
            Timber.e(e, null);
        }
    }
}
