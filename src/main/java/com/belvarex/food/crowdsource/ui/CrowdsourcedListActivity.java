/*
 * Shows the crowdsourced foods found for a scanned barcode, passed in as intent extras, in an
 * expandable list backed by CrowdsourcedItemAdapter. It injects the food model manager first,
 * because the adapter uses it for its report, select and scanned-food calls. If the list is
 * missing or empty, it closes at once. A button opens the calculator to create a new food for the
 * same barcode. A child result with code 1003 is passed back to the caller before this screen
 * finishes.
 */
package com.belvarex.food.crowdsource.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.belvarex.food.FoodSingleton;
import com.belvarex.food.R;
import com.belvarex.food.base.FoodBaseActivity;
import com.belvarex.food.calculator.CalculatorActivity;
import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.common.model.IngredientType;
import com.belvarex.food.foods.model.Food;
import com.belvarex.foundation.analytics.AbstractAnalytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CrowdsourcedListActivity extends FoodBaseActivity {

    private static final String TAG = "CrowdsourcedListActivity";
    private static final String EXTRA_MEMBER_FOODS = "member_foods";
    private static final String EXTRA_BARCODE = "barcode";
    private static final String EXTRA_ADD_INGREDIENT_KEY = "ingredient_key";

    /**
     * Set in onCreate only when foods exist; the adapter reads it through getScannedListView to
     * collapse groups.
     */
    private ExpandableListView scannedListView;
    private String barcode;

    @Inject
    ModelManagerFoods managerFoods;

    public static void startWith(Activity activity, String barcode, IngredientType ingredientType,
                                 ArrayList<Food> memberFoods) {

        Intent intent = new Intent(activity, CrowdsourcedListActivity.class);
        intent.putExtra(EXTRA_BARCODE, barcode);
        intent.putParcelableArrayListExtra(EXTRA_MEMBER_FOODS, memberFoods);
        intent.putExtra(EXTRA_ADD_INGREDIENT_KEY, ingredientType);
        activity.startActivityForResult(intent, 123);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the adapter is created, since the adapter's clicks call
        // managerFoods.
        FoodSingleton.getComponent(this).inject(this);
        setContentView(R.layout.activity_crowdsourced_list);

        List<Food> scannedFoodItems = getMemberFoodsFromIntent();
        if (scannedFoodItems == null || scannedFoodItems.isEmpty()) {
            // Nothing to show without member foods
            finish();
            return;
        }

        scannedListView = (ExpandableListView) findViewById(android.R.id.list);
        CrowdsourcedItemAdapter itemAdapter =
                new CrowdsourcedItemAdapter(this, scannedFoodItems, getBarcodeFromIntent());
        scannedListView.setAdapter(itemAdapter);

        // The calculator gets -1, the current ingredient type, and the barcode from the intent.
        findViewById(R.id.create_food).setOnClickListener(button -> CalculatorActivity
                .startWith(CrowdsourcedListActivity.this, -1,
                        getIngredientType(), null, getBarcodeFromIntent()));
    }

    @Override
    public void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName("crowdsourcing:results");
    }

    /**
     * The barcode is read from the intent once, then cached in the field; a missing extra stays
     * null and is read again next time.
     */
    public String getBarcodeFromIntent() {
        if (barcode == null) {
            barcode = getIntent().getStringExtra(EXTRA_BARCODE);
        }

        return barcode;
    }

    private IngredientType getIngredientType() {
        return IngredientType.get(this);
    }

    /**
     * True only when the ingredient type from IngredientType.get equals RECIPE_INGREDIENT.
     */
    public boolean isAddIngredient() {
        return getIngredientType().equals(IngredientType.RECIPE_INGREDIENT);
    }

    private List<Food> getMemberFoodsFromIntent() {
        return getIntent().getParcelableArrayListExtra(EXTRA_MEMBER_FOODS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes leave this screen open; code 1003 is forwarded with its data.
        if (resultCode == 1003) {
            setResult(resultCode, data);
            finish();
        }
    }

    public ExpandableListView getScannedListView() {
        return scannedListView;
    }
}
