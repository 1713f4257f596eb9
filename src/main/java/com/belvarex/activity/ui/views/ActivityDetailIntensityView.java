/*
 * Intensity row of the activity detail screen: the shared base sets the title during construction,
 * and callers update the value text with the level the user picked.
 */
package com.belvarex.activity.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.belvarex.activity.R;
import com.belvarex.activity.model.IntensityLevel;

/**
 * View to represent an item for the intensity field of an activity detail screen.
 */
public class ActivityDetailIntensityView extends ActivityDetailRowCommon {

    public ActivityDetailIntensityView(Context context) {
        super(context);
    }

    public ActivityDetailIntensityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityDetailIntensityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A null level shows a prompt string instead of a name, so the value text is replaced on every
     * call.
     */
    public void updatedIntensityBlock(IntensityLevel intensity) {
        if (intensity != null) {
            setValue(intensity.getName());
        } else {
            setValue(getResources().getString(R.string.select_a_level));
        }
    }

    @Override
    protected void initializeTitle() {
        setTitle(R.string.intensity);
    }

}
