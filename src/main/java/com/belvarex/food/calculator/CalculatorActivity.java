/*
 * Opens the food calculator screen and hosts one calculator fragment in it. Callers use one of the
 * startWith overloads, which put the ingredient mode, an optional food name and an optional
 * barcode into the launching intent. onCreate reads the name and barcode, then
 * setupCalculatorFragment either reuses a restored fragment or adds a new one built from them. A
 * non-empty barcode marks the screen as creating a crowd-sourced food and shows the matching
 * message view. Back presses go to the fragment first while it is user-visible.
 */
package com.belvarex.food.calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvarex.food.R;
import com.belvarex.food.base.FoodBaseActivity;
import com.belvarex.food.base.FoodBaseFragment;
import com.belvarex.food.common.model.IngredientType;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.util.StringUtil;

public class CalculatorActivity extends FoodBaseActivity {
    private TextView crowdSourceView;
    private FoodBaseFragment calculatorFragment;
    private String name;
    private String barcode;

    /**
     * A requestCode above zero launches for a result; zero or a negative value starts the screen
     * without one. No name or barcode extras are set, so both read as null later.
     */
    public static void startWith(Activity context, IngredientType mode, int requestCode) {
        Intent starter = new Intent(context, CalculatorActivity.class);
        starter.putExtra("ingredient_key", mode);
        if (requestCode > 0) {
            context.startActivityForResult(starter, requestCode);
        } else {
            context.startActivity(starter);
        }
    }

    /**
     * Sets an empty name and the scanned barcode; a non-empty barcode makes
     * isCreatingCrowdSourcedFood return true. This overload always starts without a result.
     */
    public static void startWith(Activity context, String scannedBarCode, IngredientType mode) {
        Intent starter = new Intent(context, CalculatorActivity.class);
        starter.putExtra("ingredient_key", mode);
        starter.putExtra("NAME", "");
        starter.putExtra("BARCODE", scannedBarCode);
        context.startActivity(starter);
    }


    public static void startWith(Activity context, int requestCode, IngredientType mode, String foodName,
            String barcode) {
        Intent starter = new Intent(context, CalculatorActivity.class);
        starter.putExtra("ingredient_key", mode);
        starter.putExtra("NAME", foodName);
        starter.putExtra("BARCODE", barcode);
        if (requestCode > 0) {
            context.startActivityForResult(starter, requestCode);
        } else {
            context.startActivity(starter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        crowdSourceView = (TextView) findViewById(R.id.crowd_source_msg_view_calculator);

        // Extras are read only on first creation; on recreation both fields stay null and the
        // restored fragment, which keeps its own arguments, is used instead.
        if (savedInstanceState == null) {
            name = getStringExtra("NAME");
            barcode = getStringExtra("BARCODE");
        }

        setupCalculatorFragment();
    }

    private void setupCalculatorFragment() {
        // After recreation the restored fragment is reused, so only a first creation adds one.
        calculatorFragment = (FoodBaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_calculator);
        if (calculatorFragment == null) {
            calculatorFragment = CalculatorFragment.newInstance(name, barcode);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_calculator, calculatorFragment)
                    .commit();
        }

        if (isCreatingCrowdSourcedFood()) {
            crowdSourceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the barcode from the intent rather than the field, so the answer is the same before
     * and after recreation; the fragment uses it to decide crowd-source mode.
     */
    public boolean isCreatingCrowdSourcedFood() {
        return !StringUtil.isEmpty(getStringExtra("BARCODE"));
    }

    private String getStringExtra(String key) {
        return getIntent().getStringExtra(key);
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the back press only while its user-visible hint is set; when it is not
        // visible, or its onBackPressed returns false, the activity's default back handling runs.
        FoodBaseFragment currentFragment = calculatorFragment.getUserVisibleHint() ? calculatorFragment : null;
        if (currentFragment == null || (currentFragment != null && !currentFragment.onBackPressed())) {
            super.onBackPressed();
        }
    }

    @Override
    public void trackPageName(AbstractAnalytics analytics) {

    }

}
