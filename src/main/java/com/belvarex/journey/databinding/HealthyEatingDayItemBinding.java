/*
 * Shows one tracking day as a single TextView. The background, text colour and font follow the day
 * through ActivityUtil and Bindings.setFontPath, and the text is the third hyphen-separated part
 * of the date with leading zeros removed. Setting the day marks bit 0x1 and invalidateAll marks
 * 0x2. executeBindings clears both bits under the lock, and for either one it recomputes every
 * property. A date of exactly one character gets the caption text size. The inflate helpers load
 * healthy_eating_day_item through DataBindingUtil.
 */
package com.belvarex.journey.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvarex.journey.R;
import com.belvarex.journey.core.model.HealthyEatingTrackingDay;
import com.belvarex.journey.util.ActivityUtil;

public class HealthyEatingDayItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final TextView dayTextView;
    // variables
    private HealthyEatingTrackingDay mHealthyEatingTrackingDay;

    private long mDirtyFlags = -1L;
    public HealthyEatingDayItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.dayTextView = (TextView) bindings[0];
        this.dayTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 4 is the tracking day. Any other id returns false so the caller knows it was
        // not handled, and a value of the wrong type makes the cast throw.
        if (variableId == 4) {
            setHealthyEatingTrackingDay((HealthyEatingTrackingDay) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the day, marks bit 0x1, notifies observers of property id 4 and schedules a rebind.
     */
    public void setHealthyEatingTrackingDay(HealthyEatingTrackingDay healthyEatingTrackingDay) {
        this.mHealthyEatingTrackingDay = healthyEatingTrackingDay;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String splitArrayValueReplaceFirst = null;
        boolean splitArrayValueReplaceFirstNull = false;
        float dayTextViewTextSize = 0.0f;
        String dayTextViewText = null;
        int healthyEatingTrackingDayDateLength = 0;
        String[] healthyEatingTrackingDayDateSplit = null;
        HealthyEatingTrackingDay healthyEatingTrackingDay = mHealthyEatingTrackingDay;
        String healthyEatingTrackingDayDate = null;
        String healthyEatingTrackingDayDateSplitArrayValue = null;
        Drawable dayTextViewBackground = null;
        int dayTextViewTextColor = 0;
        // 0x3 covers both a day change and a full refresh, so both lead to the same full
        // recomputation.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null day leaves the date null, which leaves the length at 0 and the split
                // array null. The ActivityUtil helpers are still called with the null day.
                if (healthyEatingTrackingDay != null) {
                        // read healthyEatingTrackingDay.getDate()
                        healthyEatingTrackingDayDate = healthyEatingTrackingDay.getDate();
                }
                // read ActivityUtil.getHealthyEatingDayTextBackground(context, healthyEatingTrackingDay)
                dayTextViewBackground = ActivityUtil.getHealthyEatingDayTextBackground(getRoot().getContext(), healthyEatingTrackingDay);
                // read ActivityUtil.getHealthyEatingDayTextColor(context, healthyEatingTrackingDay)
                dayTextViewTextColor = ActivityUtil.getHealthyEatingDayTextColor(getRoot().getContext(), healthyEatingTrackingDay);

                if (healthyEatingTrackingDayDate != null) {
                        healthyEatingTrackingDayDateLength = healthyEatingTrackingDayDate.length();
                        // read (healthyEatingTrackingDay.getDate()).split("-")
                        healthyEatingTrackingDayDateSplit = healthyEatingTrackingDayDate.split("-");
                }
                // read (healthyEatingTrackingDay.getDate()).length == 1
                boolean healthyEatingTrackingDayDateLengthEqualsOne = (healthyEatingTrackingDayDateLength) == (1);
                // Bits 0x4 and 0x8 are recorded only in the local copy and are not read again.
                if((dirtyFlags & 0x3L) != 0) {
                        if(healthyEatingTrackingDayDateLengthEqualsOne) {
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                }

                if(healthyEatingTrackingDayDateSplit != null) {
                    // read (healthyEatingTrackingDayDateSplit)[2]
                    healthyEatingTrackingDayDateSplitArrayValue = getFromArray(healthyEatingTrackingDayDateSplit, 2);
                }

                // A null date has length 0, so it takes the larger day text size, just as any date
                // longer than one character does.
                if (healthyEatingTrackingDayDateLengthEqualsOne) {
                        // read dayTextView.getResources().getDimension(R.dimen.caption_1_text)
                        dayTextViewTextSize = dayTextView.getResources().getDimension(R.dimen.caption_1_text);
                }
                else {
                        // read dayTextView.getResources().getDimension(R.dimen.healthy_eating_day_text_size)
                        dayTextViewTextSize = dayTextView.getResources().getDimension(R.dimen.healthy_eating_day_text_size);
                }

                if (healthyEatingTrackingDayDateSplitArrayValue != null) {
                        // strip leading zeros, keeping a single "0"
                        splitArrayValueReplaceFirst = healthyEatingTrackingDayDateSplitArrayValue.replaceFirst("^0+(?!$)", "");
                }
                // The result stays null whenever there is no third part, and bit 0x20 or 0x10
                // records that choice locally.
                splitArrayValueReplaceFirstNull = (splitArrayValueReplaceFirst) == (null);
                if((dirtyFlags & 0x3L) != 0) {
                        if(splitArrayValueReplaceFirstNull) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Worked cases: "x-y-07" gives "07" and shows "7", "x-y-00" shows "0", and "abc"
                // splits into one part and shows "abc" whole. A one-character date is also shown
                // unchanged.
                dayTextViewText = (splitArrayValueReplaceFirstNull) ? (healthyEatingTrackingDayDate) : (splitArrayValueReplaceFirst);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.dayTextView, dayTextViewBackground);
            TextViewBindingAdapter.setText(this.dayTextView, dayTextViewText);
            this.dayTextView.setTextColor(dayTextViewTextColor);
            TextViewBindingAdapter.setTextSize(this.dayTextView, dayTextViewTextSize);
            // The font is chosen last by setFontPath, which picks bold or regular from the same
            // day.
            Bindings.setFontPath(this.dayTextView, healthyEatingTrackingDay);
        }
    }
    public static HealthyEatingDayItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HealthyEatingDayItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil builds the binding class that belongs to this
        // layout.
        return (HealthyEatingDayItemBinding)DataBindingUtil.inflate(inflater, R.layout.healthy_eating_day_item, root, attachToRoot, bindingComponent);
    }
    /**
     * The root must carry this layout's marker tag, otherwise a RuntimeException is thrown.
     */
    public static HealthyEatingDayItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/healthy_eating_day_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HealthyEatingDayItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): healthyEatingTrackingDay
        flag 1 (0x2L): null
        flag 2 (0x4L): (healthyEatingTrackingDay.getDate()).length != 1
        flag 3 (0x8L): (healthyEatingTrackingDay.getDate()).length == 1
        flag 4 (0x10L): day value without leading zeros != null
        flag 5 (0x20L): day value without leading zeros == null
    flag mapping end*/
}
