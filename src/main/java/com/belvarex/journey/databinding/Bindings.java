/*
 * Static helpers that pick a typeface from a tracking day's state, connect tap and long press on a
 * card row to a callback, and set a view's height. HealthyEatingDayItemBinding calls setFontPath
 * during its binding pass. Both click helpers report the same card, with a flag that tells a long
 * press apart from a tap.
 */
package com.belvarex.journey.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.journey.callbacks.TimelineCardClicked;
import com.belvarex.journey.callbacks.TimelineCardClickedCallback;
import com.belvarex.journey.core.model.HealthyEatingTrackingDay;
import com.belvarex.journey.core.model.TimelineCard;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class Bindings {

    public static void setFontPath(TextView view, final HealthyEatingTrackingDay healthyEatingTrackingDay) {
        // The regular font is used only when the date is longer than one character and the day is
        // outside the healthy-eating zone. Days in the zone and one-character dates get the bold
        // font.
        if (healthyEatingTrackingDay.getDate().length() > 1 && ! healthyEatingTrackingDay.isInHealthyEatingZone()) {
            view.setTypeface(TypefaceUtils.load(view.getContext().getAssets(), "fonts/Lato-Regular.ttf"));
        } else {
            view.setTypeface(TypefaceUtils.load(view.getContext().getAssets(), "fonts/Lato-Bold.ttf"));
        }
    }

    /**
     * Each call replaces any earlier click listener on the view. The card and callback are
     * captured at call time, so showing a different card needs another call.
     */
    public static void setOnClick(RelativeLayout view, final TimelineCard timelineCard, final TimelineCardClickedCallback timelineCardClickedCallback) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false marks an ordinary tap.
                timelineCardClickedCallback.onTimelineCardClicked(new TimelineCardClicked(timelineCard, false));
            }
        });
    }

    public static void setOnLongClick(RelativeLayout view, final TimelineCard timelineCard, final TimelineCardClickedCallback timelineCardClickedCallback) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // true marks a long press.
                timelineCardClickedCallback.onTimelineCardClicked(new TimelineCardClicked(timelineCard, true));
                // Returning true consumes the long press, so a click does not also fire after it.
                return true;
            }
        });
    }

    /**
     * The cast truncates, so 48.9 becomes 48. The view must already have layout params, as it does
     * once it has been inflated into a parent.
     */
    public static void setLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (int) height;
        view.setLayoutParams(params);
    }
}
