/*
 * Binds a message detail screen from two inputs, a Message and a shouldShowChart flag. Together
 * they drive the title, body, time-ago text, link text and visibility, share button visibility,
 * chart visibility and a large badge icon. Each setter stores its value, sets one bit in
 * mDirtyFlags and schedules a rebind. executeBindings later takes a snapshot of the bits and
 * recomputes only the views whose inputs changed. JourneyUtil supplies the title, the link
 * visibility, the date formatting and the badge drawable. The constructor must look up every view
 * before invalidateAll, because the first pass writes to them.
 */
package com.belvarex.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvarex.rewards.BR;
import com.belvarex.rewards.R;

public class ActivityMessageDetailBindingImpl extends ActivityMessageDetailBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to their slots in the bindings array.
     * Slots 8 to 20 are filled from here; slot 0 is the root and slots 1 to 7 are the views found
     * by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.nestedScrollView, 8);
        sViewsWithIds.put(R.id.detailContainer, 9);
        sViewsWithIds.put(R.id.detailLayout, 10);
        sViewsWithIds.put(R.id.barChart, 11);
        sViewsWithIds.put(R.id.legendImageView, 12);
        sViewsWithIds.put(R.id.legendTextView, 13);
        sViewsWithIds.put(R.id.imageBarrier, 14);
        sViewsWithIds.put(R.id.tipsButton, 15);
        sViewsWithIds.put(R.id.quotesLayout, 16);
        sViewsWithIds.put(R.id.quotesIconImageView, 17);
        sViewsWithIds.put(R.id.quotesViewPager, 18);
        sViewsWithIds.put(R.id.viewPagerIndicatorTabLayout, 19);
        sViewsWithIds.put(R.id.toolbar, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Builds a bindings array of 21 slots, one for each index 0 to 20 used below, then hands it to
     * the private constructor.
     */
    public ActivityMessageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityMessageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot in the layout. The arguments follow the
        // parent constructor's field order, not slot order. The leading 0 means no observable
        // fields are watched, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.BarChart) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.viewpager.widget.ViewPager) bindings[18]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[20]
            , (com.google.android.material.tabs.TabLayout) bindings[19]
            );
        // Clears the binding tags on the seven bound views and the root; setRootTag then links
        // this binding to root.
        this.bodyTextView.setTag(null);
        this.chartView.setTag(null);
        this.iconImageView.setTag(null);
        this.linkTextView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shareToConnectButton.setTag(null);
        this.timeAgoTextView.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views get values even if no setter is ever called.
        invalidateAll();
    }

    /**
     * Bit 0x4 is the full-refresh bit and is part of every mask tested in executeBindings (0x7,
     * 0x6, 0x5), so one pass rewrites every bound view. Assigning it drops any pending variable
     * bits, but each mask that tests those bits also tests 0x4.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, meaning a pass is scheduled but has not yet run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by its BR id to the matching setter and returns false for ids this layout
     * does not declare. A shouldShowChart value must be a non-null Boolean, because the cast
     * unboxes it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.shouldShowChart == variableId) {
            setShouldShowChart((boolean) variable);
        }
        else if (BR.message == variableId) {
            setMessage((com.belvarex.rewards.messages.core.model.Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1, which later refreshes the chart visibility and the badge icon but none of the
     * text views.
     */
    public void setShouldShowChart(boolean shouldShowChart) {
        this.mShouldShowChart = shouldShowChart;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shouldShowChart);
        super.requestRebind();
    }
    /**
     * Marks bit 0x2, which drives every text, link and share-button binding plus the badge icon.
     */
    public void setMessage(@Nullable com.belvarex.rewards.messages.core.model.Message message) {
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Recomputes only the bindings whose input bits are set, then writes the results to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a setter that runs during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both fields once, so the whole pass uses one consistent pair of values.
        boolean shouldShowChart = mShouldShowChart;
        com.belvarex.rewards.messages.core.model.Message message = mMessage;

        android.graphics.drawable.Drawable journeyUtilGetBadgeDrawableLargeViewGetRootGetContextMessageShouldShowChart = null;
        int shouldShowChartViewVISIBLEViewGONE = 0;
        int journeyUtilGetLinkVisibilityMessage = 0;
        java.lang.CharSequence journeyUtilGetMessageTitleViewGetRootGetContextMessageFalse = null;
        boolean messageIgnoreDisplayDateTime = false;
        boolean messageIsBadge = false;
        int messageIsBadgeViewVISIBLEViewGONE = 0;
        com.belvarex.rewards.messages.core.model.Content messageContent = null;
        java.lang.String messageContentLinkText = null;
        java.lang.String messageDisplayDateTime = null;
        java.lang.String journeyUtilFormatDateMessageDisplayDateTime = null;
        java.lang.String messageContentBody = null;
        android.text.Spanned androidTextHtmlFromHtmlMessageContentBody = null;

        // 0x7 means either variable changed or a full refresh was requested. The chart visibility
        // and the badge drawable are computed here because getBadgeDrawableLarge takes both the
        // message and the flag.
        if ((dirtyFlags & 0x7L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(shouldShowChart) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read shouldShowChart ? View.VISIBLE : View.GONE
                shouldShowChartViewVISIBLEViewGONE = ((shouldShowChart) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read JourneyUtil.getBadgeDrawableLarge(getRoot().getContext(), message, shouldShowChart)
                journeyUtilGetBadgeDrawableLargeViewGetRootGetContextMessageShouldShowChart = com.belvarex.rewards.messages.util.JourneyUtil.getBadgeDrawableLarge(getRoot().getContext(), message, shouldShowChart);

            // Message-driven values. Example: setMessage alone leaves dirtyFlags at 0x2, so this
            // block runs and the texts update, while 0x2 & 0x5 is 0 and the chart visibility is
            // not rewritten.
            if ((dirtyFlags & 0x6L) != 0) {

                    // read JourneyUtil.getLinkVisibility(message)
                    journeyUtilGetLinkVisibilityMessage = com.belvarex.rewards.messages.util.JourneyUtil.getLinkVisibility(message);
                    // read JourneyUtil.getMessageTitle(getRoot().getContext(), message, false)
                    journeyUtilGetMessageTitleViewGetRootGetContextMessageFalse = com.belvarex.rewards.messages.util.JourneyUtil.getMessageTitle(getRoot().getContext(), message, false);

                    // With a null message both booleans stay false and content stays null, so the
                    // formatted-date branch and a hidden share button are chosen.
                    if (message != null) {
                        // read message.ignoreDisplayDateTime()
                        messageIgnoreDisplayDateTime = message.ignoreDisplayDateTime();
                        // read message.isBadge()
                        messageIsBadge = message.isBadge();
                        // read message.content()
                        messageContent = message.content();
                    }
                // Records the branch as extra bits for the blocks below: 0x200 requests the
                // formatted date, 0x80 the HTML body, and 0x400 the raw body when the date is
                // ignored.
                if(messageIgnoreDisplayDateTime) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                if(messageIsBadge) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
                // read message.isBadge() ? View.VISIBLE : View.GONE
                messageIsBadgeViewVISIBLEViewGONE = ((messageIsBadge) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                if (messageContent != null) {
                        // read message.content().linkText()
                        messageContentLinkText = messageContent.linkText();
                }
            }
        }
        // Reached only when the date is not ignored, so displayDateTime is formatted just when the
        // time-ago view will show it.
        if ((dirtyFlags & 0x200L) != 0) {

                if (message != null) {
                    // read message.displayDateTime()
                    messageDisplayDateTime = message.displayDateTime();
                }

                // read JourneyUtil.formatDate(getRoot().getContext(), message.displayDateTime(), true, true)
                journeyUtilFormatDateMessageDisplayDateTime = com.belvarex.rewards.messages.util.JourneyUtil.formatDate(getRoot().getContext(), messageDisplayDateTime, true, true);
        }
        // 0x480 covers both branches. The body is read either for rendering as HTML (0x80) or for
        // placing raw in the time-ago view (0x400).
        if ((dirtyFlags & 0x480L) != 0) {

                if (messageContent != null) {
                    // read message.content().body()
                    messageContentBody = messageContent.body();
                }

            if ((dirtyFlags & 0x80L) != 0) {
                // read Html.fromHtml(message.content().body())
                androidTextHtmlFromHtmlMessageContentBody = android.text.Html.fromHtml(messageContentBody);
            }
        }

        java.lang.CharSequence bodyText = null;
        java.lang.CharSequence timeAgoText = null;


        // If ignoreDisplayDateTime is true, the body view gets null and the time-ago view gets the
        // plain body. If it is false, the body view gets the HTML-rendered body and the time-ago
        // view gets the formatted date.
        if((dirtyFlags & 0x6L) != 0) {
            // read message.ignoreDisplayDateTime() ? null : Html.fromHtml(message.content().body())
            bodyText = (messageIgnoreDisplayDateTime) ? (null) : (androidTextHtmlFromHtmlMessageContentBody);
            // read message.ignoreDisplayDateTime() ? message.content().body() : JourneyUtil.formatDate(...)
            timeAgoText = (messageIgnoreDisplayDateTime) ? (messageContentBody) : (journeyUtilFormatDateMessageDisplayDateTime);
        }
        // Texts and the link and share visibility are written only when the message bit or the
        // full-refresh bit is set, so toggling the chart flag never rewrites them.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyTextView, bodyText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.linkTextView, messageContentLinkText);
            this.linkTextView.setVisibility(journeyUtilGetLinkVisibilityMessage);
            this.shareToConnectButton.setVisibility(messageIsBadgeViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeAgoTextView, timeAgoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, journeyUtilGetMessageTitleViewGetRootGetContextMessageFalse);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.chartView.setVisibility(shouldShowChartViewVISIBLEViewGONE);
        }
        // The icon depends on both inputs, so any of the three bits triggers it.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImageView, journeyUtilGetBadgeDrawableLargeViewGetRootGetContextMessageShouldShowChart);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shouldShowChart
        flag 1 (0x2L): message
        flag 2 (0x4L): null
        flag 3 (0x8L): message.isBadge() == false
        flag 4 (0x10L): message.isBadge() == true
        flag 5 (0x20L): shouldShowChart == false
        flag 6 (0x40L): shouldShowChart == true
        flag 7 (0x80L): message.ignoreDisplayDateTime() == false
        flag 8 (0x100L): message.ignoreDisplayDateTime() == true
        flag 9 (0x200L): message.ignoreDisplayDateTime() == false
        flag 10 (0x400L): message.ignoreDisplayDateTime() == true
    flag mapping end*/
}
