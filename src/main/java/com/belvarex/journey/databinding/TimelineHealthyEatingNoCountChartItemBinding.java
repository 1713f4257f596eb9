/*
 * Binds a nullable `Integer` named `Wpa` to a header `TextView` inside a `LinearLayout` that also
 * holds a `RecyclerView`. `setWpa` sets bit 0x1 and `invalidateAll` sets 0x2, and each requests a
 * rebind. When either bit is set, `executeBindings` builds a `Spanned` through
 * `ActivityUtil.getNoCountHeader` using the root view's context. The `RecyclerView` is exposed for
 * callers but receives no bound values here.
 */
package com.belvarex.journey.databinding;

import com.belvarex.journey.R;

public class TimelineHealthyEatingNoCountChartItemBinding extends android.databinding.ViewDataBinding
 {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the `RecyclerView` has an id, so it is looked up by id into slot 2; the root and
        // the header text view, which have no id, fill slots 0 and 1.
        sViewsWithIds.put(R.id.noCountRecyclerView, 2);
    }
    // views
    public final android.widget.LinearLayout container;
    public final android.support.v7.widget.RecyclerView noCountRecyclerView;
    public final android.widget.TextView weeksInTargetTextView;

    /**
     * Stays null until `setWpa` is called, and a null is passed through unchanged to
     * `getNoCountHeader`.
     */
    private Integer mWpa;

    private long mDirtyFlags = -1;

    public TimelineHealthyEatingNoCountChartItemBinding(android.databinding.DataBindingComponent bindingComponent,
            android.view.View root) {
        super(bindingComponent, root, 0);
        // Three slots are needed: the root container, the header text and the `RecyclerView`.
        final Object[] bindings = mapBindings(bindingComponent, root, 3 , sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        // The `RecyclerView` was found by id rather than by a binding tag, so its tag is not
        // cleared like the other two.
        this.noCountRecyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.weeksInTargetTextView = (android.widget.TextView) bindings[1];
        this.weeksInTargetTextView.setTag(null);
        setRootTag(root);
        // The first pass therefore formats the header even when `setWpa` has not been called, in
        // which case `wpa` is null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed; 0x2 alone satisfies the 0x3 mask in
                // `executeBindings`.
                mDirtyFlags = 0x2L;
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

    public void setWpa(Integer Wpa) {
        this.mWpa = Wpa;
        synchronized(this) {
            // ORed so a pending full invalidation is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a concurrent `setWpa` schedule a further pass rather
            // than be lost.
            mDirtyFlags = 0;
        }
        android.text.Spanned androidGetNoCountHeaderWpa = null;
        java.lang.Integer wpa = mWpa;

        if ((dirtyFlags & 0x3L) != 0) {
            // Uses the root view's context, so the header is resolved against the resources of
            // wherever this view was inflated.
            androidGetNoCountHeaderWpa = com.belvarex.journey.util.ActivityUtil.getNoCountHeader(getRoot().getContext(), wpa);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.weeksInTargetTextView, androidGetNoCountHeaderWpa);
        }
    }

    public static TimelineHealthyEatingNoCountChartItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TimelineHealthyEatingNoCountChartItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the timeline_healthy_eating_no_count_chart_item layout with the given
        // component.
        return android.databinding.DataBindingUtil.<TimelineHealthyEatingNoCountChartItemBinding>inflate(inflater, R.layout.timeline_healthy_eating_no_count_chart_item, root, attachToRoot, bindingComponent);
    }
    public static TimelineHealthyEatingNoCountChartItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag does not match this layout's marker is rejected with a
        // `RuntimeException` instead of being bound.
        if (!"layout/timeline_healthy_eating_no_count_chart_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TimelineHealthyEatingNoCountChartItemBinding(bindingComponent, view);
    }
}
