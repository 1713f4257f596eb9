/*
 * Binds two inputs, an `Integer` named `Dpt` and a `boolean` `HasExtraRow`, to a title `TextView`
 * and to the height of the root `RelativeLayout`. Bits 0x1 and 0x2 record which setter ran, and
 * 0x4 records a full invalidation. `executeBindings` recomputes the title only under mask 0x5 and
 * the height only under mask 0x6. For example, `setHasExtraRow(true)` sets just 0x2: 0x2 & 0x5 is
 * 0, so the title is left alone, while 0x2 & 0x6 is nonzero, so the large chart height is applied.
 * The note text view and the `ViewPager` are exposed but not bound here.
 */
package com.belvarex.journey.databinding;

import com.belvarex.journey.R;

public class TimelineHealthyEatingTrackingChartItemBinding extends android.databinding.ViewDataBinding
 {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The views with ids take slots 2 and 3, while the root and the title text view take slots
        // 0 and 1.
        sViewsWithIds.put(R.id.asterisksNote, 2);
        sViewsWithIds.put(R.id.monthViewPager, 3);
    }
    // views
    public final android.widget.TextView asterisksNote;
    public final android.widget.TextView daysInHealthyEatingZoneTextView;
    public final android.support.v4.view.ViewPager monthViewPager;
    private final android.widget.RelativeLayout mboundView0;

    private Integer mDpt;
    /**
     * Defaults to false, so until `setHasExtraRow` is called the first pass applies the regular
     * chart height.
     */
    private boolean mHasExtraRow;

    private long mDirtyFlags = -1;

    public TimelineHealthyEatingTrackingChartItemBinding(android.databinding.DataBindingComponent bindingComponent,
            android.view.View root) {
        super(bindingComponent, root, 0);
        // Four slots are needed: the root, the title, the note text view and the `ViewPager`.
        final Object[] bindings = mapBindings(bindingComponent, root, 4 , sIncludes, sViewsWithIds);
        this.asterisksNote = (android.widget.TextView) bindings[2];
        this.daysInHealthyEatingZoneTextView = (android.widget.TextView) bindings[1];
        this.daysInHealthyEatingZoneTextView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.monthViewPager = (android.support.v4.view.ViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both the 0x5 and 0x6 masks, so a full invalidation
                // refreshes both the title and the height.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setDpt(Integer Dpt) {
        this.mDpt = Dpt;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Requests the rebind after the bit is set, so the scheduled pass is sure to see it.
        super.requestRebind();
    }
    public void setHasExtraRow(boolean HasExtraRow) {
        this.mHasExtraRow = HasExtraRow;
        synchronized(this) {
            // A separate bit from `setDpt`, so changing the row flag does not reformat the title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; setter calls made meanwhile raise new bits and
            // schedule another pass.
            mDirtyFlags = 0;
        }
        android.text.Spanned androidGetHealthyEatingChartTitleDpt = null;
        java.lang.Integer dpt = mDpt;
        boolean hasExtraRow = mHasExtraRow;
        float healthyEatingChartheightAndroidDimenHealthyEatingChartHeightLargeHealthyEatingChartheightAndroidDimenHealthyEatingChartHeightRegular = 0;
        boolean healthyEatingChartheight = false;

        if ((dirtyFlags & 0x5L) != 0) {
            // A null `Dpt` is passed through unchanged, and the root view's context supplies the
            // resources.
            androidGetHealthyEatingChartTitleDpt = com.belvarex.journey.util.ActivityUtil.getHealthyEatingChartTitle(getRoot().getContext(), dpt);
        }
        if ((dirtyFlags & 0x6L) != 0) {


                healthyEatingChartheight = hasExtraRow;
            if((dirtyFlags & 0x6L) != 0) {
                if(healthyEatingChartheight) {
                        // Bits 0x10 and 0x8 only record the chosen branch in the local copy and
                        // fall outside both masks checked below.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // an extra row needs the large chart height
                healthyEatingChartheightAndroidDimenHealthyEatingChartHeightLargeHealthyEatingChartheightAndroidDimenHealthyEatingChartHeightRegular = healthyEatingChartheight ? mboundView0.getResources().getDimension(R.dimen.healthy_eating_chart_height_large) : mboundView0.getResources().getDimension(R.dimen.healthy_eating_chart_height_regular);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.daysInHealthyEatingZoneTextView, androidGetHealthyEatingChartTitleDpt);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Passes the chosen dimension in pixels as a float, so the root height follows
            // `HasExtraRow`.
            Bindings.setLayoutHeight(this.mboundView0, healthyEatingChartheightAndroidDimenHealthyEatingChartHeightLargeHealthyEatingChartheightAndroidDimenHealthyEatingChartHeightRegular);
        }
    }

    public static TimelineHealthyEatingTrackingChartItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TimelineHealthyEatingTrackingChartItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<TimelineHealthyEatingTrackingChartItemBinding>inflate(inflater, R.layout.timeline_healthy_eating_tracking_chart_item, root, attachToRoot, bindingComponent);
    }
    public static TimelineHealthyEatingTrackingChartItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as the root of timeline_healthy_eating_tracking_chart_item,
        // null tags included.
        if (!"layout/timeline_healthy_eating_tracking_chart_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TimelineHealthyEatingTrackingChartItemBinding(bindingComponent, view);
    }
}
