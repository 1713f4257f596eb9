/*
 * Binds a month heading row. A HealthyEatingTrackingDay arrives through setVariable or its setter,
 * which stores it, marks a dirty bit and requests a rebind. executeBindings later turns the day's
 * date into a month name with ActivityUtil and writes it into monthTitleTextView. The RecyclerView
 * is only exposed for the caller to fill. All rebind state lives in mDirtyFlags, which the setter
 * and invalidateAll set and executeBindings reads and clears under the object lock.
 */
package com.belvarex.journey.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.belvarex.journey.R;
import com.belvarex.journey.core.model.HealthyEatingTrackingDay;

public class HealthyEatingMonthItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView is located by id, landing at index 2 of the array mapBindings
        // returns, and no expression is ever written to it.
        sViewsWithIds.put(R.id.monthRecyclerView, 2);
    }
    public final android.widget.LinearLayout monthLayout;
    public final android.support.v7.widget.RecyclerView monthRecyclerView;
    public final android.widget.TextView monthTitleTextView;
    private HealthyEatingTrackingDay mHealthyEatingTrackingDay;

    public HealthyEatingMonthItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.monthLayout = (android.widget.LinearLayout) bindings[0];
        this.monthLayout.setTag(null);
        this.monthRecyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.monthTitleTextView = (android.widget.TextView) bindings[1];
        this.monthTitleTextView.setTag(null);
        setRootTag(root);
        // Requests the first full bind, so the title is filled even if no day is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone is enough because both checks in
                // executeBindings mask with 0x3, which includes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // ids match those passed to notifyPropertyChanged
            switch(variableId) {
                case 4 :
                    // The cast throws if the value is not a HealthyEatingTrackingDay; any other id
                    // returns false so the caller knows the variable was not taken.
                    setHealthyEatingTrackingDay((HealthyEatingTrackingDay) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setHealthyEatingTrackingDay(HealthyEatingTrackingDay HealthyEatingTrackingDay) {
        // The field is written before the flag, so a pass that sees bit 0x1 also reads the new
        // day.
        this.mHealthyEatingTrackingDay = HealthyEatingTrackingDay;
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
            // Snapshot and clear under the lock: a setter running during the pass sets a fresh bit
            // and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HealthyEatingTrackingDay healthyEatingTrackingDay = mHealthyEatingTrackingDay;
        java.lang.String monthTitleTextViewStringValue = null;
        java.lang.String healthyEatingTrackingDayDate = null;

        // With a null day the date stays null, and that null is what gets passed to
        // getHealthyEatingCalendarMonthName.
        if ((dirtyFlags & 0x3L) != 0) {

                if (healthyEatingTrackingDay != null) {
                    // read healthyEatingTrackingDay.date
                    healthyEatingTrackingDayDate = healthyEatingTrackingDay.getDate();
                }

                // read com.belvarex.journey.util.ActivityUtil.getHealthyEatingCalendarMonthName(healthyEatingTrackingDay.date)
                monthTitleTextViewStringValue = com.belvarex.journey.util.ActivityUtil.getHealthyEatingCalendarMonthName(healthyEatingTrackingDayDate);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.monthTitleTextView, monthTitleTextViewStringValue);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static HealthyEatingMonthItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must name this exact layout; any other view fails with a RuntimeException
        // before a binding is built.
        if (!"layout/healthy_eating_month_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HealthyEatingMonthItemBinding(bindingComponent, view);
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): healthyEatingTrackingDay
        flag 1 (0x2L): null
    flag mapping end*/
}
