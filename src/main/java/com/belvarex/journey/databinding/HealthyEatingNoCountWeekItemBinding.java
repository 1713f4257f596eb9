/*
 * Binds one week row of the no-count view from two variables: a HealthyEatingNoCountDay and a
 * weigh-in day of week. executeBindings builds a title from the day's date plus the weigh-in day
 * and a range text from the date alone. It shows the check mark only when the day's used amount
 * does not exceed its allowance. Each setter marks its own dirty bit, so a weigh-in change
 * refreshes only the title, while a day change refreshes all three. The CircleProgressView is
 * never written here and is left to the caller.
 */
package com.belvarex.journey.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.journey.R;
import com.belvarex.journey.core.model.HealthyEatingNoCountDay;

public class HealthyEatingNoCountWeekItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // circleProgressView is reached by id at index 4; the other four views fill indices 0 to 3
        // and have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.circleProgressView, 4);
    }
    public final android.widget.ImageView checkMarkImageView;
    public final com.belvarex.journey.ui.view.CircleProgressView circleProgressView;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView weekRangeTextView;
    public final android.widget.TextView weekTitleTextView;
    private java.lang.Integer mWeighInDayOfWeek;
    private HealthyEatingNoCountDay mHealthyEatingNoCountDay;

    public HealthyEatingNoCountWeekItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.checkMarkImageView = (android.widget.ImageView) bindings[1];
        this.checkMarkImageView.setTag(null);
        this.circleProgressView = (com.belvarex.journey.ui.view.CircleProgressView) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.weekRangeTextView = (android.widget.TextView) bindings[3];
        this.weekRangeTextView.setTag(null);
        this.weekTitleTextView = (android.widget.TextView) bindings[2];
        this.weekTitleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, and both masks used in executeBindings (0x6 and
                // 0x7) include it, so every bound view is rewritten.
                mDirtyFlags = 0x4L;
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
                // Variable id 8 is the weigh-in day and id 3 the day record; each cast throws if
                // the value has the wrong type.
                case 8 :
                    setWeighInDayOfWeek((java.lang.Integer) variable);
                    break;
                case 3 :
                    setHealthyEatingNoCountDay((HealthyEatingNoCountDay) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setWeighInDayOfWeek(java.lang.Integer WeighInDayOfWeek) {
        this.mWeighInDayOfWeek = WeighInDayOfWeek;
        synchronized(this) {
            // Bit 0x1 is only inside mask 0x7, so a weigh-in change re-runs the title and nothing
            // else.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setHealthyEatingNoCountDay(HealthyEatingNoCountDay HealthyEatingNoCountDay) {
        this.mHealthyEatingNoCountDay = HealthyEatingNoCountDay;
        synchronized(this) {
            // Bit 0x2 lies in both 0x6 and 0x7, so a new day record refreshes the title, the range
            // text and the check mark.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer weighInDayOfWeek = mWeighInDayOfWeek;
        java.lang.Integer healthyEatingNoCountDayWpaUsedJavaLangInteger = null;
        java.lang.Integer healthyEatingNoCountDayWpaInteger = null;
        java.lang.String healthyEatingNoCountDayDate = null;
        java.lang.String weekTitleTextViewStringValue = null;
        int healthyEatingNoCountDayWpaVisibility = 0;
        HealthyEatingNoCountDay healthyEatingNoCountDay = mHealthyEatingNoCountDay;
        java.lang.String weekRangeTextViewStringValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                // A null day, or a null wpaUsed or wpa, counts as 0 in the comparison below. For
                // example, wpaUsed 3 with wpa 5 gives 3 <= 5, so the mark is VISIBLE. wpaUsed 6
                // against wpa 5 makes it INVISIBLE, and a null day gives 0 <= 0, which is VISIBLE.
                if (healthyEatingNoCountDay != null) {
                    // read healthyEatingNoCountDay.wpaUsed
                    healthyEatingNoCountDayWpaUsedJavaLangInteger = healthyEatingNoCountDay.getWpaUsed();
                    // read healthyEatingNoCountDay.wpa
                    healthyEatingNoCountDayWpaInteger = healthyEatingNoCountDay.getWpa();
                }

                // read healthyEatingNoCountDay.wpaUsed <= healthyEatingNoCountDay.wpa
                boolean healthyEatingNoCountDayWpaHealthyEatingNoCountDayWpaInteger = (healthyEatingNoCountDayWpaUsedJavaLangInteger == null ? 0 : healthyEatingNoCountDayWpaUsedJavaLangInteger.intValue()) <= (healthyEatingNoCountDayWpaInteger == null ? 0 : healthyEatingNoCountDayWpaInteger.intValue());
                if((dirtyFlags & 0x6L) != 0) {
                    if(healthyEatingNoCountDayWpaHealthyEatingNoCountDayWpaInteger) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read healthyEatingNoCountDay.wpaUsed <= healthyEatingNoCountDay.wpa ? View.VISIBLE : View.INVISIBLE
                healthyEatingNoCountDayWpaVisibility = (healthyEatingNoCountDayWpaHealthyEatingNoCountDayWpaInteger) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
            }

            // The date is read outside the 0x6 block because the title still needs it when only
            // the weigh-in day changed.
            if (healthyEatingNoCountDay != null) {
                // read healthyEatingNoCountDay.date
                healthyEatingNoCountDayDate = healthyEatingNoCountDay.getDate();
            }

            // read com.belvarex.journey.util.ActivityUtil.getNoCountItemTitle(context, healthyEatingNoCountDay.date, weighInDayOfWeek)
            weekTitleTextViewStringValue = com.belvarex.journey.util.ActivityUtil.getNoCountItemTitle(getRoot().getContext(), healthyEatingNoCountDayDate, weighInDayOfWeek);
            // The range text depends only on the date, so it is recomputed only for a day change
            // or a full invalidate.
            if ((dirtyFlags & 0x6L) != 0) {
                // read com.belvarex.journey.util.ActivityUtil.getNoCountItemBody(healthyEatingNoCountDay.date)
                weekRangeTextViewStringValue = com.belvarex.journey.util.ActivityUtil.getNoCountItemBody(healthyEatingNoCountDayDate);
            }
        }
        // When only bit 0x1 is set this block is skipped, so the check mark and range keep what
        // the last day pass wrote.
        if ((dirtyFlags & 0x6L) != 0) {

            // INVISIBLE, unlike GONE, keeps the check mark's space in the RelativeLayout while it
            // is hidden.
            this.checkMarkImageView.setVisibility(healthyEatingNoCountDayWpaVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.weekRangeTextView, weekRangeTextViewStringValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.weekTitleTextView, weekTitleTextViewStringValue);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static HealthyEatingNoCountWeekItemBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Uses the library's default DataBindingComponent when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HealthyEatingNoCountWeekItemBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HealthyEatingNoCountWeekItemBinding) DataBindingUtil.inflate(inflater,
                R.layout.healthy_eating_no_count_week_item, root, attachToRoot, bindingComponent);
    }

    public static HealthyEatingNoCountWeekItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's with a RuntimeException.
        if (!"layout/healthy_eating_no_count_week_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HealthyEatingNoCountWeekItemBinding(bindingComponent, view);
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): weighInDayOfWeek
        flag 1 (0x2L): healthyEatingNoCountDay
        flag 2 (0x4L): null
        flag 3 (0x8L): View.INVISIBLE
        flag 4 (0x10L): View.VISIBLE
    flag mapping end*/
}
