/*
 * Shows the member's favorite foods as a searchable list and lets them pick several foods to track
 * at once. With an empty query the list comes from the favorites held by the injected food
 * manager, optionally narrowed to recipes and meals by a launch flag. With a query it switches to
 * a search adapter backed by the search client. A multi-add manager keeps the picks across
 * recreation and hands them to the multi-add tracking screen as tracked items.
 */
package com.belvarex.food.favorites.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.food.FoodSingleton;
import com.belvarex.food.R;
import com.belvarex.food.common.RetainedFragment;
import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.common.model.IngredientType;
import com.belvarex.food.common.model.TrackedItem;
import com.belvarex.food.common.util.EmptyStateHelper;
import com.belvarex.food.common.util.FoodListHelper;
import com.belvarex.food.multiadd.presentation.MultiAddTrackActivity;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.analytics.search.SearchAnalytics;
import com.belvarex.foundation.manager.MultiAddManager;
import com.belvarex.foundation.model.search.CmxConfig;
import com.belvarex.foundation.util.NavigationUtil;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.search.FoodBaseSearchActivity;
import com.belvarex.search.FoodSearchClient;
import com.belvarex.search.adapter.FavoriteFoodSearchAdapter;
import com.belvarex.search.model.SearchFood;

import java.util.ArrayList;

public class FavoriteFoodActivity extends FoodBaseSearchActivity<SearchFood> {

    /**
     * Intent extra key for the recipes-and-meals filter flag, written by startWith and read back
     * in onCreate.
     */
    private static final String IS_FILTER_RECIPES_AND_MEAL = "IsFilterRecipesAndMealKey";

    private MultiAddManager<SearchFood> multiAddManager;
    /**
     * Static, so one value is shared by every instance, and it keeps its last value when an
     * activity starts without extras.
     */
    private static boolean isFilterRecipesAndMeal;

    ModelManagerFoods managerFoods;
    FoodSearchClient foodSearchClient;

    /**
     * Passing true limits the unsearched favorites list to recipe and meal types.
     */
    public static void startWith(Context context, boolean isFilterRecipesAndMeal) {
        Intent intent = new Intent(context, FavoriteFoodActivity.class);
        intent.putExtra(IS_FILTER_RECIPES_AND_MEAL, isFilterRecipesAndMeal);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so managerFoods and foodSearchClient are already
        // set if base-class setup reads them.
        FoodSingleton.getComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        // Picks up selection state retained under the "multiAddManager" key so a recreated
        // activity continues the earlier picks.
        MultiAddManager.State state = (MultiAddManager.State) RetainedFragment.remove(this, "multiAddManager");
        multiAddManager = new MultiAddManager<SearchFood>(getMultiAddListener(), state) {
            @Override
            public boolean canMultiAddItem(SearchFood searchFood) {
                // Only foods with a known, non-negative point value can be multi-added: points 0
                // passes, while null or -1 is refused.
                return searchFood.points != null && searchFood.points >= 0;
            }
        };
        if (getIntent().getExtras() != null)
            isFilterRecipesAndMeal = getIntent().getExtras().getBoolean(IS_FILTER_RECIPES_AND_MEAL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EmptyStateHelper.setup(this,
                R.drawable.ic_favorite_star,
                R.string.empty_state_favs_title,
                R.string.empty_state_favs_subtitle);
        // Reloads on every resume, not only on first creation.
        refresh();
    }

    @Override
    public CmxConfig getCmxConfig() {
        return CmxConfig.PERSONAL;
    }

    @Override
    protected RecyclerView.Adapter getAdapter(String searchQuery) {
        if (StringUtil.isEmpty(searchQuery)) {
            // A null type filter is passed when the flag is off; otherwise the comma-separated
            // list asks for recipe and meal types only.
            String types = null;
            if (isFilterRecipesAndMeal) {
                types = "WWRECIPE,MEMBERRECIPE,WWMEAL,MEMBERMEAL";
            }
            return new FoodSearchFoodsAdapter(this,
                    SearchAnalytics.SearchContext.FAVORITES,
                    searchQuery,
                    managerFoods.getFavoritesAsSearchFoods(this, true, types)
            );
        } else {
            // Any non-empty query searches favorites through the search client instead of the
            // preloaded list.
            return new FavoriteFoodSearchAdapter(this, foodSearchClient, searchQuery);
        }
    }

    @Override
    protected MultiAddManager<SearchFood> getMultiAddManager() {
        if (IngredientType.isAddIngredient(this)) {
            return null;
        }
        return multiAddManager;
    }

    @Override
    protected void multiAddTrackClicked() {
        ArrayList<TrackedItem> trackedItems = new ArrayList<>();
        // Converts every selected food, in the manager's iteration order, into a tracked item for
        // the tracking screen.
        for (SearchFood food : multiAddManager) {
            trackedItems.add(food.toTrackedItem());
        }
        MultiAddTrackActivity.startWith(this, trackedItems);
    }

    @Override
    public Intent getParentActivityIntent() {
        // A parent supplied in the launching intent's extras takes precedence over the
        // manifest-declared parent.
        Intent parentFromIntent = NavigationUtil.getParentFromIntentExtra(this, getIntent());
        if (parentFromIntent != null) {
            return parentFromIntent;
        } else {
            return super.getParentActivityIntent();
        }
    }

    @Override
    public void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName("Favorites");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Goes through getMultiAddManager, so in add-ingredient mode null is passed instead of the
        // manager.
        FoodListHelper.saveRecyclerAdapterState(this, getMultiAddManager());
        super.onSaveInstanceState(outState);
    }
}
