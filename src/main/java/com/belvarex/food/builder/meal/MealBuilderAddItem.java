/*
 * Shows a screen for choosing where a meal ingredient comes from: favorites, member items, scanned
 * items or restaurant browsing, with a food search fragment that the search-drawer base class
 * hosts. The favorites, member-items and scanned-items entries open their activities through
 * startMealIngredientActivity, which adds IngredientType.MEAL_INGREDIENT to the intent under
 * "ingredient_key". The restaurants entry sends the same type through BrowseApi instead. The
 * drawer hooks add nothing, and the toolbar home button acts as back.
 */
package com.belvarex.food.builder.meal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.belvarex.auth.whisper.AuthFeatureManager;
import com.belvarex.food.R;
import com.belvarex.food.app.FoodFeature;
import com.belvarex.food.barcodescanner.ui.ScannedItemsActivity;
import com.belvarex.food.base.FoodBaseSearchDrawerActivity;
import com.belvarex.food.browse.BrowseApi;
import com.belvarex.food.browse.BrowseCategory;
import com.belvarex.food.common.model.IngredientType;
import com.belvarex.food.favorites.ui.FavoriteFoodActivity;
import com.belvarex.food.myfoods.MemberItemsActivity;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.fragment.AbstractSearchFragment;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.search.fragment.FoodSearchFragment;

public class MealBuilderAddItem extends FoodBaseSearchDrawerActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meal_builder_add_item);

        // Each source entry is optional in the layout, and a view that is not found is simply left
        // unwired.
        View favorites = findViewById(R.id.favorites);
        if (favorites != null) {
            favorites.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    startMealIngredientActivity(MealBuilderAddItem.this, FavoriteFoodActivity.class);
                }
            });
        }

        View foods = findViewById(R.id.my_foods);
        if (foods != null) {
            foods.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    startMealIngredientActivity(MealBuilderAddItem.this, MemberItemsActivity.class);
                }
            });
        }

        View scanned = findViewById(R.id.scanned_foods);

        if (scanned != null) {
            scanned.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    startMealIngredientActivity(MealBuilderAddItem.this,
                            ScannedItemsActivity.class);
                }
            });
        }

        // The DISPLAY_RESTAURANTS feature flag decides this entry's visibility through
        // UIUtil.setHidden, and its click passes MEAL_INGREDIENT to BrowseApi rather than using
        // the shared intent helper.
        View restaurants = findViewById(R.id.restaurants);
        boolean hideRestaurant =
                new AuthFeatureManager().isFeatureEnabled(FoodFeature.DISPLAY_RESTAURANTS);
        UIUtil.setHidden(restaurants, hideRestaurant);
        restaurants.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                BrowseApi.startWith(MealBuilderAddItem.this, BrowseCategory.RESTAURANTS,
                        IngredientType.MEAL_INGREDIENT);
            }
        });
    }

    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The search action is set after the base class has prepared the menu, so it ends enabled
        // and visible on this screen whatever the superclass did to it; returning true keeps the
        // menu shown.
        MenuItem search = menu.findItem(R.id.action_search);
        if (search != null) {
            search.setEnabled(true);
            search.setVisible(true);
        }
        return true;
    }

    /**
     * No drawer entries are added and no fragment is mapped to a menu item, so selecting drawer
     * items never swaps content here.
     */
    @Override protected void onCreateNavMenu(NavigationView navDrawerView) {

    }

    @Override protected BaseFragment getFragmentForMenuItem(MenuItem item) {
        return null;
    }

    /**
     * A new FoodSearchFragment is built on each call.
     */
    @NonNull @Override protected AbstractSearchFragment getSearchFragment() {
        return new FoodSearchFragment();
    }

    /**
     * Builds an explicit intent for clazz that carries the MEAL_INGREDIENT extra under the
     * "ingredient_key" key; that key string is all that links this extra to the activity that
     * reads it.
     */
    private static Intent intentWithMealIngredientExtra(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("ingredient_key",
                IngredientType.MEAL_INGREDIENT);
        return intent;
    }

    /**
     * Static, so any screen holding a Context can open a source activity in meal-ingredient mode;
     * pass an Activity context, because Android requires FLAG_ACTIVITY_NEW_TASK to start
     * activities from other contexts, and this intent does not set it.
     */
    public static void startMealIngredientActivity(Context context, Class<?> clazz) {
        context.startActivity(intentWithMealIngredientExtra(context, clazz));
    }

    /**
     * Method for handling home press with the menu
     *
     * @param item the selected menu item
     * @return boolean
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        // The toolbar home arrow is handled as back and consumed, and every other item falls
        // through to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    /**
     * The page name is a fixed string, so renaming the class does not change what analytics
     * records.
     */
    @Override public void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName("MealBuilderAddItem");
    }
}
