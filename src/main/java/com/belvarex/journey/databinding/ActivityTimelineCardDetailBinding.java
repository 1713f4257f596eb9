/*
 * Binds a timeline card and a chart-visibility switch to a detail screen's views: the title, the
 * relative time, the HTML body, an optional tip link, a chart container and a badge drawable. The
 * two setters store their value, mark a dirty bit and request a rebind. executeBindings later
 * takes and clears those bits under the object lock and updates only the views that depend on
 * them. Bit 0x1 stands for the card, 0x2 for the chart switch and 0x4 for a full refresh from
 * invalidateAll, which also applies the fixed body and link padding. Title, date text and badge
 * come from ActivityUtil helpers that get the root view's context.
 */
package com.belvarex.journey.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.belvarex.journey.R;
import com.belvarex.journey.core.model.Content;
import com.belvarex.journey.core.model.TimelineCard;
import com.belvarex.journey.util.ActivityUtil;

public class ActivityTimelineCardDetailBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to slots 6 to 10 of the array that
     * mapBindings fills. Slots 0 to 5 hold the tagged views that the expressions write to.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.detailRelativeLayout, 6);
        sViewsWithIds.put(R.id.barChart, 7);
        sViewsWithIds.put(R.id.legendImageView, 8);
        sViewsWithIds.put(R.id.legendTextView, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
    }

    // views
    public final BarChart barChart;
    public final TextView bodyTextView;
    public final RelativeLayout chartView;
    public final CoordinatorLayout coordinatorLayout;
    public final RelativeLayout detailRelativeLayout;
    public final ImageView legendImageView;
    public final TextView legendTextView;
    public final TextView timeAgoTextView;
    public final TextView tipLinkTextView;
    public final TextView titleTextView;
    public final Toolbar toolbar;
    // variables
    private TimelineCard mTimelineCard;
    private boolean mShouldShowChart;

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x4. Any
     * non-zero value means a rebind is still pending.
     */
    private long mDirtyFlags = -1L;
    public ActivityTimelineCardDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 is the total number of slots, covering the six tagged views and the five id-only
        // views.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.barChart = (BarChart) bindings[7];
        this.bodyTextView = (TextView) bindings[4];
        // mapBindings finds the expression-bound views by their tags, so each tag is cleared once
        // the view has been captured.
        this.bodyTextView.setTag(null);
        this.chartView = (RelativeLayout) bindings[3];
        this.chartView.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.detailRelativeLayout = (RelativeLayout) bindings[6];
        this.legendImageView = (ImageView) bindings[8];
        this.legendTextView = (TextView) bindings[9];
        this.timeAgoTextView = (TextView) bindings[2];
        this.timeAgoTextView.setTag(null);
        this.tipLinkTextView = (TextView) bindings[5];
        this.tipLinkTextView.setTag(null);
        this.titleTextView = (TextView) bindings[1];
        this.titleTextView.setTag(null);
        this.toolbar = (Toolbar) bindings[10];
        setRootTag(root);
        // Calling this in the constructor makes the first binding pass fill every view even if no
        // setter is ever called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // This is a plain assignment, not an OR, so any pending bits are replaced. 0x4
                // alone is enough because every later check masks with 0x5, 0x6 or 0x7, and each
                // of those includes it.
                mDirtyFlags = 0x4L;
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

    /**
     * Stores the card, marks bit 0x1, notifies observers of property id 6 and schedules a rebind.
     * The views change only when executeBindings runs.
     */
    public void setTimelineCard(TimelineCard timelineCard) {
        this.mTimelineCard = timelineCard;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Works like the card setter but uses bit 0x2 and property id 5. It drives the chart
     * visibility and the badge choice.
     */
    public void setShouldShowChart(boolean shouldShowChart) {
        this.mShouldShowChart = shouldShowChart;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock means a setter called while this pass runs sets
            // fresh bits for the next pass instead of losing them.
            mDirtyFlags = 0;
        }
        int chartViewVisibility = 0;
        Drawable shouldShowChartBadgeDrawableLarge = null;
        String timelineCardContentLinkText = null;
        boolean timelineCardContentLinkTextNull = false;
        Spanned timelineCardContentBodyHtml = null;
        TimelineCard timelineCard = mTimelineCard;
        boolean timelineCardContentLinkUrlNull = false;
        String timelineCardContentLinkUrl = null;
        String timelineCardContentBody = null;
        Spanned timelineCardTitle = null;
        String formattedDisplayDateTime = null;
        boolean shouldShowChart = mShouldShowChart;
        Content timelineCardContent = null;
        String timelineCardDisplayDateTime = null;
        int tipLinkTextViewVisibility = 0;
        if ((dirtyFlags & 0x7L) != 0) {
                // Bits 0x8 and 0x10 only record which chart branch was taken. They go into the
                // local copy, and nothing below reads them.
                if((dirtyFlags & 0x6L) != 0) {
                        if(shouldShowChart) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                }

                // These values run on a card change or a full refresh. A null card leaves content
                // and date null, and null content leaves link text, URL and body null.
                if ((dirtyFlags & 0x5L) != 0) {
                        // read ActivityUtil.getTimelineCardTitle(context, timelineCard, false)
                        timelineCardTitle = ActivityUtil.getTimelineCardTitle(getRoot().getContext(), timelineCard, false);
                        if (timelineCard != null) {
                                timelineCardContent = timelineCard.getContent();
                                timelineCardDisplayDateTime = timelineCard.getDisplayDateTime();
                        }
                        if (timelineCardContent != null) {
                                timelineCardContentLinkText = timelineCardContent.getLinkText();
                                timelineCardContentLinkUrl = timelineCardContent.getLinkUrl();
                                timelineCardContentBody = timelineCardContent.getBody();
                        }
                        // read ActivityUtil.formatDate(context, timelineCard.getDisplayDateTime(), true)
                        formattedDisplayDateTime = ActivityUtil.formatDate(getRoot().getContext(), timelineCardDisplayDateTime, true);
                        // Only a non-null URL sets bit 0x20, and only that bit leads to the
                        // link-text check further down.
                        timelineCardContentLinkUrlNull = (timelineCardContentLinkUrl) == (null);
                        timelineCardContentBodyHtml = Html.fromHtml(timelineCardContentBody);
                        if((dirtyFlags & 0x5L) != 0) {
                                if(timelineCardContentLinkUrlNull) {
                                        dirtyFlags |= 0x40L;
                                }
                                else {
                                        dirtyFlags |= 0x20L;
                                }
                        }
                }

                if ((dirtyFlags & 0x6L) != 0) {
                        // read shouldShowChart ? View.VISIBLE : View.GONE
                        chartViewVisibility = ((shouldShowChart) ? (View.VISIBLE) : (View.GONE));
                }

                // read ActivityUtil.getBadgeDrawableLarge(context, timelineCard, shouldShowChart)
                shouldShowChartBadgeDrawableLarge = ActivityUtil.getBadgeDrawableLarge(getRoot().getContext(), timelineCard, shouldShowChart);
        }
        // the link text is only checked when a link url is present
        if ((dirtyFlags & 0x20L) != 0) {
                timelineCardContentLinkTextNull = (timelineCardContentLinkText) == (null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // Worked cases: with both URL and text present the result is false and the link is
                // visible. With a URL but null text it is hidden. With a null URL it is hidden
                // without reading the text at all.
                boolean tipLinkHidden = ((timelineCardContentLinkUrlNull) ? (true) : (timelineCardContentLinkTextNull));
                if((dirtyFlags & 0x5L) != 0) {
                        if(tipLinkHidden) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                }
                tipLinkTextViewVisibility = ((tipLinkHidden) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Each side of the body and link views gets twice activity_horizontal_margin in
            // pixels, so a margin that resolves to 16px gives 32px. This runs only on a full
            // refresh, because it depends on no variable.
            ViewBindingAdapter.setPaddingLeft(this.bodyTextView,
                    bodyTextView.getResources().getDimension(R.dimen.activity_horizontal_margin)
                    + bodyTextView.getResources().getDimension(R.dimen.activity_horizontal_margin));
            ViewBindingAdapter.setPaddingRight(this.bodyTextView,
                    bodyTextView.getResources().getDimension(R.dimen.activity_horizontal_margin)
                    + bodyTextView.getResources().getDimension(R.dimen.activity_horizontal_margin));
            ViewBindingAdapter.setPaddingLeft(this.tipLinkTextView,
                    tipLinkTextView.getResources().getDimension(R.dimen.activity_horizontal_margin)
                    + tipLinkTextView.getResources().getDimension(R.dimen.activity_horizontal_margin));
            ViewBindingAdapter.setPaddingRight(this.tipLinkTextView,
                    tipLinkTextView.getResources().getDimension(R.dimen.activity_horizontal_margin)
                    + tipLinkTextView.getResources().getDimension(R.dimen.activity_horizontal_margin));
        }
        // All card-derived text, and the link's visibility, are written together whenever the card
        // changes or a full refresh runs.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.bodyTextView, timelineCardContentBodyHtml);
            TextViewBindingAdapter.setText(this.timeAgoTextView, formattedDisplayDateTime);
            TextViewBindingAdapter.setText(this.tipLinkTextView, timelineCardContentLinkText);
            this.tipLinkTextView.setVisibility(tipLinkTextViewVisibility);
            TextViewBindingAdapter.setText(this.titleTextView, timelineCardTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // GONE removes the chart container from layout entirely instead of just hiding it.
            this.chartView.setVisibility(chartViewVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Sets the badge as the time text's bottom compound drawable.
            TextViewBindingAdapter.setDrawableBottom(this.timeAgoTextView, shouldShowChartBadgeDrawableLarge);
        }
    }
    /**
     * The root's tag must equal this layout's marker string, otherwise a RuntimeException is
     * thrown. This stops the class from binding a view inflated from another layout.
     */
    public static ActivityTimelineCardDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_timeline_card_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTimelineCardDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): timelineCard
        flag 1 (0x2L): shouldShowChart
        flag 2 (0x4L): null
        flag 3 (0x8L): !shouldShowChart
        flag 4 (0x10L): shouldShowChart
        flag 5 (0x20L): timelineCard.getContent().getLinkUrl() != null
        flag 6 (0x40L): timelineCard.getContent().getLinkUrl() == null
        flag 7 (0x80L): tipLinkTextView visible
        flag 8 (0x100L): tipLinkTextView gone
    flag mapping end*/
}
