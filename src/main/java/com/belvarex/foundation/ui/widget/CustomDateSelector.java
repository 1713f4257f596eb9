/*
 * Date header widget: a clickable title sits between back and forward arrows. Clicks on any of the
 * three go through one shared listener, which calls a Callback chosen by view id, or only logs
 * when no callback is set. Arrows are hidden and disabled together through setNextEnabled and
 * setPreviousEnabled. The widget also saves and reads a reference date through
 * TempPreferencesManager under a fixed key used by every instance.
 */
package com.belvarex.foundation.ui.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvarex.foundation.R;
import com.belvarex.foundation.manager.TempPreferencesManager;

import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

public class CustomDateSelector extends FrameLayout {

    @Nullable
    private Callback callback;

    private TextView customTitle;
    private View nextArrow;
    private View previousArrow;

    private TempPreferencesManager prefsManager;

    /**
     * One listener serves all three views; the clicked view's id picks the callback method.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (callback != null) {
                final int id = view.getId();
                if (id == R.id.arrow_back) {
                    callback.onPreviousClicked();
                } else if (id == R.id.arrow_forward) {
                    callback.onNextClicked();
                } else if (id == android.R.id.title) {
                    callback.onTitleClicked();
                }
            } else {
                // Clicks that arrive before setCallback is called are dropped after logging.
                Timber.e("Must implement a Callback via setCallback(...)");
            }
        }
    };

    public interface Callback {
        void onNextClicked();
        void onPreviousClicked();
        void onTitleClicked();
    }

    public CustomDateSelector(final Context context) {
        super(context);
        init();
    }

    public CustomDateSelector(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomDateSelector(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomDateSelector(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Created before inflation so the saved-date methods work as soon as construction ends.
        prefsManager = new TempPreferencesManager(getContext());

        // Inflating with this as root attaches the layout to this FrameLayout. The layout must
        // contain title, arrow_back and arrow_forward, or the listener calls below throw on null.
        final View rootView = inflate(getContext(), R.layout.custom_date_selector, this);

        customTitle = (TextView) rootView.findViewById(android.R.id.title);
        nextArrow = rootView.findViewById(R.id.arrow_forward);
        previousArrow = rootView.findViewById(R.id.arrow_back);

        customTitle.setOnClickListener(onClickListener);
        nextArrow.setOnClickListener(onClickListener);
        previousArrow.setOnClickListener(onClickListener);
    }

    public void setCallback(final Callback callback) {
        this.callback = callback;
    }

    public void setNextEnabled(final boolean enabled) {
        nextArrow.setEnabled(enabled);
        // INVISIBLE rather than GONE keeps the arrow's space in the layout while hiding it.
        nextArrow.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPreviousEnabled(final boolean enabled) {
        previousArrow.setEnabled(enabled);
        previousArrow.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    public void setSavedDate(final Calendar calendar) {
        // Only the instant from getTime is stored; the calendar's time zone is not saved.
        prefsManager.putDate("KEY_SHARED_DATE_REFERENCE", calendar.getTime());
    }

    public Calendar getSavedDate() {
        Calendar calendar = Calendar.getInstance();
        // Passes the current moment as the default for when nothing has been saved; each call
        // returns a new Calendar.
        calendar.setTime(prefsManager.getDate("KEY_SHARED_DATE_REFERENCE", new Date()));
        return calendar;
    }

    public void setCustomTitle(final String customTitle) {
        // Qualified with the outer instance because the parameter hides the field of the same
        // name.
        CustomDateSelector.this.customTitle.setText(customTitle);
    }

}
