/*
 * A calendar day cell that keeps its CalendarDay and marks selection or today by showing or hiding
 * layers of its background. The background must be a LayerDrawable containing selected_day_shape
 * and current_day_shape layers. The setters return this so they can be chained. setIsDisabled also
 * makes the cell unclickable and hides it from accessibility.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.belvarex.experts.R;

public class CalendarTextView extends TextView {

    CalendarView.CalendarDay calendarDay;

    public CalendarTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCalendarDay(CalendarView.CalendarDay calendarDay) {
        this.calendarDay = calendarDay;
    }

    public boolean isSameDay(CalendarView.CalendarDay calendarDay) {
        // Days match by key. setCalendarDay must have run first, because this.calendarDay is null
        // until then.
        return calendarDay.getkey().equals(this.calendarDay.getkey());
    }

    public CalendarTextView setIsSelected(boolean isSelected) {
        LayerDrawable layerDrawable = (LayerDrawable) getBackground();

        if (isSelected) {
            // Alpha 255 shows the layer and 0 hides it, leaving the layers themselves in place.
            layerDrawable.findDrawableByLayerId(R.id.selected_day_shape).setAlpha(255);
        } else {
            layerDrawable.findDrawableByLayerId(R.id.selected_day_shape).setAlpha(0);
        }

        return this;
    }

    public CalendarTextView setIsCurrentDay(boolean isCurrentDay) {
        LayerDrawable layerDrawable = (LayerDrawable) getBackground();

        if (isCurrentDay) {
            layerDrawable.findDrawableByLayerId(R.id.current_day_shape).setAlpha(255);
        } else {
            layerDrawable.findDrawableByLayerId(R.id.current_day_shape).setAlpha(0);
        }

        return this;
    }

    public CalendarTextView setIsDisabled() {
        // Also reloads the regular font from the asset path named in R.string.font_regular.
        // Nothing in this class restores the listener, focus or enabled state afterwards.
        setTextColor(getResources().getColor(R.color.ww540));
        setTypeface(
                Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.font_regular)),
                Typeface.NORMAL);
        setOnClickListener(null);
        setFocusable(false);
        setEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }

        return this;
    }
}
