/*
 * Base search-tab activity that shows a confirmation snackbar, built from the returned track time,
 * after a child screen reports a tracked food. Tapping the snackbar logs an analytics action and
 * finishes this activity with the same result code and intent, which passes the result on to its
 * own caller. Swiping the snackbar away only logs a different action.
 */
package com.belvarex.food.myfoods;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.belvarex.foundation.model.PendingSnackbar;
import com.belvarex.foundation.ui.activity.SearchTabActivity;

public abstract class FoodBaseSearchTabActivity<M, T extends SearchTabActivity.SearchTab> extends SearchTabActivity<M, T> {

    @Override protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // The superclass always receives RESULT_OK here, whatever code came back.
        super.onActivityResult(requestCode, RESULT_OK, data);

        // result code 1003 means a food was tracked
        if (resultCode == 1003) {
            // data is read without a null check, so a 1003 result must carry an intent.
            final String time = data.getStringExtra("KEY_TRACK_SUCCESS_TIME");

            PendingSnackbar trackSuccessSnackbar = new PendingSnackbar.PendingSnackbarBuilder(time).build();

            showSnackbar(trackSuccessSnackbar, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    analytics.trackAction("food:tapconfirmation");
                    setResultAndFinish(resultCode, data);
                }
            }, new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);

                    // Other dismiss events log nothing.
                    if (event == Snackbar.Callback.DISMISS_EVENT_SWIPE) {
                        analytics.trackAction("food:swipeconfirmation");
                    }
                }
            });
        }

    }

    private void setResultAndFinish(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

}
