/*
 * Date row of the activity detail screen: the shared row base calls initializeTitle while it is
 * being constructed, and this override sets a combined date and time title and the date icon.
 */
package com.belvarex.activity.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.belvarex.activity.R;

/**
 * View to represent an item for the date field of an activity detail screen.
 */
public class ActivityDetailDateView extends ActivityDetailRowCommon {

    public ActivityDetailDateView(Context context) {
        super(context);
    }

    public ActivityDetailDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityDetailDateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initializeTitle() {
        // The title is two string resources joined by a slash.
        setTitle(getString(R.string.details_date) + "/" + getString(R.string.details_time));
        setImage(R.drawable.activity_details_date);
    }
}
