/*
 * A compound view with back and forward arrows around a clickable title, forwarding each click to
 * a Callback chosen by the clicked view's id. It also reads and writes a reference date through
 * TempPreferencesManager under one fixed key. The host sets the title text and turns each arrow on
 * or off.
 */
package com.belvarex.activity.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvarex.activity.R;
import com.belvarex.foundation.manager.TempPreferencesManager;

import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

public class DateSelector extends FrameLayout {
    public interface Callback {
        void onPreviousClicked();

        void onNextClicked();

        void onTitleClicked();
    }

    private TextView customTitle;
    private View nextArrow;
    private View previousArrow;

    private TempPreferencesManager prefsManager;

    private Callback callback;

    /**
     * One listener serves all three views, and the ids it checks must match those looked up in
     * init.
     */
    private final OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callback != null) {
                int id = v.getId();
                if (id == R.id.arrow_back) {
                    callback.onPreviousClicked();
                } else if (id == R.id.arrow_forward) {
                    callback.onNextClicked();
                } else if (id == android.R.id.title) {
                    callback.onTitleClicked();
                }
            } else {
                Timber.e("Must implement a Callback via setCallback(...)");
            }

        }
    };

    public DateSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        prefsManager = new TempPreferencesManager(getContext());

        // Inflating with this as root attaches the date_selector views to this FrameLayout and
        // returns it, so the lookups below search its children.
        View view = inflate(getContext(), R.layout.date_selector, this);
        customTitle = (TextView) view.findViewById(android.R.id.title);
        nextArrow = view.findViewById(R.id.arrow_forward);
        previousArrow = view.findViewById(R.id.arrow_back);

        customTitle.setOnClickListener(onClickListener);
        nextArrow.setOnClickListener(onClickListener);
        previousArrow.setOnClickListener(onClickListener);
    }

    // A callback must be set; without one, clicks only log an error.
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setNextEnabled(boolean enabled) {
        nextArrow.setEnabled(enabled);
        // INVISIBLE rather than GONE keeps the arrow's space, so the title does not shift when an
        // arrow is hidden.
        nextArrow.setVisibility(enabled ? VISIBLE : INVISIBLE);
    }

    public void setPreviousEnabled(boolean enabled) {
        previousArrow.setEnabled(enabled);
        previousArrow.setVisibility(enabled ? VISIBLE : INVISIBLE);
    }

    public Calendar getSavedDate() {
        Calendar calendar = Calendar.getInstance();
        // Every instance uses the same key string, and the current time is passed as the default
        // value.
        calendar.setTime(prefsManager.getDate("KEY_SHARED_DATE_REFERENCE", new Date()));
        return calendar;
    }

    public void setSavedDate(Calendar calendar) {
        prefsManager.putDate("KEY_SHARED_DATE_REFERENCE", calendar.getTime());
    }

    public void setCustomTitle(String title) {
        customTitle.setText(title);
    }

}
