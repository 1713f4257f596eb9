/*
 * Adds a tracked-item snackbar on top of the shared search tab activity result handling.
 */
package com.belvarex.food.base;

import android.app.Activity;
import android.content.Intent;

import com.belvarex.food.common.util.FoodSnackbarHelper;
import com.belvarex.foundation.ui.activity.SearchTabActivity;
import com.belvarex.myday.di.MyDaySingleton;

public abstract class FoodBaseSearchTabActivity<M, T extends SearchTabActivity.SearchTab> extends SearchTabActivity<M, T> {

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The superclass always receives RESULT_OK. The real resultCode is checked only by the
        // test below.
        super.onActivityResult(requestCode, Activity.RESULT_OK, data);
        // 1003: an item was tracked
        if (resultCode == 1003) {
            // The snackbar reads what was tracked from the result intent, uses the app's default
            // activity and the analytics instance, and takes the date from the tracker date
            // manager.
            FoodSnackbarHelper foodSnackbarHelper
                    = new FoodSnackbarHelper(this,
                    getAppComponent().baseApplication().getDefaultActivity(),
                    data,
                    getAppComponent().analytics(),
                    MyDaySingleton.getMyDayComponent(this).getTrackerDateManager());
            foodSnackbarHelper.showTrackedItemSnackbar();
        }
    }
}
