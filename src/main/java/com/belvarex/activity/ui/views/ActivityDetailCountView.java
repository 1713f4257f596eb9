/*
 * Inflates a row with an icon, a title, an editable count and a units label, and lets callers fill
 * the count and switch the row between a steps mode and a duration mode. Each constructor runs
 * init, which caches the child views and makes a tap anywhere on the row layout focus the count
 * field and force the soft keyboard open. refreshUnitsView reads the context that init stores as
 * its last step, so it relies on init having run.
 */
package com.belvarex.activity.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarex.activity.R;
import com.belvarex.activity.track.views.ActivityDetailRowBase;

/**
 * View to represent an item for the duration field of an activity detail screen.
 */
public class ActivityDetailCountView extends ActivityDetailRowBase {

    /**
     * Assigned at the end of init and used only for string lookups in refreshUnitsView.
     */
    private Context    context;

    private ImageView  durationIcon;

    private TextView   units;

    private EditText   count;

    private TextView   title;

    public ActivityDetailCountView(Context context) {
        super(context);
        init(context);
    }

    public ActivityDetailCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ActivityDetailCountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(final Context context) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this row as the root attaches the layout's children to it, so the
        // findViewById calls below can find them.
        layoutInflater.inflate(R.layout.activity_details_count_view, this);

        durationIcon = (ImageView) findViewById(R.id.duration_icon);
        title = (TextView) findViewById(R.id.txt_duration_steps_title);
        count = (EditText) findViewById(R.id.edt_duration_steps);
        units = (TextView) findViewById(R.id.txt_minutes);

        findViewById(R.id.lyt_duration_steps).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus goes to the count field first so the keyboard opened next types into it.
                count.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(count, InputMethodManager.SHOW_FORCED);
            }
        });
        this.context = context;
    }

    public void setCount(String countText) {
        getCountInputField().setText(countText);
    }

    /**
     * Zero and negative counts clear the field instead of showing a number, e.g. 0 gives an empty
     * field and 12 gives "12".
     */
    public void setCount(int count) {
        if (count > 0) {
            setCount(String.valueOf(count));
        } else {
            setEmptyCount();
        }
    }

    public void setEmptyCount() {
        getCountInputField().setText("");
    }

    public EditText getCountInputField() {
        return count;
    }

    public TextView getUnitsView() {
        return units;
    }

    public TextView getTitleView() {
        return title;
    }

    /**
     * Steps mode hides the units label and uses the steps icon and description; any other activity
     * shows the units label with the duration icon and description. Nothing changes if the units
     * view was not found in the inflated layout.
     */
    public void refreshUnitsView(boolean isStepsActivity) {
        if (getUnitsView() != null) {
            if (isStepsActivity) {
                count.setContentDescription(context.getString(R.string.steps));
                units.setVisibility(GONE);
                durationIcon.setImageResource(R.drawable.activity_details_steps);
            } else {
                count.setContentDescription(context.getString(R.string.details_duration));
                units.setVisibility(View.VISIBLE);
                durationIcon.setImageResource(R.drawable.activity_details_duration);
            }
        }
    }
}
