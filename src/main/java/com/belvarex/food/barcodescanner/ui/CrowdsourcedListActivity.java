/*
 * Shows the crowdsourced foods that match a scanned barcode, read from the launching intent as a
 * JSON list, through CrowdsourcedItemAdapter. It also offers the calculator to create a new food
 * with that barcode. The adapter reaches back into the injected managerFoods, the
 * scannerOmnitureHelper and the list view, so injection in onCreate must come before any row is
 * bound.
 */
package com.belvarex.food.barcodescanner.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvarex.food.FoodSingleton;
import com.belvarex.food.R;
import com.belvarex.food.barcodescanner.ScannerOmnitureHelper;
import com.belvarex.food.base.FoodBaseActivity;
import com.belvarex.food.calculator.CalculatorActivity;
import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.common.model.IngredientType;
import com.belvarex.food.foods.model.MemberFoodItem;
import com.belvarex.foundation.analytics.AbstractAnalytics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CrowdsourcedListActivity extends FoodBaseActivity {

    private static final String TAG = CrowdsourcedListActivity.class.getSimpleName();

    /**
     * Package-private and filled by injection so the adapter can call them directly.
     */
    ScannerOmnitureHelper scannerOmnitureHelper;
    ModelManagerFoods managerFoods;
    private ExpandableListView scannedListView;

    /**
     * Launches for result with request code 123; foodJSON must be a JSON array of MemberFoodItem.
     */
    public static void startWith(Activity origin, String barcode, String foodJSON) {
        Intent intent = new Intent(origin, CrowdsourcedListActivity.class);
        intent.putExtra("barcode", barcode);
        intent.putExtra("member_foods", foodJSON);
        origin.startActivityForResult(intent, 123);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FoodSingleton.getComponent().inject(this);

        setContentView(R.layout.activity_crowdsourced_list);
        List<MemberFoodItem> memberFoods = getMemberFoodsFromIntent();

        // With nothing to show, the screen closes at once, before the list view or adapter is set.
        if (memberFoods == null || memberFoods.isEmpty()) {
            finish();
            return;
        }
        scannedListView = (ExpandableListView) findViewById(android.R.id.list);
        scannedListView.setAdapter(new CrowdsourcedItemAdapter(this, memberFoods));
        findViewById(R.id.create_food).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalculatorActivity.startWith(CrowdsourcedListActivity.this, -1, IngredientType.NOT_INGREDIENT, null, getBarcodeFromIntent());
            }
        });
    }

    public String getBarcodeFromIntent() {
        return getIntent().getStringExtra("barcode");
    }

    private List<MemberFoodItem> getMemberFoodsFromIntent() {
        Gson gson = new Gson();
        Type type = new TypeToken<List<MemberFoodItem>>() {
        }.getType();
        // A missing extra parses to null, which onCreate treats like an empty list.
        List<MemberFoodItem> list = gson.fromJson(getIntent().getStringExtra("member_foods"), type);
        if (list == null) {
            return null;
        }
        return getItemsWithFixedBarcode(list, getBarcodeFromIntent());
    }

    /**
     * Returns a copy of the given list in which every item without a `gtin` has it set to the given `barcode`.
     *
     * @param memberFooditems The items whose missing `gtin` should be filled in.
     * @param barcode The barcode to use as `gtin`.
     * @return List of `MemberFoodItem`s that all have a `gtin`.
     */
    private List<MemberFoodItem> getItemsWithFixedBarcode(List<MemberFoodItem> memberFooditems, String barcode) {
        // The list is copied but the items are shared, so setting gtin also changes the objects in
        // the parsed list.
        List<MemberFoodItem> fixedList = new ArrayList<>(memberFooditems);
        for (MemberFoodItem item : fixedList) {
            if (TextUtils.isEmpty(item.getGtin())) { //Only if gtin is not there.
                item.setGtin(barcode);
            }
        }
        return fixedList;
    }

    @CallSuper()
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1003 is forwarded to this screen's caller and closes it; any other
        // result leaves the list open.
        if (resultCode == 1003) {
            setResult(resultCode, data);
            finish();
        }
    }

    public ExpandableListView getScannedListView() {
        return scannedListView;
    }

    @Override
    public void trackPageName(AbstractAnalytics abstractAnalytics) {
        abstractAnalytics.trackPageName("crowdsourcing:results");
    }
}
