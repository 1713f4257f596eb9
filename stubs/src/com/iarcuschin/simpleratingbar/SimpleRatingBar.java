// Stand-in for SimpleRatingBar (com.iarcuschin:simpleratingbar, not served by Maven Central): a star rating
// control on the platform's RatingBar, with the library's own change listener, as experts' review views use it.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class SimpleRatingBar extends RatingBar {

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyle);
        setNumStars(5);
        setStepSize(1f);
    }

    public void setOnRatingBarChangeListener(final OnRatingBarChangeListener listener) {
        super.setOnRatingBarChangeListener(listener == null ? null : new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                listener.onRatingChanged(SimpleRatingBar.this, rating, fromUser);
            }
        });
    }
}
