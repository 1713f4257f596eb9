/*
 * Info screen that only inflates its layout when created.
 */
package com.belvarex.food.smartpointsconverter;

import android.os.Bundle;

import com.belvarex.food.R;
import com.belvarex.food.base.FoodBaseActivity;
import com.belvarex.foundation.analytics.AbstractAnalytics;

public class SmartPointsInfoActivity extends FoodBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_points_info);
    }

    /**
     * Left empty, so this screen reports no page name to analytics.
     */
    @Override
    public void trackPageName(AbstractAnalytics analytics) {
    }
}
